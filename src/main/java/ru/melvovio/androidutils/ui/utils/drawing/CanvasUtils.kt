/*
 * Scopes drawing on a Canvas to a rectangle between save and restore. Plain drawInRect clips to
 * the rectangle and moves the origin to its top-left. The gravity variants let HGravity place a
 * child rectangle of a given size inside the parent, clip to it and pass it on in canvas
 * coordinates. drawText measures the string and draws it through a gravity variant.
 */
package ru.melvovio.androidutils.ui.utils.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.utils.types_utils.getSize

/**
 * The clip and matrix changes that action makes are undone by the paired restore once action
 * returns.
 */
fun Canvas.doInState(action: Canvas.() -> Unit) {
    save()
    action()
    restore()
}

/**
 * The transformation runs inside the same saved state, so it applies to action and is discarded
 * along with it.
 */
fun Canvas.doInState(
    transformation: Canvas.() -> Unit,
    action: Canvas.() -> Unit
) {
    doInState {
        transformation()
        action()
    }
}

/**
 * The clip is set before translate, so it uses canvas coordinates while action draws from (0, 0).
 * The size object handed to getSize is the one action receives, so a reused instance is
 * overwritten.
 */
fun Canvas.drawInRect(
    rect: RectF,
    size: PointF = PointF(),
    action: Canvas.(size: PointF) -> Unit
) {
    doInState {
        clipRect(rect)
        translate(rect.left, rect.top)
        rect.getSize(size)
        action(size)
    }
}

fun Canvas.drawInRect(
    rect: Rect,
    size: Point = Point(),
    action: Canvas.(size: Point) -> Unit
) {
    doInState {
        clipRect(rect)
        translate(rect.left.toFloat(), rect.top.toFloat())
        rect.getSize(size)
        action(size)
    }
}

fun Canvas.drawInRect(
    rect: RectF,
    size: PointF,
    gravity: HGravity,
    drawRect: RectF = RectF(),
    action: Canvas.(rect: RectF) -> Unit
) {
    // There is no translate here, so action gets drawRect in canvas coordinates, placed with rtl
    // fixed to false.
    doInState {
        gravity.apply(
            size = size,
            parentRect = rect,
            rtl = false,
            childRect = drawRect
        )
        clipRect(drawRect)
        action(drawRect)
    }
}

fun Canvas.drawInRect(
    rect: Rect,
    size: Point,
    gravity: HGravity,
    drawRect: Rect = Rect(),
    action: Canvas.(rect: Rect) -> Unit
) {
    doInState {
        gravity.apply(
            size = size,
            parentRect = rect,
            rtl = false,
            childRect = drawRect
        )
        clipRect(drawRect)
        action(drawRect)
    }
}

fun Canvas.drawText(
    text: String,
    rect: RectF,
    gravity: HGravity,
    paint: Paint,
    textSizeMemSaveValue: PointF = PointF(),
    drawRectMemSaveValue: RectF = RectF()
) {
    // Height is descent minus ascent, and ascent is negative. For example, ascent -30 and descent
    // 8 give a box 38 tall, which the gravity then positions.
    textSizeMemSaveValue.set(
        paint.measureText(text),
        paint.fontMetrics.run { descent - ascent }
    )
    // The baseline is the descent above the box's bottom, so descenders stay inside the clip.
    drawInRect(
        rect = rect,
        size = textSizeMemSaveValue,
        gravity = gravity,
        drawRect = drawRectMemSaveValue
    ) { rectToDraw ->
        drawText(text, rectToDraw.left, rectToDraw.bottom - paint.fontMetrics.descent, paint)
    }
}

@Suppress("unused")
fun Canvas.drawText(
    text: String,
    rect: Rect,
    gravity: HGravity,
    paint: Paint,
    textSizeMemSaveValue: Point = Point(),
    drawRectMemSaveValue: Rect = Rect()
) {
    textSizeMemSaveValue.set(
        paint.measureText(text).toInt(),
        paint.fontMetricsInt.run { descent - ascent }
    )
    drawInRect(
        rect = rect,
        size = textSizeMemSaveValue,
        gravity = gravity,
        drawRect = drawRectMemSaveValue
    ) { rectToDraw ->
        drawText(text, rectToDraw.left.toFloat(), (rectToDraw.bottom - paint.fontMetricsInt.descent).toFloat(), paint)
    }
}
