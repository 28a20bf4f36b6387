/*
 * Maps ItemTouchHelper direction flags to an enum and back by exact flag, and ORs directions into
 * one mask; findByFlag returns null for a combined mask.
 */
package ru.melvovio.androidutils.ui.view.list.base

import android.support.v7.widget.helper.ItemTouchHelper

enum class SwipeOrDragDirection(val flag: Int) {

    UP(ItemTouchHelper.UP),
    DOWN(ItemTouchHelper.DOWN),
    LEFT(ItemTouchHelper.LEFT),
    RIGHT(ItemTouchHelper.RIGHT),
    START(ItemTouchHelper.START),
    END(ItemTouchHelper.END);

    companion object {

        fun findByFlag(flag: Int): SwipeOrDragDirection? = values().firstOrNull { it.flag == flag }

    }

}

/**
 * An empty collection gives 0, and repeated directions change nothing.
 */
fun Iterable<SwipeOrDragDirection>.combineFlags(): Int = fold(0) { flags, direction -> flags or direction.flag }
