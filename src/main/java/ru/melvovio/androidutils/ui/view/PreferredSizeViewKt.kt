/*
 * Extension helpers for any ViewGroup that build a PreferredSizeView and pass it, with an optional
 * configurator, to addChild. One takes a custom measuring lambda; the other wraps the fixed
 * factory.
 */
@file:JvmName("PreferredSizeViewKt")

package ru.melvovio.androidutils.ui.view

import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.ui.view.utils.apply.addChild

fun <G : ViewGroup> G.addPreferredSizeView(
    measuredSizeResolver: PreferredSizeView.(widthMeasureSpec: Int, heightMeasureSpec: Int) -> Unit,
    viewConfigurator: (PreferredSizeView.() -> Unit)? = null
) = addChild(
    view = PreferredSizeView(context, measuredSizeResolver),
    viewConfigurator = viewConfigurator
)

/**
 * Same as addPreferredSizeView, but the measuring lambda comes from PreferredSizeView.fixed, so
 * the caller gives only the preferred width and height.
 */
fun <G : ViewGroup> G.addFixedPreferredSizeView(
    preferredWidth: DpPxGetter,
    preferredHeight: DpPxGetter,
    viewConfigurator: (PreferredSizeView.() -> Unit)? = null
) = addChild(
    view = PreferredSizeView.fixed(
        context = context,
        preferredWidth = preferredWidth,
        preferredHeight = preferredHeight
    ),
    viewConfigurator = viewConfigurator
)
