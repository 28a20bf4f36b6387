/*
 * Rebuilds a Path as a rounded rectangle, a pill, a circle or an oval, and each builder resets the
 * path first. The Rect and RectF overloads unpack into edge coordinates and end in one Float
 * implementation. The optional RectF is scratch space for arc bounds that callers can reuse across
 * calls.
 */
package ru.melvovio.androidutils.ui.utils.drawing

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import ru.melvovio.androidutils.ui.utils.types_utils.toRectF
import kotlin.math.min

fun Path.initAsRoundSideRect(rect: Rect) {
    initAsRoundSideRect(rect.toRectF())
}

fun Path.initAsRoundSideRect(
    rect: RectF,
    rectFMemSaveValue: RectF = RectF()
) {
    initAsRoundSideRect(
        rectLeft = rect.left,
        rectTop = rect.top,
        rectRight = rect.right,
        rectBottom = rect.bottom,
        rectFMemSaveValue = rectFMemSaveValue
    )
}

/**
 * The radius is half the shorter side, so the short ends become full semicircles. For example, 100
 * by 40 gives radius 20.
 */
fun Path.initAsRoundSideRect(
    rectLeft: Float,
    rectTop: Float,
    rectRight: Float,
    rectBottom: Float,
    rectFMemSaveValue: RectF = RectF()
) {
    initAsRoundCornerRect(
        rectLeft = rectLeft,
        rectTop = rectTop,
        rectRight = rectRight,
        rectBottom = rectBottom,
        cornerRadius = (min(rectRight - rectLeft, rectBottom - rectTop) / 2),
        rectFMemSaveValue = rectFMemSaveValue
    )
}

fun Path.initAsRoundCornerRect(
    rect: Rect,
    cornerRadius: Int
) {
    initAsRoundCornerRect(
        rect = rect.toRectF(),
        cornerRadius = cornerRadius.toFloat()
    )
}

fun Path.initAsRoundCornerRect(
    rect: RectF,
    cornerRadius: Float,
    rectFMemSaveValue: RectF = RectF()
) {
    initAsRoundCornerRect(
        rectLeft = rect.left,
        rectTop = rect.top,
        rectRight = rect.right,
        rectBottom = rect.bottom,
        cornerRadius = cornerRadius,
        rectFMemSaveValue = rectFMemSaveValue
    )
}

fun Path.initAsRoundCornerRect(
    rectLeft: Float,
    rectTop: Float,
    rectRight: Float,
    rectBottom: Float,
    cornerRadius: Float,
    rectFMemSaveValue: RectF = RectF()
) {
    // Each corner arc sits in a square 2 * cornerRadius wide, so these values are the inner edges
    // of those squares, not the arc centres.
    val circleLeft = rectLeft + cornerRadius * 2
    val circleTop = rectTop + cornerRadius * 2
    val circleBottom = rectBottom - cornerRadius * 2
    val circleRight = rectRight - cornerRadius * 2
    // Corners go clockwise from the top-left, each as a 90-degree sweep. On the freshly reset
    // path, the first arcTo starts the contour at that arc's start, and later arcs are joined by
    // straight edges. With rect (0, 0, 100, 40) and radius 10, the first arc's square is (0, 0,
    // 20, 20) and the arc starts at (0, 10).
    reset()
    rectFMemSaveValue.set(rectLeft, rectTop, circleLeft, circleTop)
    arcTo(rectFMemSaveValue, 180f, 90f)
    rectFMemSaveValue.set(circleRight, rectTop, rectRight, circleTop)
    arcTo(rectFMemSaveValue, 270f, 90f)
    rectFMemSaveValue.set(circleRight, circleBottom, rectRight, rectBottom)
    arcTo(rectFMemSaveValue, 0f, 90f)
    rectFMemSaveValue.set(rectLeft, circleBottom, circleLeft, rectBottom)
    arcTo(rectFMemSaveValue, 90f, 90f)
    // Draws the left edge back to the first arc's start point, and close is not called.
    lineTo(rectLeft, rectTop + cornerRadius)
}

fun Path.initAsCircle(
    cx: Float,
    cy: Float,
    radius: Float,
    rectFMemSaveValue: RectF = RectF()
) {
    initAsOval(
        left = cx - radius,
        top = cy - radius,
        right = cx + radius,
        bottom = cy + radius,
        rectFMemSaveValue = rectFMemSaveValue
    )
}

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

/**
 * A single 360-degree arc traces the whole oval as one contour.
 */
fun Path.initAsOval(rect: RectF) {
    reset()
    addArc(rect, 0f, 360f)
}
