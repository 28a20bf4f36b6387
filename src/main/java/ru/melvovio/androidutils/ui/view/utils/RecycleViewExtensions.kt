/*
 * Reads a RecyclerView's layout manager as a LinearLayoutManager, optionally filtered by
 * orientation, and checks its orientation.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Gives null when the orientation does not match, but still throws when the layout manager is not
 * linear.
 */
val RecyclerView.verticalLinearLayoutManager: LinearLayoutManager?
    get() = linearLayoutManager.takeIf { it.orientation == RecyclerView.VERTICAL }

val RecyclerView.horizontalLinearLayoutManager: LinearLayoutManager?
    get() = linearLayoutManager.takeIf { it.orientation == RecyclerView.HORIZONTAL }

/**
 * Throws a plain Exception when layoutManager is null or of another type.
 */
val RecyclerView.linearLayoutManager: LinearLayoutManager
    get() = layoutManager as? LinearLayoutManager ?:
            throw Exception("layoutManager is not LinearLayoutManager")

fun LinearLayoutManager.isHorizontal() = orientation == RecyclerView.HORIZONTAL
fun LinearLayoutManager.isVertical() = orientation == RecyclerView.VERTICAL
