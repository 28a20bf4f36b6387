/*
 * Extension functions on FrameLayout that each set foregroundGravity to one preset pair of a
 * horizontal and a vertical Gravity flag joined with or. This gravity positions the foreground
 * drawable inside the frame. Each function returns Unit, because run's block ends in an
 * assignment.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.Gravity
import android.widget.FrameLayout

/**
 * CENTER covers both CENTER_HORIZONTAL and CENTER_VERTICAL, so the drawable is centred on both
 * axes.
 */
fun FrameLayout.setCenterForegroundGravity() =
    run { foregroundGravity = Gravity.CENTER }

fun FrameLayout.setLeftTopForegroundGravity() =
    run { foregroundGravity = Gravity.LEFT or Gravity.TOP }

fun FrameLayout.setRightTopForegroundGravity() =
    run { foregroundGravity = Gravity.RIGHT or Gravity.TOP }

fun FrameLayout.setRightBottomForegroundGravity() =
    run { foregroundGravity = Gravity.RIGHT or Gravity.BOTTOM }

fun FrameLayout.setLeftBottomForegroundGravity() =
    run { foregroundGravity = Gravity.LEFT or Gravity.BOTTOM }

/**
 * START and END follow the layout direction, so in a right-to-left layout this places the drawable
 * at the top right, while the LEFT and RIGHT variants stay fixed.
 */
fun FrameLayout.setStartTopForegroundGravity() =
    run { foregroundGravity = Gravity.START or Gravity.TOP }

fun FrameLayout.setEndTopForegroundGravity() =
    run { foregroundGravity = Gravity.END or Gravity.TOP }

fun FrameLayout.setEndBottomForegroundGravity() =
    run { foregroundGravity = Gravity.END or Gravity.BOTTOM }

fun FrameLayout.setStartBottomForegroundGravity() =
    run { foregroundGravity = Gravity.START or Gravity.BOTTOM }

fun FrameLayout.setLeftCenterVerticalForegroundGravity() =
    run { foregroundGravity = Gravity.LEFT or Gravity.CENTER_VERTICAL }

fun FrameLayout.setRightCenterVerticalForegroundGravity() =
    run { foregroundGravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL }

fun FrameLayout.setTopCenterHorizontalForegroundGravity() =
    run { foregroundGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }

fun FrameLayout.setBottomCenterHorizontalForegroundGravity() =
    run { foregroundGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }

fun FrameLayout.setStartCenterVerticalForegroundGravity() =
    run { foregroundGravity = Gravity.START or Gravity.CENTER_VERTICAL }

fun FrameLayout.setEndCenterVerticalForegroundGravity() =
    run { foregroundGravity = Gravity.END or Gravity.CENTER_VERTICAL }
