package ru.melvovio.androidutils.ui.view.list.base

import android.graphics.Canvas
import android.view.View

/**
 * view must be one instance for the wrapper's life, since the holder keeps it and setContent
 * updates it.
 */
interface BaseListViewWrapper<T> {

    val view: View

    fun setContent(content: T, position: Int)

    val supportedDragDirections: Iterable<SwipeOrDragDirection>
        get() = emptyList()

    val supportedSwipeDirections: Iterable<SwipeOrDragDirection>
        get() = emptyList()

    fun onSelectedForDragging() = Unit

    fun onSelectedForSwiping() = Unit

    fun onUnselected() = Unit

    /**
     * Returns true when it drew the dragged or swiped view itself, false for the default
     * translation.
     */
    fun handleDrawContentViewForSwiping(canvas: Canvas, dX: Float, dY: Float) = false

    fun handleDrawContentViewForDragging(canvas: Canvas, dX: Float, dY: Float) = false

}
