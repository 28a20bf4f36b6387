package ru.melvovio.androidutils.ui.view.utils

import android.content.Context
import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(margins: Int) {
    // The same pixel value is applied to all four sides, overwriting any previous margins.
    setMargins(margins, margins, margins, margins)
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(margins: Float) {
    // toInt truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1. NaN becomes 0.
    setMargins(margins.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(context: Context, margins: DpPxGetter) {
    // The value is resolved against this context on every call. The result depends on that
    // context's display metrics.
    setMargins(margins.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(left: Float, top: Float, right: Float, bottom: Float) {
    // Each side is truncated separately, so (1.7, 2.2, 3.9, 0.5) becomes (1, 2, 3, 0).
    setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(
    context: Context,
    left: DpPxGetter,
    top: DpPxGetter,
    right: DpPxGetter,
    bottom: DpPxGetter
) {
    // All four getters are resolved against the same context.
    setMargins(
        left.getPx(context),
        top.getPx(context),
        right.getPx(context),
        bottom.getPx(context)
    )
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(horizontal: Int, vertical: Int) {
    // The argument order is left, top, right, bottom. For example, (8, 4) gives left 8, top 4,
    // right 8, bottom 4.
    setMargins(horizontal, vertical, horizontal, vertical)
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(horizontal: Float, vertical: Float) {
    // Each axis is truncated on its own, so (3.6, 1.2) gives horizontal 3 and vertical 1.
    setMargins(horizontal.toInt(), vertical.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setMargins(context: Context, horizontal: DpPxGetter, vertical: DpPxGetter) {
    setMargins(horizontal.getPx(context), vertical.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setHorizontalMargins(horizontalMargins: Int) {
    // Top and bottom are read back and passed unchanged, so only the left and right margins are
    // replaced.
    setMargins(horizontalMargins, topMargin, horizontalMargins, bottomMargin)
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setHorizontalMargins(horizontalMargins: Float) {
    setHorizontalMargins(horizontalMargins.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setHorizontalMargins(context: Context, horizontalMargins: DpPxGetter) {
    setHorizontalMargins(horizontalMargins.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setVerticalMargins(verticalMargins: Int) {
    // Left and right are read back and kept, so only the top and bottom margins change.
    setMargins(leftMargin, verticalMargins, rightMargin, verticalMargins)
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setVerticalMargins(verticalMargins: Float) {
    setVerticalMargins(verticalMargins.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setVerticalMargins(context: Context, verticalMargins: DpPxGetter) {
    setVerticalMargins(verticalMargins.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setLeftMargin(leftMargin: Int) {
    // Only this one field is written, and the other three margins stay as they are.
    this.leftMargin = leftMargin
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setLeftMargin(leftMargin: Float) {
    // The value is truncated toward zero before assignment.
    setLeftMargin(leftMargin.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setLeftMargin(context: Context, leftMargin: DpPxGetter) {
    setLeftMargin(leftMargin.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setTopMargin(topMargin: Int) {
    // Only the top margin is written. The left, right and bottom margins are untouched.
    this.topMargin = topMargin
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setTopMargin(topMargin: Float) {
    setTopMargin(topMargin.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setTopMargin(context: Context, topMargin: DpPxGetter) {
    setTopMargin(topMargin.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setRightMargin(rightMargin: Int) {
    // This writes the absolute right margin directly, without regard to layout direction.
    this.rightMargin = rightMargin
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setRightMargin(rightMargin: Float) {
    setRightMargin(rightMargin.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setRightMargin(context: Context, rightMargin: DpPxGetter) {
    setRightMargin(rightMargin.getPx(context))
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setBottomMargin(bottomMargin: Int) {
    // Only the bottom margin is written. The other margins keep their current values.
    this.bottomMargin = bottomMargin
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setBottomMargin(bottomMargin: Float) {
    setBottomMargin(bottomMargin.toInt())
}

@Deprecated("Use ViewGroup.MarginLayoutParams.setGravity")
fun ViewGroup.MarginLayoutParams.setBottomMargin(context: Context, bottomMargin: DpPxGetter) {
    // The margin is resolved with this context at call time, so it does not update later if the
    // metrics change.
    setBottomMargin(bottomMargin.getPx(context))
}
