/*
 * Extension functions that build a fresh layout-params object of a chosen type from a width and
 * height, hand it and an optional editor to applyNullable, and assign the result to the view's
 * layoutParams, replacing whatever params the view had. In each family the Int overload does the
 * work. The Float overloads truncate with toInt, the DpPx overloads pass pxInt, and the DpPxGetter
 * overloads resolve both sizes with the view's own context before delegating. The second half
 * adjusts an existing MarginLayoutParams by setting all four margins, paired margins or a single
 * side, and every unit overload funnels into one Int overload.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.melvovio.androidutils.context_getters.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter.DpPx
import ru.melvovio.jutils.applyNullable

/**
 * The platform values are -1 for MATCH_PARENT and -2 for WRAP_CONTENT, so these can be passed
 * straight into the Int overloads below. Through a Float overload, -1f truncates to -1 and still
 * means MATCH_PARENT.
 */
const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * This builds the same object as setLayoutParams further down. Because it assigns
 * View.layoutParams, the platform re-lays out the view. The params type chosen across these
 * families should be the one the parent ViewGroup expects.
 */
@Deprecated(message = "Method name too long")
fun View.setViewGroupLayoutParams(width: Int, height: Int, editor: ((ViewGroup.LayoutParams) -> Unit)? = null) =
        ViewGroup.LayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

/**
 * Float to Int conversion truncates toward zero, so 12.9f becomes 12 and -2.7f becomes -2, which
 * is WRAP_CONTENT. NaN becomes 0, and out-of-range values clamp to Int.MIN_VALUE or Int.MAX_VALUE.
 * No editor can be passed through this overload.
 */
@Deprecated(message = "Method name too long")
fun View.setViewGroupLayoutParams(width: Float, height: Float) =
        setViewGroupLayoutParams(width.toInt(), height.toInt())

/**
 * Only the pxInt of each size reaches the Int overload.
 */
@Deprecated(message = "Method name too long")
fun View.setViewGroupLayoutParams(width: DpPx, height: DpPx) =
        setViewGroupLayoutParams(width.pxInt, height.pxInt)


/**
 * Both sizes are resolved against the context of the view receiving the params, so they follow
 * that view's resources.
 */
@Deprecated(message = "Method name too long")
fun View.setViewGroupLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setViewGroupLayoutParams(
                width.get(context),
                height.get(context)
        )


/**
 * This behaves like the ViewGroup variant, except that the editor receives a MarginLayoutParams.
 * The editor is where the margin helpers at the end of this file can be applied.
 */
@Deprecated(message = "Method name too long")
fun View.setMarginViewGroupLayoutParams(width: Int, height: Int, editor: ((ViewGroup.MarginLayoutParams) -> Unit)? = null) =
        ViewGroup.MarginLayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

@Deprecated(message = "Method name too long")
fun View.setMarginViewGroupLayoutParams(width: Float, height: Float) =
        setMarginViewGroupLayoutParams(width.toInt(), height.toInt())

@Deprecated(message = "Method name too long")
fun View.setMarginViewGroupLayoutParams(width: DpPx, height: DpPx) =
        setMarginViewGroupLayoutParams(width.pxInt, height.pxInt)


@Deprecated(message = "Method name too long")
fun View.setMarginViewGroupLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setMarginViewGroupLayoutParams(
                width.get(context),
                height.get(context)
        )


/**
 * The weight goes to the LinearLayout.LayoutParams constructor and defaults to 0f. The Float, DpPx
 * and DpPxGetter overloads forward the weight unchanged.
 */
@Deprecated(message = "Method name too long")
fun View.setLinearLayoutLayoutParams(width: Int, height: Int, weight: Float = 0f, editor: ((LinearLayout.LayoutParams) -> Unit)? = null) =
        LinearLayout.LayoutParams(width, height, weight)
                .applyNullable(editor)
                .let { layoutParams = it }

/**
 * Only the width and height are truncated; the weight is forwarded as a Float.
 */
@Deprecated(message = "Method name too long")
fun View.setLinearLayoutLayoutParams(width: Float, height: Float, weight: Float = 0f) =
        setLinearLayoutLayoutParams(width.toInt(), height.toInt(), weight)

@Deprecated(message = "Method name too long")
fun View.setLinearLayoutLayoutParams(width: DpPx, height: DpPx, weight: Float = 0f) =
        setLinearLayoutLayoutParams(width.pxInt, height.pxInt, weight)


@Deprecated(message = "Method name too long")
fun View.setLinearLayoutLayoutParams(width: DpPxGetter, height: DpPxGetter, weight: Float = 0f) =
        setLinearLayoutLayoutParams(
                width.get(context),
                height.get(context),
                weight
        )


/**
 * This builds FrameLayout.LayoutParams, so an editor can set FrameLayout-specific fields.
 */
@Deprecated(message = "Method name too long")
fun View.setFrameLayoutLayoutParams(width: Int, height: Int, editor: ((FrameLayout.LayoutParams) -> Unit)? = null) =
        FrameLayout.LayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

@Deprecated(message = "Method name too long")
fun View.setFrameLayoutLayoutParams(width: Float, height: Float) =
        setFrameLayoutLayoutParams(width.toInt(), height.toInt())

@Deprecated(message = "Method name too long")
fun View.setFrameLayoutLayoutParams(width: DpPx, height: DpPx) =
        setFrameLayoutLayoutParams(width.pxInt, height.pxInt)


@Deprecated(message = "Method name too long")
fun View.setFrameLayoutLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setFrameLayoutLayoutParams(
                width.get(context),
                height.get(context)
        )


/**
 * The editor receives RecyclerView.LayoutParams. This is the form a view placed inside a
 * RecyclerView takes.
 */
@Deprecated(message = "Method name too long")
fun View.setRecyclerViewLayoutParams(width: Int, height: Int, editor: ((RecyclerView.LayoutParams) -> Unit)? = null) =
        RecyclerView.LayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

@Deprecated(message = "Method name too long")
fun View.setRecyclerViewLayoutParams(width: Float, height: Float) =
        setRecyclerViewLayoutParams(width.toInt(), height.toInt())

@Deprecated(message = "Method name too long")
fun View.setRecyclerViewLayoutParams(width: DpPx, height: DpPx) =
        setRecyclerViewLayoutParams(width.pxInt, height.pxInt)


@Deprecated(message = "Method name too long")
fun View.setRecyclerViewLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setRecyclerViewLayoutParams(
                width.get(context),
                height.get(context)
        )


/**
 * Inside the chain, layoutParams refers to the View member property. This extension only adds
 * overloads with different parameter types beside View's own setLayoutParams(LayoutParams). Each
 * of these functions evaluates to Unit, because the let lambda ends in an assignment.
 */
fun View.setLayoutParams(width: Int, height: Int, editor: ((ViewGroup.LayoutParams) -> Unit)? = null) =
        ViewGroup.LayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

fun View.setLayoutParams(width: Float, height: Float) =
        setLayoutParams(width.toInt(), height.toInt())

fun View.setLayoutParams(width: DpPx, height: DpPx) =
        setLayoutParams(width.pxInt, height.pxInt)


fun View.setLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setLayoutParams(
                width.get(context),
                height.get(context)
        )


/**
 * This is the short-named twin of setMarginViewGroupLayoutParams and builds the same object.
 */
fun View.setMarginParams(width: Int, height: Int, editor: ((ViewGroup.MarginLayoutParams) -> Unit)? = null) =
        ViewGroup.MarginLayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

fun View.setMarginParams(width: Float, height: Float) =
        setMarginParams(width.toInt(), height.toInt())

fun View.setMarginParams(width: DpPx, height: DpPx) =
        setMarginParams(width.pxInt, height.pxInt)


fun View.setMarginParams(width: DpPxGetter, height: DpPxGetter) =
        setMarginParams(
                width.get(context),
                height.get(context)
        )


/**
 * The weight defaults to 0f and is passed through unchanged by every overload in this family.
 */
fun View.setLinearParams(width: Int, height: Int, weight: Float = 0f, editor: ((LinearLayout.LayoutParams) -> Unit)? = null) =
        LinearLayout.LayoutParams(width, height, weight)
                .applyNullable(editor)
                .let { layoutParams = it }

fun View.setLinearParams(width: Float, height: Float, weight: Float = 0f) =
        setLinearParams(width.toInt(), height.toInt(), weight)

fun View.setLinearParams(width: DpPx, height: DpPx, weight: Float = 0f) =
        setLinearParams(width.pxInt, height.pxInt, weight)


/**
 * The weight is not resolved against the context; only the two sizes are.
 */
fun View.setLinearParams(width: DpPxGetter, height: DpPxGetter, weight: Float = 0f) =
        setLinearParams(
                width.get(context),
                height.get(context),
                weight
        )


/**
 * This is the short-named twin of setFrameLayoutLayoutParams.
 */
fun View.setFrameParams(width: Int, height: Int, editor: ((FrameLayout.LayoutParams) -> Unit)? = null) =
        FrameLayout.LayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

fun View.setFrameParams(width: Float, height: Float) =
        setFrameParams(width.toInt(), height.toInt())

fun View.setFrameParams(width: DpPx, height: DpPx) =
        setFrameParams(width.pxInt, height.pxInt)


fun View.setFrameParams(width: DpPxGetter, height: DpPxGetter) =
        setFrameParams(
                width.get(context),
                height.get(context)
        )


/**
 * This is the short-named twin of setRecyclerViewLayoutParams.
 */
fun View.setRecyclerParams(width: Int, height: Int, editor: ((RecyclerView.LayoutParams) -> Unit)? = null) =
        RecyclerView.LayoutParams(width, height)
                .applyNullable(editor)
                .let { layoutParams = it }

fun View.setRecyclerParams(width: Float, height: Float) =
        setRecyclerParams(width.toInt(), height.toInt())

fun View.setRecyclerParams(width: DpPx, height: DpPx) =
        setRecyclerParams(width.pxInt, height.pxInt)


fun View.setRecyclerParams(width: DpPxGetter, height: DpPxGetter) =
        setRecyclerParams(
                width.get(context),
                height.get(context)
        )


/**
 * One value goes to all four sides. For example, setMargins(8) gives left, top, right and bottom
 * each 8, through the platform's four-argument setMargins.
 */
fun MarginLayoutParams.setMargins(margins: Int) =
        setMargins(margins, margins, margins, margins)

fun MarginLayoutParams.setMargins(margins: Float) =
        setMargins(margins.toInt())

fun MarginLayoutParams.setMargins(margins: DpPx) =
        setMargins(margins.pxInt)

/**
 * A params object has no context of its own, so the caller must supply one to resolve the
 * DpPxGetter.
 */
fun MarginLayoutParams.setMargins(context: Context, margins: DpPxGetter) =
        setMargins(margins.get(context))


/**
 * Each side is truncated separately, so 3.9f, 0.5f, 3.9f, 0.5f becomes 3, 0, 3, 0.
 */
fun MarginLayoutParams.setMargins(left: Float, top: Float, right: Float, bottom: Float) =
        setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

fun MarginLayoutParams.setMargins(left: DpPx, top: DpPx, right: DpPx, bottom: DpPx) =
        setMargins(left.pxInt, top.pxInt, right.pxInt, bottom.pxInt)

/**
 * The four getters are resolved with the same context, in the order left, top, right, bottom.
 */
fun MarginLayoutParams.setMargins(context: Context, left: DpPxGetter, top: DpPxGetter, right: DpPxGetter, bottom: DpPxGetter) =
        setMargins(
                left.get(context),
                top.get(context),
                right.get(context),
                bottom.get(context)
        )


/**
 * The arguments map as left = horizontal, top = vertical, right = horizontal, bottom = vertical.
 * For example, setMargins(8, 4) yields 8, 4, 8, 4.
 */
fun MarginLayoutParams.setMargins(horizontal: Int, vertical: Int) =
        setMargins(horizontal, vertical, horizontal, vertical)

fun MarginLayoutParams.setMargins(horizontal: Float, vertical: Float) =
        setMargins(horizontal.toInt(), vertical.toInt())

fun MarginLayoutParams.setMargins(horizontal: DpPx, vertical: DpPx) =
        setMargins(horizontal.pxInt, vertical.pxInt)

fun MarginLayoutParams.setMargins(context: Context, horizontal: DpPxGetter, vertical: DpPxGetter) =
        setMargins(
                horizontal.get(context),
                vertical.get(context)
        )


/**
 * The current topMargin and bottomMargin are read and passed back unchanged, so only left and
 * right change. With margins 1, 2, 3, 4, setHorizontalMargins(10) gives 10, 2, 10, 4.
 */
fun MarginLayoutParams.setHorizontalMargins(horizontalMargins: Int) =
        setMargins(horizontalMargins, topMargin, horizontalMargins, bottomMargin)

fun MarginLayoutParams.setHorizontalMargins(horizontalMargins: Float) =
        setHorizontalMargins(horizontalMargins.toInt())

fun MarginLayoutParams.setHorizontalMargins(horizontalMargins: DpPx) =
        setHorizontalMargins(horizontalMargins.pxInt)

fun MarginLayoutParams.setHorizontalMargins(context: Context, horizontalMargins: DpPxGetter) =
        setHorizontalMargins(horizontalMargins.get(context))


/**
 * This mirrors setHorizontalMargins: leftMargin and rightMargin are kept, and top and bottom both
 * take the new value.
 */
fun MarginLayoutParams.setVerticalMargins(verticalMargins: Int) =
        setMargins(leftMargin, verticalMargins, rightMargin, verticalMargins)

fun MarginLayoutParams.setVerticalMargins(verticalMargins: Float) =
        setVerticalMargins(verticalMargins.toInt())

fun MarginLayoutParams.setVerticalMargins(verticalMargins: DpPx) =
        setVerticalMargins(verticalMargins.pxInt)

fun MarginLayoutParams.setVerticalMargins(context: Context, verticalMargins: DpPxGetter) =
        setVerticalMargins(verticalMargins.get(context))


/**
 * This writes the public field directly instead of calling the four-argument setMargins, so the
 * other three sides are never read or rewritten.
 */
fun MarginLayoutParams.setLeftMargin(leftMargin: Int) {
    this.leftMargin = leftMargin
}

fun MarginLayoutParams.setLeftMargin(leftMargin: Float) =
        setLeftMargin(leftMargin.toInt())

fun MarginLayoutParams.setLeftMargin(leftMargin: DpPx) =
        setLeftMargin(leftMargin.pxInt)

fun MarginLayoutParams.setLeftMargin(context: Context, leftMargin: DpPxGetter) =
        setLeftMargin(leftMargin.get(context))


/**
 * This sets the top field only, with the other sides left as they are.
 */
fun MarginLayoutParams.setTopMargin(topMargin: Int) {
    this.topMargin = topMargin
}

fun MarginLayoutParams.setTopMargin(topMargin: Float) =
        setTopMargin(topMargin.toInt())

fun MarginLayoutParams.setTopMargin(topMargin: DpPx) =
        setTopMargin(topMargin.pxInt)

fun MarginLayoutParams.setTopMargin(context: Context, topMargin: DpPxGetter) =
        setTopMargin(topMargin.get(context))


/**
 * This sets the right field only, with the other sides left as they are.
 */
fun MarginLayoutParams.setRightMargin(rightMargin: Int) {
    this.rightMargin = rightMargin
}

fun MarginLayoutParams.setRightMargin(rightMargin: Float) =
        setRightMargin(rightMargin.toInt())

fun MarginLayoutParams.setRightMargin(rightMargin: DpPx) =
        setRightMargin(rightMargin.pxInt)

fun MarginLayoutParams.setRightMargin(context: Context, rightMargin: DpPxGetter) =
        setRightMargin(rightMargin.get(context))


/**
 * This sets the bottom field only, with the other sides left as they are.
 */
fun MarginLayoutParams.setBottomMargin(bottomMargin: Int) {
    this.bottomMargin = bottomMargin
}

fun MarginLayoutParams.setBottomMargin(bottomMargin: Float) =
        setBottomMargin(bottomMargin.toInt())

fun MarginLayoutParams.setBottomMargin(bottomMargin: DpPx) =
        setBottomMargin(bottomMargin.pxInt)

/**
 * The context is required for the same reason as the other MarginLayoutParams getter overloads.
 */
fun MarginLayoutParams.setBottomMargin(context: Context, bottomMargin: DpPxGetter) =
        setBottomMargin(bottomMargin.get(context))
