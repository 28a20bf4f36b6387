/*
 * Builds ContentLoader views, which pair a waiter view with a content view made from a value of T,
 * and offers them in two ways. The contentLoader functions wrap creation in a ViewGetter, so the
 * view is only made once a Context is passed to the getter. The addContentLoader extensions build
 * the loader at once with the receiving group's context and attach it through the getter package's
 * addView. Each way has one overload that takes a ready ViewChangerInfo and one that takes each
 * display setting on its own.
 */
package ru.melvovio.androidutils.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.getter.ViewGetter
import ru.melvovio.androidutils.ui.view.getter.addView
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.view_changer.ViewDecorationDrawer
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.finisher.Finisher
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.locked_producer.LockedProducer

/**
 * Nothing is built here. The lambda calls ContentLoader.create with the stored arguments each time
 * it is run, so every view it makes shares the same contentProducer and info. The viewConfigurator
 * goes to ViewGetter unchanged, and null means no extra setup.
 */
fun <T : Any> contentLoader(
    waiterViewGenerator: (Context, LockedProducer) -> View,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Finisher<T>>,
    info: ViewChangerInfo,
    viewConfigurator: ((ContentLoader<T>) -> Unit)? = null
) = ViewGetter(
    getter = { context: Context ->
        ContentLoader.create(
            context = context,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            contentProducer = contentProducer,
            info = info
        )
    },
    configurator = viewConfigurator
)

/**
 * Most defaults come from ViewChangerInfo constants. The scrollFactor of 1f and the true values
 * for onTop and slapToZeroForNullView are literals written here, so changing a ViewChangerInfo
 * constant will not change them. The arguments go to the per-setting form of ContentLoader.create
 * by name.
 */
fun <T : Any> contentLoader(
    waiterViewGenerator: (Context, LockedProducer) -> View,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Finisher<T>>,
    viewDecorationDrawer: ViewDecorationDrawer? = ViewChangerInfo.VIEW_DECORATION_DRAWER_DEFAULT,
    fromSide: Side = ViewChangerInfo.FROM_SIZE_DEFAULT,
    gravity: HGravity = ViewChangerInfo.GRAVITY_DEFAULT,
    animationTime: TimeValue = ViewChangerInfo.ANIMATION_TIME_DEFAULT,
    scrollFactor: Float = 1f,
    showInterpolator: Interpolator = ViewChangerInfo.SHOW_INTERPOLATOR_DEFAULT,
    hideInterpolator: Interpolator = ViewChangerInfo.HIDE_INTERPOLATOR_DEFAULT,
    onTop: Boolean = true,
    slapToZeroForNullView: Boolean = true,
    viewConfigurator: ((ContentLoader<T>) -> Unit)? = null
) = ViewGetter(
    getter = { context: Context ->
        ContentLoader.create(
            context = context,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            contentProducer = contentProducer,
            viewDecorationDrawer = viewDecorationDrawer,
            fromSide = fromSide,
            gravity = gravity,
            animationTime = animationTime,
            scrollFactor = scrollFactor,
            showInterpolator = showInterpolator,
            hideInterpolator = hideInterpolator,
            onTop = onTop,
            slapToZeroForNullView = slapToZeroForNullView
        )
    },
    configurator = viewConfigurator
)

/**
 * Unlike contentLoader, this creates the loader right away from the ViewGroup's own context, so
 * nothing is deferred and the group itself receives the view.
 */
fun <T : Any> ViewGroup.addContentLoader(
    waiterViewGenerator: (Context, LockedProducer) -> View,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Finisher<T>>,
    info: ViewChangerInfo,
    viewConfigurator: ((ContentLoader<T>) -> Unit)? = null
) {
    // This addView is the extension imported from the getter package. It takes the new loader
    // along with the optional viewConfigurator.
    addView(
        ContentLoader.create(
            context = context,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            contentProducer = contentProducer,
            info = info
        ),
        viewConfigurator = viewConfigurator
    )
}

/**
 * Its defaults are the same as those of the second contentLoader overload, including the literal
 * scrollFactor, onTop and slapToZeroForNullView values. The two lists must be changed together, or
 * views made in the two ways will behave differently.
 */
fun <T : Any> ViewGroup.addContentLoader(
    waiterViewGenerator: (Context, LockedProducer) -> View,
    contentViewProvider: (Context, T) -> View,
    contentProducer: Producer<Finisher<T>>,
    viewDecorationDrawer: ViewDecorationDrawer? = ViewChangerInfo.VIEW_DECORATION_DRAWER_DEFAULT,
    fromSide: Side = ViewChangerInfo.FROM_SIZE_DEFAULT,
    gravity: HGravity = ViewChangerInfo.GRAVITY_DEFAULT,
    animationTime: TimeValue = ViewChangerInfo.ANIMATION_TIME_DEFAULT,
    scrollFactor: Float = 1f,
    showInterpolator: Interpolator = ViewChangerInfo.SHOW_INTERPOLATOR_DEFAULT,
    hideInterpolator: Interpolator = ViewChangerInfo.HIDE_INTERPOLATOR_DEFAULT,
    onTop: Boolean = true,
    slapToZeroForNullView: Boolean = true,
    viewConfigurator: ((ContentLoader<T>) -> Unit)? = null
) {
    // The loader is built with this group's context and passed to the getter package's addView
    // together with the viewConfigurator, just as in the info-based overload.
    addView(
        ContentLoader.create(
            context = context,
            waiterViewGenerator = waiterViewGenerator,
            contentViewProvider = contentViewProvider,
            contentProducer = contentProducer,
            viewDecorationDrawer = viewDecorationDrawer,
            fromSide = fromSide,
            gravity = gravity,
            animationTime = animationTime,
            scrollFactor = scrollFactor,
            showInterpolator = showInterpolator,
            hideInterpolator = hideInterpolator,
            onTop = onTop,
            slapToZeroForNullView = slapToZeroForNullView
        ),
        viewConfigurator = viewConfigurator
    )
}
