/*
 * Extension helpers that set a fixed child gravity on LinearLayout.LayoutParams, one preset each
 * for the centre, the four corners and the midpoint of each edge. Every helper writes the complete
 * gravity value, so a later call replaces an earlier one instead of combining with it. The helpers
 * mirror the FrameLayout presets flag for flag.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.Gravity
import android.widget.LinearLayout

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsCenterGravity() {
    // In a vertical LinearLayout only the horizontal part of this gravity moves the child, and in
    // a horizontal one only the vertical part, because children are stacked in order along the
    // orientation axis.
    gravity = Gravity.CENTER
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsStartTopGravity() {
    // START and END follow the layout direction, so in a right-to-left layout START sits at the
    // right.
    gravity = Gravity.START or Gravity.TOP
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsEndTopGravity() {
    gravity = Gravity.END or Gravity.TOP
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsEndBottomGravity() {
    gravity = Gravity.END or Gravity.BOTTOM
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsStartBottomGravity() {
    gravity = Gravity.START or Gravity.BOTTOM
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsTopCenterHorizontalGravity() {
    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsBottomCenterHorizontalGravity() {
    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsStartCenterVerticalGravity() {
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
}

@Deprecated("Use LinearLayout.LayoutParams.setGravity(gravity: HGravity)")
fun LinearLayout.LayoutParams.setLinearParamsEndCenterVerticalGravity() {
    gravity = Gravity.END or Gravity.CENTER_VERTICAL
}
