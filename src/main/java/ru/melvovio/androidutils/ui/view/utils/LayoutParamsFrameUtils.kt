/*
 * Extension helpers that set a fixed child gravity on FrameLayout.LayoutParams, one preset each
 * for the centre, the four corners and the midpoint of each edge. Each helper replaces the whole
 * gravity value instead of adding flags, so calling two in a row keeps only the last. The parent
 * FrameLayout reads the value when it next lays out the child.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.Gravity
import android.widget.FrameLayout

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsCenterGravity() {
    // CENTER already combines CENTER_HORIZONTAL and CENTER_VERTICAL, so no second flag is OR-ed in
    // here.
    gravity = Gravity.CENTER
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsStartTopGravity() {
    // START and END are relative flags resolved against the layout direction, so in a
    // right-to-left layout START puts the child at the right edge.
    gravity = Gravity.START or Gravity.TOP
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsEndTopGravity() {
    gravity = Gravity.END or Gravity.TOP
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsEndBottomGravity() {
    gravity = Gravity.END or Gravity.BOTTOM
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsStartBottomGravity() {
    gravity = Gravity.START or Gravity.BOTTOM
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsTopCenterHorizontalGravity() {
    // Horizontal and vertical flags occupy separate bits of the gravity int, so OR-ing one of each
    // sets both axes.
    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsBottomCenterHorizontalGravity() {
    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsStartCenterVerticalGravity() {
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
}

@Deprecated("Use FrameLayout.LayoutParams.setGravity(gravity: HGravity)")
fun FrameLayout.LayoutParams.setFrameParamsEndCenterVerticalGravity() {
    gravity = Gravity.END or Gravity.CENTER_VERTICAL
}
