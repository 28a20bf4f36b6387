/*
 * Builds a PreferredSizeView with the group's context and adds it through addChild with an
 * optional configurator. The group itself is returned, so calls can be chained.
 */
package ru.melvovio.androidutils.ui.view.prefered_size_view

import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.ui.view.utils.apply.addChild

fun <G : ViewGroup> G.addPreferredSizeView(
    measuredSizeResolver: PreferredSizeView.(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) -> Unit,
    viewConfigurator: (PreferredSizeView.() -> Unit)? = null
): G = addChild(
    view = PreferredSizeView(context, measuredSizeResolver),
    viewConfigurator = viewConfigurator
)

/**
 * Uses the fixed factory, so the child's measuring defaults come from the two dp getters.
 */
fun <G : ViewGroup> G.addFixedPreferredSizeView(
    preferredWidth: DpPxGetter,
    preferredHeight: DpPxGetter,
    viewConfigurator: (PreferredSizeView.() -> Unit)? = null
): G = addChild(
    view = PreferredSizeView.fixed(context, preferredWidth, preferredHeight),
    viewConfigurator = viewConfigurator
)
