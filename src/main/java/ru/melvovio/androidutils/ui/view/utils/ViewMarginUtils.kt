/*
 * Reads a view's margins from its MarginLayoutParams and gives 0 when the params are absent or of
 * another type.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.View
import android.view.ViewGroup

private val View.marginLayoutParams: ViewGroup.MarginLayoutParams?
    get() = layoutParams as? ViewGroup.MarginLayoutParams

/**
 * When isLTR() is false, left and right swap: with leftMargin 4 and rightMargin 8 the view has
 * startMargin 8.
 */
val View.startMargin: Int
    get() = marginLayoutParams?.let { if (!isLTR()) it.rightMargin else it.leftMargin } ?: 0

val View.topMargin: Int
    get() = marginLayoutParams?.topMargin ?: 0

val View.endMargin: Int
    get() = marginLayoutParams?.let { if (!isLTR()) it.leftMargin else it.rightMargin } ?: 0

val View.bottomMargin: Int
    get() = marginLayoutParams?.bottomMargin ?: 0
