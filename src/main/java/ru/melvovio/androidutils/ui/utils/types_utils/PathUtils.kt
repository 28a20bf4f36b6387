/*
 * Rebuilds a Path as a rounded rectangle, oval or circle, resetting it first so earlier contours
 * are dropped. RectF and center overloads split their input into edges and forward to the
 * four-edge builders. rectFMemSaveValue is overwritten as scratch bounds for each arc.
 */
package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.min

fun Path.initAsRoundSideRect(rect: RectF, rectFMemSaveValue: RectF = RectF()) =
        initAsRoundSideRect(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom,
                rectFMemSaveValue
        )

/**
 * Radius is half the shorter side, so the short ends become full semicircles: a 100x40 rect gets
 * radius 20.
 */
fun Path.initAsRoundSideRect(
        rectLeft: Float,
        rectTop: Float,
        rectRight: Float,
        rectBottom: Float,
        rectFMemSaveValue: RectF = RectF()
) = initAsRoundCornerRect(
        rectLeft,
        rectTop,
        rectRight,
        rectBottom,
        min(
                rectRight - rectLeft,
                rectBottom - rectTop
        ) / 2,
        rectFMemSaveValue
)

fun Path.initAsRoundCornerRect(rect: RectF, cornerRadius: Float, rectFMemSaveValue: RectF = RectF()) =
        initAsRoundCornerRect(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom,
                cornerRadius,
                rectFMemSaveValue
        )

fun Path.initAsRoundCornerRect(
        rectLeft: Float,
        rectTop: Float,
        rectRight: Float,
        rectBottom: Float,
        cornerRadius: Float,
        rectFMemSaveValue: RectF = RectF()
) {

    // Each corner arc lies in a 2r by 2r box; with left 0, top 0 and r 20 the top-left box is
    // (0,0,40,40).
    val circleLeft = rectLeft + 2 * cornerRadius
    val circleTop = rectTop + 2 * cornerRadius
    val circleBottom = rectBottom - 2 * cornerRadius
    val circleRight = rectRight - 2 * cornerRadius

    reset()

    // Arcs run clockwise from the top-left; after reset the first arcTo starts the contour and
    // each later one joins the previous arc end with a straight edge.
    rectFMemSaveValue.set(rectLeft, rectTop, circleLeft, circleTop)
    arcTo(rectFMemSaveValue, 180f, 90f)

    rectFMemSaveValue.set(circleRight, rectTop, rectRight, circleTop)
    arcTo(rectFMemSaveValue, 270f, 90f)

    rectFMemSaveValue.set(circleRight, circleBottom, rectRight, rectBottom)
    arcTo(rectFMemSaveValue, 0f, 90f)

    rectFMemSaveValue.set(rectLeft, circleBottom, circleLeft, rectBottom)
    arcTo(rectFMemSaveValue, 90f, 90f)

    // The 180-degree arc starts at (rectLeft, rectTop + r), so this line returns the outline to
    // its start.
    lineTo(rectLeft, rectTop + cornerRadius)

}

fun Path.initAsCircle(
        cx: Float,
        cy: Float,
        radius: Float,
        rectFMemSaveValue: RectF = RectF()
) = initAsOval(
        cx - radius,
        cy - radius,
        cx + radius,
        cy + radius,
        rectFMemSaveValue
)

fun Path.initAsOval(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        rectFMemSaveValue: RectF = RectF()
) {
    rectFMemSaveValue.set(left, top, right, bottom)
    initAsOval(rectFMemSaveValue)
}

fun Path.initAsOval(
        rect: RectF
) {
    reset()
    addArc(rect, 0f, 360f)
}

/**
 * Uses the rect's center and half its shorter side, so a 100x40 rect yields a radius-20 circle at
 * (50,20).
 */
fun Path.initAsCircle(
        rect: RectF,
        rectFMemSaveValue: RectF = RectF()
) = initAsCircle(
        rect.centerX(),
        rect.centerY(),
        min(rect.width(), rect.height()) / 2,
        rectFMemSaveValue
)
