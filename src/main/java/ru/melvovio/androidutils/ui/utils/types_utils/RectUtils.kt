package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

/**
 * Converts Rect to RectF
 * @return Converted RectF
 */
fun Rect.toRectF() = RectF(
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat()
)

/**
 * Moves current rect on received point
 * @param point Received point
 */
fun Rect.offset(point: Point) = offset(point.x, point.y)

/**
 * Moves current rect on received point
 * @param dx Offset by X
 * @param dy Offset by Y
 */
fun Rect.offset(dx: Float, dy: Float) = offset(dx.toInt(), dy.toInt())

/**
 * Moves current rect on received point
 * @param point Received point
 */
fun Rect.offset(point: PointF) = offset(point.x, point.y)

/**
 * Returns size of this rect (x - width, y - height)
 * @param point Point where size will be saved
 */
fun Rect.getSize(point: Point) = point.set(width(), height())

/**
 * Returns size of this rect (x - width, y - height)
 */
fun Rect.getSize() = Point().also { getSize(it) }

/**
 * Returns point with position of top-left point of this rect
 * @param point Point where position will be saved
 */
fun Rect.getPos(point: Point) = point.set(left, top)

/**
 * Returns point with position of top-left point of this rect
 */
fun Rect.getPos() = Point().also { getPos(it) }

/**
 * Returns point in center of this rect
 * @param point Point where center position will be saved
 */
fun Rect.getCenter(point: Point) = point.set(centerX(), centerY())

/**
 * Returns point in center of this rect
 */
fun Rect.getCenter() = Point().also { getCenter(it) }
