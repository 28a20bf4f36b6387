/*
 * Draws a divider after each child of a RecyclerView with a linear layout manager and reserves
 * space for it. Sizes and paddings are turned into pixels once, at construction. getItemOffsets
 * leaves a gap of size pixels below each item (vertical) or to its right (horizontal), except
 * after the last one. onDraw fills that gap with a rectangle. Without a color no paint exists, so
 * space is reserved but nothing is drawn. One drawRect is reused for every child.
 */
package ru.melvovio.androidutils.ui.view.list.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp0
import ru.melvovio.androidutils.context_getters.dp_px.dp1
import ru.melvovio.androidutils.ui.view.utils.forEachChildren
import ru.melvovio.androidutils.ui.view.utils.linearLayoutManager
import ru.melvovio.androidutils.ui.view.utils.isVertical

class BaseListItemsDivider(
        context: Context,
        size: DpPxGetter = dp1,
        paddingStart: DpPxGetter = dp0,
        paddingEnd: DpPxGetter = dp0,
        color: ColorGetter? = null
) : RecyclerView.ItemDecoration() {

    private val size = size.getPxInt(context)
    private val paddingStart = paddingStart.getPxInt(context)
    private val paddingEnd = paddingEnd.getPxInt(context)

    /**
     * A null color leaves paint null, and onDraw then returns before drawing.
     */
    private val paint = color?.let {
        Paint().also {
            it.color = color.get(context)
        }
    }
    private val drawRect = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val myPaint = paint ?: return
        // A rectangle is drawn after every child, the last one too, even though getItemOffsets
        // reserves no gap after it.
        parent.forEachChildren { view ->
            if (parent.linearLayoutManager.isVertical()) {
                updateDrawRectAsVertical(parent, view)
            } else {
                updateDrawRectAsHorizontal(parent, view)
            }
            canvas.drawRect(drawRect, myPaint)
        }
    }

    private fun updateDrawRectAsHorizontal(parent: RecyclerView, view: View) {
        val left = view.right
        val right = left + size
        // Example: parent height 100, paddingTop and paddingBottom 8, paddingStart 4, paddingEnd 0
        // gives a top of 12 and a bottom of 92.
        val top = parent.paddingTop + paddingStart
        val bottom = parent.height - parent.paddingBottom - paddingEnd
        drawRect.set(left, top, right, bottom)
    }

    private fun updateDrawRectAsVertical(parent: RecyclerView, view: View) {
        val top = view.bottom
        val bottom = top + size
        // paddingStart always insets from the left and paddingEnd from the right, whatever the
        // layout direction.
        val left = parent.paddingLeft + paddingStart
        val right = parent.width - parent.paddingRight - paddingEnd
        drawRect.set(left, top, right, bottom)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Example: with 5 items, position 4 gives 4 >= 4, so it is last; position 3 is not.
        val last = childAdapterPosition >= (parent.adapter?.itemCount ?: 0) - 1
        val isVertical = parent.linearLayoutManager.isVertical()
        // With size 3 px, a vertical list gets (0, 0, 0, 3) for every item but the last, a
        // horizontal list gets (0, 0, 3, 0), and the last item gets no offset.
        val right = if (isVertical || last) 0 else size
        val bottom = if (isVertical && !last) size else 0
        outRect.set(0, 0, right, bottom)
    }

}
