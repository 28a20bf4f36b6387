/*
 * Sets a LinearLayout's gravity from an HGravity value, converted through resolveAndroidGravity,
 * with shortcuts for nine fixed placements; every call returns the layout for chaining.
 */
package ru.melvovio.androidutils.ui.view.utils.apply

import android.widget.LinearLayout
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity

fun <L : LinearLayout> L.applyGravity(
    gravity: HGravity
) = apply {
    setGravity(gravity.resolveAndroidGravity())
}

fun <L : LinearLayout> L.applyCenterGravity() = applyGravity(
    gravity = HGravity.CENTER
)

/**
 * Edge shortcuts also center on the other axis: start and end center vertically, while top and
 * bottom center horizontally.
 */
fun <L : LinearLayout> L.applyStartGravity() = applyGravity(
    gravity = HGravity.START_CENTER_VERTICAL
)

fun <L : LinearLayout> L.applyTopGravity() = applyGravity(
    gravity = HGravity.TOP_CENTER_HORIZONTAL
)

fun <L : LinearLayout> L.applyEndGravity() = applyGravity(
    gravity = HGravity.END_CENTER_VERTICAL
)

fun <L : LinearLayout> L.applyBottomGravity() = applyGravity(
    gravity = HGravity.BOTTOM_CENTER_HORIZONTAL
)

/**
 * Corner shortcuts pin both axes, with no centering.
 */
fun <L : LinearLayout> L.applyStartTopGravity() = applyGravity(
    gravity = HGravity.START_TOP
)

fun <L : LinearLayout> L.applyStartBottomGravity() = applyGravity(
    gravity = HGravity.START_BOTTOM
)

fun <L : LinearLayout> L.applyEndTopGravity() = applyGravity(
    gravity = HGravity.END_TOP
)

fun <L : LinearLayout> L.applyEndBottomGravity() = applyGravity(
    gravity = HGravity.END_BOTTOM
)
