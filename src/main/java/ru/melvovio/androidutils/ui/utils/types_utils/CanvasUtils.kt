/*
 * Scoped Canvas drawing helpers that save and restore state around each call, so clips and
 * translations stay local. One drawInRect pair clips to a rect and moves the origin to its
 * top-left. The gravity pair lets an HGravity place a rect of a given size in the parent, then
 * clips to it. drawText measures a string and draws it through the gravity pair.
 */
package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity

fun Canvas.doInState(action: Canvas.() -> Unit) {
    save()
    action.invoke(this)
    restore()
}

fun Canvas.doInState(transformation: Canvas.() -> Unit, action: Canvas.() -> Unit) {
    doInState {
        transformation.invoke(this)
        action.invoke(this)
    }
}


fun Canvas.drawInRect(
    rect: RectF,
    size: PointF = PointF(),
    action: Canvas.(size: PointF) -> Unit
) = doInState {
    // Clipping before translating keeps the clip in parent coordinates; afterwards action draws
    // with (0,0) at the rect's top-left.
    clipRect(rect)
    translate(rect.left, rect.top)
    rect.getSize(size)
    action.invoke(this, size)
}

fun Canvas.drawInRect(
    rect: Rect,
    size: Point = Point(),
    action: Canvas.(size: Point) -> Unit
) = doInState {
    clipRect(rect)
    translate(rect.left.toFloat(), rect.top.toFloat())
    rect.getSize(size)
    action.invoke(this, size)
}

fun Canvas.drawInRect(
    rect: RectF,
    size: PointF,
    gravity: HGravity,
    drawRect: RectF = RectF(),
    rtl: Boolean,
    action: Canvas.(drawRect: RectF) -> Unit
) = doInState {
    // drawRect goes to gravity.apply as childRect and is then used as the clip and as the action
    // argument; no translate is done, so action works in canvas coordinates.
    gravity.apply(
        size = size,
        parentRect = rect,
        rtl = rtl,
        childRect = drawRect
    )
    clipRect(drawRect)
    action.invoke(this, drawRect)
}

fun Canvas.drawInRect(
    rect: Rect,
    size: Point,
    gravity: HGravity,
    drawRect: Rect = Rect(),
    rtl: Boolean,
    action: Canvas.(drawRect: Rect) -> Unit
) = doInState {
    gravity.apply(
        size = size,
        parentRect = rect,
        rtl = rtl,
        childRect = drawRect
    )
    clipRect(drawRect)
    action.invoke(this, drawRect)
}


fun Canvas.drawText(
        text: String,
        rect: RectF,
        gravity: HGravity,
        paint: Paint,
        textSizeMemSaveValue: PointF = PointF(),
        drawRectMemSaveValue: RectF = RectF(),
        rtl: Boolean
) {
    // Height is descent minus ascent; ascent is negative, so ascent -30 and descent 8 give a
    // 38-tall box. Both reusable objects are overwritten on each call.
    textSizeMemSaveValue.set(
            paint.measureText(text),
            paint.fontMetrics.run { descent - ascent }
    )
    // The baseline sits descent above the placed rect's bottom, so descenders end at it: bottom
    // 100 with descent 8 gives baseline 92.
    drawInRect(
            rect = rect,
            size = textSizeMemSaveValue,
            gravity = gravity,
            drawRect = drawRectMemSaveValue,
            rtl = rtl
    ) { rectToDraw ->
        drawText(
                text,
                rectToDraw.left,
                rectToDraw.bottom - paint.fontMetrics.descent,
                paint
        )
    }
}

fun Canvas.drawText(
        text: String,
        rect: Rect,
        gravity: HGravity,
        paint: Paint,
        textSizeMemSaveValue: Point = Point(),
        drawRectMemSaveValue: Rect = Rect(),
        rtl: Boolean
) {
    // measureText is truncated to Int, so a width of 41.7 becomes 41.
    textSizeMemSaveValue.set(
            paint.measureText(text).toInt(),
            paint.fontMetricsInt.run { descent - ascent }
    )
    drawInRect(
            rect = rect,
            size = textSizeMemSaveValue,
            gravity = gravity,
            drawRect = drawRectMemSaveValue,
            rtl = rtl
    ) { rectToDraw ->
        drawText(
                text,
                rectToDraw.left.toFloat(),
                (rectToDraw.bottom - paint.fontMetricsInt.descent).toFloat(),
                paint
        )
    }
}
