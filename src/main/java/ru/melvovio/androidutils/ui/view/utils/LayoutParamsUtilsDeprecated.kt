/*
 * Deprecated helpers that replace a View's layout parameters with a new object of one container's
 * LayoutParams class. In each family the Int overload does the work: it builds the params, passes
 * them and the optional editor to applyNullable, and assigns the result to layoutParams. The
 * Float, DpPx and DpPxGetter overloads only convert their arguments and delegate, without an
 * editor. Because a new object is assigned, margins or gravity already on the view are lost unless
 * the editor sets them again.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.melvovio.androidutils.context_getters.DpPxGetter
import ru.melvovio.androidutils.ui.dp_px.DpPx
import ru.melvovio.jutils.applyNullable

/**
 * Width and height go straight to the constructor, so the platform's MATCH_PARENT (-1) and
 * WRAP_CONTENT (-2) are accepted as well as pixel sizes. Assigning layoutParams asks the view to
 * lay out again.
 */
@Deprecated("Method name too long")
fun View.setViewGroupLayoutParams(
        width: Int,
        height: Int,
        editor: ((ViewGroup.LayoutParams) -> Unit)? = null
) = ViewGroup.LayoutParams(width, height).applyNullable(editor).let { layoutParams = it }

/**
 * toInt truncates toward zero: 120.9f becomes 120 px, and -2.5f becomes -2, which is WRAP_CONTENT
 * rather than a size.
 */
@Deprecated("Method name too long")
fun View.setViewGroupLayoutParams(width: Float, height: Float) =
        setViewGroupLayoutParams(width.toInt(), height.toInt())

@Deprecated("Method name too long")
fun View.setViewGroupLayoutParams(width: DpPx, height: DpPx) =
        setViewGroupLayoutParams(width.pxInt, height.pxInt)

/**
 * Width is resolved before height, both against this view's own context. The results go to
 * whichever overload matches their type.
 */
@Deprecated("Method name too long")
fun View.setViewGroupLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setViewGroupLayoutParams(width.get(context), height.get(context))

@Deprecated("Method name too long")
fun View.setMarginViewGroupLayoutParams(
        width: Int,
        height: Int,
        editor: ((ViewGroup.MarginLayoutParams) -> Unit)? = null
) = ViewGroup.MarginLayoutParams(width, height).applyNullable(editor).let { layoutParams = it }

@Deprecated("Method name too long")
fun View.setMarginViewGroupLayoutParams(width: Float, height: Float) =
        setMarginViewGroupLayoutParams(width.toInt(), height.toInt())

@Deprecated("Method name too long")
fun View.setMarginViewGroupLayoutParams(width: DpPx, height: DpPx) =
        setMarginViewGroupLayoutParams(width.pxInt, height.pxInt)

@Deprecated("Method name too long")
fun View.setMarginViewGroupLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setMarginViewGroupLayoutParams(width.get(context), height.get(context))

/**
 * Weight defaults to 0f, which gives the view no share of the parent LinearLayout's leftover
 * space. It is passed to the constructor together with width and height.
 */
@Deprecated("Method name too long")
fun View.setLinearLayoutLayoutParams(
        width: Int,
        height: Int,
        weight: Float = 0f,
        editor: ((LinearLayout.LayoutParams) -> Unit)? = null
) = LinearLayout.LayoutParams(width, height, weight).applyNullable(editor).let { layoutParams = it }

/**
 * Weight is passed through unchanged; only width and height are truncated.
 */
@Deprecated("Method name too long")
fun View.setLinearLayoutLayoutParams(width: Float, height: Float, weight: Float = 0f) =
        setLinearLayoutLayoutParams(width.toInt(), height.toInt(), weight)

@Deprecated("Method name too long")
fun View.setLinearLayoutLayoutParams(width: DpPx, height: DpPx, weight: Float = 0f) =
        setLinearLayoutLayoutParams(width.pxInt, height.pxInt, weight)

@Deprecated("Method name too long")
fun View.setLinearLayoutLayoutParams(width: DpPxGetter, height: DpPxGetter, weight: Float = 0f) =
        setLinearLayoutLayoutParams(width.get(context), height.get(context), weight)

@Deprecated("Method name too long")
fun View.setFrameLayoutLayoutParams(
        width: Int,
        height: Int,
        editor: ((FrameLayout.LayoutParams) -> Unit)? = null
) = FrameLayout.LayoutParams(width, height).applyNullable(editor).let { layoutParams = it }

@Deprecated("Method name too long")
fun View.setFrameLayoutLayoutParams(width: Float, height: Float) =
        setFrameLayoutLayoutParams(width.toInt(), height.toInt())

@Deprecated("Method name too long")
fun View.setFrameLayoutLayoutParams(width: DpPx, height: DpPx) =
        setFrameLayoutLayoutParams(width.pxInt, height.pxInt)

@Deprecated("Method name too long")
fun View.setFrameLayoutLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setFrameLayoutLayoutParams(width.get(context), height.get(context))

/**
 * Use this family only for a view whose parent reads RecyclerView.LayoutParams. Each family builds
 * just its own class, so a view under another container would get params of the wrong type.
 */
@Deprecated("Method name too long")
fun View.setRecyclerViewLayoutParams(
        width: Int,
        height: Int,
        editor: ((RecyclerView.LayoutParams) -> Unit)? = null
) = RecyclerView.LayoutParams(width, height).applyNullable(editor).let { layoutParams = it }

@Deprecated("Method name too long")
fun View.setRecyclerViewLayoutParams(width: Float, height: Float) =
        setRecyclerViewLayoutParams(width.toInt(), height.toInt())

@Deprecated("Method name too long")
fun View.setRecyclerViewLayoutParams(width: DpPx, height: DpPx) =
        setRecyclerViewLayoutParams(width.pxInt, height.pxInt)

/**
 * No editor can be given here. To adjust margins after sizing with getters, call the Int overload
 * directly.
 */
@Deprecated("Method name too long")
fun View.setRecyclerViewLayoutParams(width: DpPxGetter, height: DpPxGetter) =
        setRecyclerViewLayoutParams(width.get(context), height.get(context))
