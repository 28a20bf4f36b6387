/*
 * Edge checks for any View: each returns true while the content can still scroll toward that side,
 * with start and end chosen by isLTR.
 */
package ru.melvovio.androidutils.ui.view.utils.scroll.view

import android.view.View

import ru.melvovio.androidutils.ui.view.utils.isLTR

private fun View.isScrolledToLeft() = canScrollHorizontally(-1)

fun View.isScrolledToTop() = canScrollVertically(-1)

private fun View.isScrolledToRight() = canScrollHorizontally(1)

fun View.isScrolledToBottom() = canScrollVertically(1)

fun View.isScrolledToStart() = if (!isLTR) isScrolledToRight() else isScrolledToLeft()

fun View.isScrolledToEnd() = if (!isLTR) isScrolledToLeft() else isScrolledToRight()
