/*
 * Sets space between RecyclerView items along the list's axis and can paint a divider in it.
 * getItemOffsets reserves size pixels after every item except the last: at the right for
 * horizontal lists and at the bottom for vertical ones. When a color is given, onDraw fills a bar
 * of that thickness just past each child's trailing edge. Both update helpers write into one
 * shared Rect, which onDraw draws right after.
 */
package ru.melvovio.androidutils.ui.view.base_list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.DpPxGetter
import ru.melvovio.androidutils.ui.view.list.base.BaseListOrientation
import ru.melvovio.androidutils.ui.view.utils.forEachChildren

class BaseListItemsDivider(
        context: Context,
        orientation: BaseListOrientation,
        size: DpPxGetter = DpPxGetter.fromDp(1),
        paddingStart: DpPxGetter = DpPxGetter.ZERO,
        paddingEnd: DpPxGetter = DpPxGetter.ZERO,
        color: ColorGetter? = null
) : RecyclerView.ItemDecoration() {

    private val vertical = orientation.vertical

    /**
     * Dimensions are turned into pixels once here, with the context given at construction.
     */
    private val size = size.getPxInt(context)
    private val paddingStart = paddingStart.getPxInt(context)
    private val paddingEnd = paddingEnd.getPxInt(context)

    /**
     * Null when no color is given: the gap is still reserved but left unpainted.
     */
    private val paint = color?.let {
        Paint().apply {
            this.color = it.get(context).toInt()
        }
    }

    private val drawRect = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        if (paint == null) return


        parent.forEachChildren { view ->

            if (vertical) {
                updateDrawRectAsVertical(parent, view)
            } else {
                updateDrawRectAsHorizontal(parent, view)
            }

            canvas.drawRect(drawRect, paint)
        }
    }

    private fun updateDrawRectAsHorizontal(parent: RecyclerView, view: View) {
        val left = view.right
        val right = left + size
        val top = parent.paddingTop + paddingStart
        val bottom = parent.height - parent.paddingBottom - paddingEnd

        drawRect.set(left, top, right, bottom)
    }

    private fun updateDrawRectAsVertical(parent: RecyclerView, view: View) {
        val top = view.bottom
        val bottom = top + size
        // Across the axis, the divider spans the parent minus its padding and the two insets; e.g.
        // width 400, paddingLeft and paddingRight 10 and insets of 5 give left 15 and right 385.
        val left = parent.paddingLeft + paddingStart
        val right = parent.width - parent.paddingRight - paddingEnd

        drawRect.set(left, top, right, bottom)
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // An item counts as last when its position is at or past itemCount - 1; e.g. with 3 items,
        // positions 0 and 1 get size and position 2 gets nothing. An adapter must be set, or this
        // throws.
        val last = position >= (parent.adapter!!.itemCount - 1)
        val nullSize = 0

        val right = if ((vertical || last)) nullSize else size
        val bottom = if ((!vertical || last)) nullSize else size

        outRect.set(nullSize, nullSize, right, bottom)
    }

}
