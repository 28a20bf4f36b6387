/*
 * Holds one BaseListViewWrapper's view as a RecyclerView row. It forwards content binding and the
 * drag and swipe callbacks to the wrapper as they are, and passes back the wrapper's results.
 */
package ru.melvovio.androidutils.ui.view.list.base

import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class BaseListViewHolder<T>(
        vertical: Boolean,
        val viewWrapper: BaseListViewWrapper<T>
) : RecyclerView.ViewHolder(viewWrapper.view) {

    init {
        // Rows fill the list across its axis and wrap their content along it: a vertical list gets
        // match-parent width and wrap-content height, and a horizontal list gets the reverse.
        viewWrapper.view.layoutParams = RecyclerView.LayoutParams(
                if (vertical) MATCH_PARENT else WRAP_CONTENT,
                if (vertical) WRAP_CONTENT else MATCH_PARENT
        )
    }

    fun setContent(content: T, position: Int) {
        viewWrapper.setContent(content, position)
    }

    fun onSelectedForDragging() = viewWrapper.onSelectedForDragging()

    fun onSelectedForSwiping() = viewWrapper.onSelectedForSwiping()

    fun onUnselected() = viewWrapper.onUnselected()

    fun handleDrawContentViewForSwiping(c: Canvas, dX: Float, dY: Float) =
            viewWrapper.handleDrawContentViewForSwiping(c, dX, dY)

    fun handleDrawContentViewForDragging(c: Canvas, dX: Float, dY: Float) =
            viewWrapper.handleDrawContentViewForDragging(c, dX, dY)

    companion object {
        private const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        private const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    }

}
