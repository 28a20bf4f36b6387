/*
 * Reports whether a RecyclerView with a LinearLayoutManager has content hidden past each edge. The
 * start and end checks pick a side through isLTR. Each side check finds the adapter item shown at
 * that edge and compares its child's decorated bounds with the view's bounds. A missing adapter,
 * an item count that fails takeIfPositive, or another kind of layout manager gives false.
 */
package ru.melvovio.androidutils.ui.view.utils.scroll.recycle_view

import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import ru.melvovio.androidutils.ui.view.utils.horizontalLinearLayoutManager
import ru.melvovio.androidutils.ui.view.utils.verticalLinearLayoutManager
import ru.melvovio.androidutils.ui.view.utils.isLTR
import ru.melvovio.jutils.takeIfPositive

/**
 * True when the item at the left edge is not laid out, or when its decorated left is negative,
 * meaning the left side cuts it off.
 */
private fun RecyclerView.isRecycleViewScrolledToLeft(): Boolean = itemsCount.takeIfPositive()?.let { itemsCount ->
    horizontalLinearLayoutManager?.let { llm ->
        val firstChild =
            llm.getFirstChildIfItIsForFirstItem(itemsCount - 1)
                ?: return@isRecycleViewScrolledToLeft true
        llm.getDecoratedLeft(firstChild) < 0
    }
} ?: false

fun RecyclerView.isRecycleViewScrolledToTop(): Boolean = itemsCount.takeIfPositive()?.let { itemsCount ->
    verticalLinearLayoutManager?.let { llm ->
        val firstChild =
            llm.getFirstChildIfItIsForFirstItem(itemsCount - 1)
                ?: return@isRecycleViewScrolledToTop true
        llm.getDecoratedTop(firstChild) < 0
    }
} ?: false

private fun RecyclerView.isRecycleViewScrolledToRight(): Boolean = itemsCount.takeIfPositive()?.let { itemsCount ->
    horizontalLinearLayoutManager?.let { llm ->
        val lastChild =
            llm.getLastChildIfItIsForLastItem(itemsCount - 1)
                ?: return@isRecycleViewScrolledToRight true
        // Example: with width 1080 and a last child whose decorated right is 1100, this gives
        // true, since 20 px lie beyond the right edge.
        llm.getDecoratedRight(lastChild) > width
    }
} ?: false

fun RecyclerView.isRecycleViewScrolledToBottom(): Boolean = itemsCount.takeIfPositive()?.let { itemsCount ->
    verticalLinearLayoutManager?.let { llm ->
        val lastChild =
            llm.getLastChildIfItIsForLastItem(itemsCount - 1)
                ?: return@isRecycleViewScrolledToBottom true
        llm.getDecoratedBottom(lastChild) > height
    }
} ?: false

/**
 * In right-to-left layouts the start edge is the right one, so the sides swap.
 */
fun RecyclerView.isRecycleViewScrolledToStart() =
    if (!isLTR) isRecycleViewScrolledToRight()
    else isRecycleViewScrolledToLeft()

fun RecyclerView.isRecycleViewScrolledToEnd() =
    if (!isLTR) isRecycleViewScrolledToLeft()
    else isRecycleViewScrolledToRight()

/**
 * With reverseLayout, or in a right-to-left horizontal layout (but not both), the first adapter item
 * sits at the right or bottom edge, so the first and last lookups swap sides.
 */
private val LinearLayoutManager.lastItemIsLeftOrTop: Boolean
    get() = reverseLayout != (orientation == LinearLayoutManager.HORIZONTAL && layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL)

/**
 * Returns the child shown at the left or top edge, or null if that edge's adapter item is not
 * visible.
 */
private fun LinearLayoutManager.getFirstChildIfItIsForFirstItem(lastItemPosition: Int) =
    if (lastItemIsLeftOrTop) getRightOrBottomChildIfItIsForLastItem(lastItemPosition)
    else getLeftOrTopChildIfItIsForFirstItem()

private fun LinearLayoutManager.getLastChildIfItIsForLastItem(lastItemPosition: Int) =
    if (lastItemIsLeftOrTop) getLeftOrTopChildIfItIsForFirstItem()
    else getRightOrBottomChildIfItIsForLastItem(lastItemPosition)

private fun LinearLayoutManager.getLeftOrTopChildIfItIsForFirstItem() =
    if (findFirstVisibleItemPosition() > 0) null
    else findViewByPosition(0)

/**
 * With 10 items the argument is 9; if the last visible position is 7, this gives null and the
 * caller reports true.
 */
private fun LinearLayoutManager.getRightOrBottomChildIfItIsForLastItem(lastItemPosition: Int) =
    if (findLastVisibleItemPosition() < lastItemPosition) null
    else findViewByPosition(lastItemPosition)


private val RecyclerView.itemsCount: Int
    get() = adapter?.itemCount ?: 0
