/*
 * Links ItemTouchHelper drag and swipe gestures to BaseListViewHolder and to the callbacks passed
 * in. Allowed directions come from the holder's viewWrapper. Moves and swipes are forwarded to
 * onItemsMoved and onItemSwiped, and selection and clearing are passed on to the holder. While a
 * gesture is active, the holder may draw the item itself; otherwise the default drawing is used.
 * Holders of other types get no movement flags, so no gesture starts on them.
 */
package ru.melvovio.androidutils.ui.view.list.base

import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

class BaseListItemTouchHelperCallback<T>(
        private val onItemsMoved: (BaseListViewHolder<T>, BaseListViewHolder<T>) -> Boolean,
        private val onItemSwiped: (BaseListViewHolder<T>, SwipeOrDragDirection) -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Returning 0 enables neither drag nor swipe, so holders of another type, or holders
        // without a viewWrapper, cannot be moved.
        val typedViewHolder = (viewHolder as? BaseListViewHolder<T>) ?: return 0
        val viewWrapper = typedViewHolder.viewWrapper ?: return 0
        // combineFlags turns each set of supported directions into one flags value for
        // makeMovementFlags.
        val dragFlags = viewWrapper.supportedDragDirections.combineFlags()
        val swipeFlags = viewWrapper.supportedSwipeDirections.combineFlags()
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = (source as? BaseListViewHolder<T>) ?: return false
        val to = (target as? BaseListViewHolder<T>) ?: return false
        // The callback's result goes back to ItemTouchHelper, where true means the item has moved
        // to the target's position.
        return onItemsMoved.invoke(from, to)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val typedViewHolder = (viewHolder as? BaseListViewHolder<T>) ?: return
        // A direction that findByFlag cannot match is ignored, and onItemSwiped is not called.
        val swipeDirection = SwipeOrDragDirection.findByFlag(direction) ?: return
        onItemSwiped.invoke(typedViewHolder, swipeDirection)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // When the state returns to idle, ItemTouchHelper passes a null holder, so nothing is
        // notified here; clearView handles that end of the gesture.
        val typedViewHolder = (viewHolder as? BaseListViewHolder<T>) ?: return
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> typedViewHolder.onSelectedForDragging()
            ItemTouchHelper.ACTION_STATE_SWIPE -> typedViewHolder.onSelectedForSwiping()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // clearView runs after the gesture and its settle animation end, so onUnselected pairs
        // with the earlier onSelectedForDragging or onSelectedForSwiping.
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? BaseListViewHolder<T>)?.onUnselected()
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // After release (isCurrentlyActive is false, as in the return animation), the default
        // drawing is always used, so the holder draws only while the finger is down.
        if (!isCurrentlyActive || viewHolder !is BaseListViewHolder<*>) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        val handledByHolder = when (actionState) {
            ItemTouchHelper.ACTION_STATE_SWIPE -> viewHolder.handleDrawContentViewForSwiping(c, dX, dY)
            ItemTouchHelper.ACTION_STATE_DRAG -> viewHolder.handleDrawContentViewForDragging(c, dX, dY)
            else -> false
        }

        // A holder returns false to leave drawing to the default, which shifts the view by dX and
        // dY.
        if (!handledByHolder) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

}
