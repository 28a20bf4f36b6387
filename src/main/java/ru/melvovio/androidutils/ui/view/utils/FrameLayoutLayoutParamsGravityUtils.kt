/*
 * Extension functions on FrameLayout.LayoutParams that each set gravity to a fixed pair of
 * horizontal and vertical Gravity flags. This gravity is the position of one child inside its
 * FrameLayout parent. Changing params that are already attached to a view does not by itself
 * request a new layout.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.Gravity
import android.widget.FrameLayout

fun FrameLayout.LayoutParams.setCenterGravity() =
    run { gravity = Gravity.CENTER }

fun FrameLayout.LayoutParams.setLeftTopGravity() =
    run { gravity = Gravity.LEFT or Gravity.TOP }

fun FrameLayout.LayoutParams.setRightTopGravity() =
    run { gravity = Gravity.RIGHT or Gravity.TOP }

fun FrameLayout.LayoutParams.setRightBottomGravity() =
    run { gravity = Gravity.RIGHT or Gravity.BOTTOM }

fun FrameLayout.LayoutParams.setLeftBottomGravity() =
    run { gravity = Gravity.LEFT or Gravity.BOTTOM }

fun FrameLayout.LayoutParams.setStartTopGravity() =
    run { gravity = Gravity.START or Gravity.TOP }

fun FrameLayout.LayoutParams.setEndTopGravity() =
    run { gravity = Gravity.END or Gravity.TOP }

fun FrameLayout.LayoutParams.setEndBottomGravity() =
    run { gravity = Gravity.END or Gravity.BOTTOM }

fun FrameLayout.LayoutParams.setStartBottomGravity() =
    run { gravity = Gravity.START or Gravity.BOTTOM }

/**
 * Pairs an absolute LEFT with CENTER_VERTICAL, so the child is vertically centred against the left
 * edge whatever the layout direction.
 */
fun FrameLayout.LayoutParams.setLeftCenterVerticalGravity() =
    run { gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL }

fun FrameLayout.LayoutParams.setRightCenterVerticalGravity() =
    run { gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL }

fun FrameLayout.LayoutParams.setTopCenterHorizontalGravity() =
    run { gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }

fun FrameLayout.LayoutParams.setBottomCenterHorizontalGravity() =
    run { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }

/**
 * START resolves to the left edge in left-to-right layouts and to the right edge in right-to-left
 * ones.
 */
fun FrameLayout.LayoutParams.setStartCenterVerticalGravity() =
    run { gravity = Gravity.START or Gravity.CENTER_VERTICAL }

fun FrameLayout.LayoutParams.setEndCenterVerticalGravity() =
    run { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
