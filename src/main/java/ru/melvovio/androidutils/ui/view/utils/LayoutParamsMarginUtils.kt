/*
 * Overloads that let margins on ViewGroup.MarginLayoutParams be given as DpPxGetter values instead
 * of raw numbers. Each function resolves every getter by calling getPx with the supplied Context,
 * then passes the results to the matching setter of the same name. Resolution happens once, when
 * the function is called. The extra Context parameter keeps these overloads apart from the setters
 * they delegate to.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.content.Context
import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(context: Context, margins: DpPxGetter) {
    setMargins(margins.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(
    context: Context,
    left: DpPxGetter,
    top: DpPxGetter,
    right: DpPxGetter,
    bottom: DpPxGetter
) {
    // The arguments follow the framework order of left, top, right and bottom, so swapping top and
    // right here would move the margins to the wrong sides.
    setMargins(
        left.getPx(context),
        top.getPx(context),
        right.getPx(context),
        bottom.getPx(context)
    )
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(context: Context, horizontal: DpPxGetter, vertical: DpPxGetter) {
    // Horizontal is resolved first and vertical second, matching the positional order of the
    // two-value overload this delegates to.
    setMargins(horizontal.getPx(context), vertical.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setHorizontalMargins(context: Context, horizontalMargins: DpPxGetter) {
    setHorizontalMargins(horizontalMargins.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setVerticalMargins(context: Context, verticalMargins: DpPxGetter) {
    setVerticalMargins(verticalMargins.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setLeftMargin(context: Context, leftMargin: DpPxGetter) {
    // Only the left side is set here, and the other three margins keep their current values.
    setLeftMargin(leftMargin.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setTopMargin(context: Context, topMargin: DpPxGetter) {
    setTopMargin(topMargin.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setRightMargin(context: Context, rightMargin: DpPxGetter) {
    setRightMargin(rightMargin.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setBottomMargin(context: Context, bottomMargin: DpPxGetter) {
    setBottomMargin(bottomMargin.getPx(context))
}
