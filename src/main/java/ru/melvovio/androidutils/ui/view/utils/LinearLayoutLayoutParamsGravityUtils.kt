/*
 * Extension functions on LinearLayout.LayoutParams that each set gravity, a child's own placement
 * inside its LinearLayout parent, to a fixed pair of Gravity flags. The parent applies only the
 * axis across its orientation: a vertical layout uses the horizontal part, and a horizontal layout
 * uses the vertical part.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.Gravity
import android.widget.LinearLayout

/**
 * In a vertical parent this centres the child horizontally, and its vertical position is still set
 * by the order of the children.
 */
fun LinearLayout.LayoutParams.setCenterGravity() =
    run { gravity = Gravity.CENTER }

fun LinearLayout.LayoutParams.setLeftTopGravity() =
    run { gravity = Gravity.LEFT or Gravity.TOP }

fun LinearLayout.LayoutParams.setRightTopGravity() =
    run { gravity = Gravity.RIGHT or Gravity.TOP }

fun LinearLayout.LayoutParams.setRightBottomGravity() =
    run { gravity = Gravity.RIGHT or Gravity.BOTTOM }

fun LinearLayout.LayoutParams.setLeftBottomGravity() =
    run { gravity = Gravity.LEFT or Gravity.BOTTOM }

fun LinearLayout.LayoutParams.setStartTopGravity() =
    run { gravity = Gravity.START or Gravity.TOP }

fun LinearLayout.LayoutParams.setEndTopGravity() =
    run { gravity = Gravity.END or Gravity.TOP }

/**
 * In a horizontal parent only BOTTOM takes effect, aligning the child to the bottom of its row.
 */
fun LinearLayout.LayoutParams.setEndBottomGravity() =
    run { gravity = Gravity.END or Gravity.BOTTOM }

fun LinearLayout.LayoutParams.setStartBottomGravity() =
    run { gravity = Gravity.START or Gravity.BOTTOM }

fun LinearLayout.LayoutParams.setLeftCenterVerticalGravity() =
    run { gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL }

fun LinearLayout.LayoutParams.setRightCenterVerticalGravity() =
    run { gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL }

fun LinearLayout.LayoutParams.setTopCenterHorizontalGravity() =
    run { gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }

fun LinearLayout.LayoutParams.setBottomCenterHorizontalGravity() =
    run { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }

fun LinearLayout.LayoutParams.setStartCenterVerticalGravity() =
    run { gravity = Gravity.START or Gravity.CENTER_VERTICAL }

fun LinearLayout.LayoutParams.setEndCenterVerticalGravity() =
    run { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
