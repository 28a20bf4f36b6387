/*
 * Java callers see this file's top-level functions on a class named ShadowLineViewKt. shadowLine
 * defers building a ShadowLineView to a ViewGetter, while addShadowLine builds it at once with the
 * receiving group's context and adds it there. Both default to an always-true visibility producer,
 * DEFAULT_MAX_ALPHA and black.
 */
@file:JvmName("ShadowLineViewKt")

package ru.melvovio.androidutils.ui.view

import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.ui.utils.Side
import ru.melvovio.androidutils.ui.view.getter.ViewGetter
import ru.melvovio.androidutils.ui.view.getter.addView
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.toProducer

fun shadowLine(
    fromSide: Side,
    isVisibleProducer: Producer<Boolean> = true.toProducer(),
    maxAlpha: Int = ShadowLineView.DEFAULT_MAX_ALPHA,
    color: ColorGetter = ColorGetter.BLACK,
    viewConfigurator: ((ShadowLineView) -> Unit)? = null
) = ViewGetter<ShadowLineView>(
    {
        // The context here is the one supplied when the getter is resolved, not one captured now.
        ShadowLineView(
            context = it,
            fromSide = fromSide,
            isVisibleProducer = isVisibleProducer,
            maxAlpha = maxAlpha,
            color = color
        )
    },
    viewConfigurator
)

fun ViewGroup.addShadowLine(
    fromSide: Side,
    isVisibleProducer: Producer<Boolean> = true.toProducer(),
    maxAlpha: Int = ShadowLineView.DEFAULT_MAX_ALPHA,
    color: ColorGetter = ColorGetter.BLACK,
    viewConfigurator: ((ShadowLineView) -> Unit)? = null
) = addView(
    ShadowLineView(
        context = context,
        fromSide = fromSide,
        isVisibleProducer = isVisibleProducer,
        maxAlpha = maxAlpha,
        color = color
    ),
    viewConfigurator
)
