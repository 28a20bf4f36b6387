/*
 * Offers a ViewGroup extension that builds a SuspendPresenterView from generator lambdas and
 * attaches it. JvmName fixes the Java class name for these top-level functions.
 */
@file:JvmName("SuspendPresenterViewKt")

package ru.melvovio.androidutils.ui.view.view_presenter

import android.view.View
import android.view.ViewGroup
import ru.melvovio.androidutils.ui.view.utils.apply.addChild
import ru.melvovio.jutils.getter.base.GetterAsync
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.locked_producer.LockedProducer

/**
 * Passes every argument through to SuspendPresenterView.create with the same defaults. It then
 * hands the view and the optional configurator to addChild, and the signature returns the receiver
 * type G.
 */
fun <T, G : ViewGroup> G.addSuspendLoader(
        producer: Producer<GetterAsync<Unit, T>>,
        waiterViewGenerator: (
                lockedProducer: LockedProducer
        ) -> View,
        contentViewGenerator: (data: T) -> PresentingViewInfo,
        errorViewGenerator: (error: Throwable) -> PresentingViewInfo,
        isNeedUpdateDataResolver: (oldData: T, newData: T) -> Boolean = { oldData, newData -> oldData != newData },
        presenterViewInfo: PresenterViewInfo = PresenterViewInfo(),
        viewConfigurator: (SuspendPresenterView<T>.() -> Unit)? = null
): G = this.addChild(
        SuspendPresenterView.create(
                context,
                producer,
                waiterViewGenerator,
                contentViewGenerator,
                errorViewGenerator,
                isNeedUpdateDataResolver,
                presenterViewInfo
        ),
        viewConfigurator
)
