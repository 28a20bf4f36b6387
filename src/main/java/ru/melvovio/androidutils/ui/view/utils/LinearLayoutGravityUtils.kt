/*
 * Extension functions on LinearLayout that each set its gravity to a fixed horizontal and vertical
 * Gravity pair. This gravity places the children as a group within the layout's own bounds. Each
 * returns Unit, since run's block ends in an assignment.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.Gravity
import android.widget.LinearLayout

fun LinearLayout.setCenterGravity() =
    run { gravity = Gravity.CENTER }

fun LinearLayout.setLeftTopGravity() =
    run { gravity = Gravity.LEFT or Gravity.TOP }

fun LinearLayout.setRightTopGravity() =
    run { gravity = Gravity.RIGHT or Gravity.TOP }

fun LinearLayout.setRightBottomGravity() =
    run { gravity = Gravity.RIGHT or Gravity.BOTTOM }

fun LinearLayout.setLeftBottomGravity() =
    run { gravity = Gravity.LEFT or Gravity.BOTTOM }

fun LinearLayout.setStartTopGravity() =
    run { gravity = Gravity.START or Gravity.TOP }

fun LinearLayout.setEndTopGravity() =
    run { gravity = Gravity.END or Gravity.TOP }

/**
 * END with BOTTOM lands at the bottom right in left-to-right layouts and at the bottom left in
 * right-to-left ones.
 */
fun LinearLayout.setEndBottomGravity() =
    run { gravity = Gravity.END or Gravity.BOTTOM }

fun LinearLayout.setStartBottomGravity() =
    run { gravity = Gravity.START or Gravity.BOTTOM }

fun LinearLayout.setLeftCenterVerticalGravity() =
    run { gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL }

fun LinearLayout.setRightCenterVerticalGravity() =
    run { gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL }

/**
 * CENTER_HORIZONTAL with TOP centres the children across the width while keeping them at the top
 * edge.
 */
fun LinearLayout.setTopCenterHorizontalGravity() =
    run { gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }

fun LinearLayout.setBottomCenterHorizontalGravity() =
    run { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }

fun LinearLayout.setStartCenterVerticalGravity() =
    run { gravity = Gravity.START or Gravity.CENTER_VERTICAL }

fun LinearLayout.setEndCenterVerticalGravity() =
    run { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
