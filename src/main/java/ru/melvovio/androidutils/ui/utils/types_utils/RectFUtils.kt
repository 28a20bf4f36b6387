package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

/**
 * Converts RectF to Rect
 * @return Converted Rect
 */
fun RectF.toRect() = Rect(
        left.toInt(),
        top.toInt(),
        right.toInt(),
        bottom.toInt()
)

/**
 * Moves current rect on received point
 * @param point Received point
 */
fun RectF.offset(point: PointF) = offset(point.x, point.y)

/**
 * Moves current rect on received point
 * @param dx Offset by X
 * @param dy Offset by Y
 */
fun RectF.offset(dx: Int, dy: Int) = offset(dx.toFloat(), dy.toFloat())

/**
 * Moves current rect on received point
 * @param point Received point
 */
fun RectF.offset(point: Point) = offset(point.x, point.y)

/**
 * Returns size of this rect (x - width, y - height)
 * @param point Point where size will be saved
 */
fun RectF.getSize(point: PointF) = point.set(width(), height())

/**
 * Returns size of this rect (x - width, y - height)
 */
fun RectF.getSize() = PointF().also { getSize(it) }

/**
 * Returns point with position of top-left point of this rect
 * @param point Point where position will be saved
 */
fun RectF.getPos(point: PointF) = point.set(left, top)

/**
 * Returns point with position of top-left point of this rect
 */
fun RectF.getPos() = PointF().also { getPos(it) }

/**
 * Returns point in center of this rect
 * @param point Point where center position will be saved
 */
fun RectF.getCenter(point: PointF) = point.set(centerX(), centerY())

/**
 * Returns point in center of this rect
 */
fun RectF.getCenter() = PointF().also { getCenter(it) }
