package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.Point
import android.graphics.PointF

/**
 * Converts PointF to Point
 * @param point Output Point
 */
fun PointF.toPoint(point: Point) = point.set(this)

/**
 * Converts PointF to Point
 * @return Converted point
 */
fun PointF.toPoint() = Point().also { toPoint(it) }

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun PointF.scale(scale: Int) = set(x * scale, y * scale)

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun PointF.scale(scale: Long) = set(x * scale, y * scale)

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun PointF.scale(scale: Float) = set(x * scale, y * scale)

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun PointF.scale(scale: Double) = set((x * scale).toFloat(), (y * scale).toFloat())

/**
 * Copy values from point to current point
 * @param point Other point
 */
fun PointF.set(point: Point) = set(point.x.toFloat(), point.y.toFloat())

/**
 * Offset current point components by received dx and dy
 * @param dx Delta of X-component
 * @param dy Delta of Y-component
 */
fun PointF.offset(dx: Int, dy: Int) = offset(dx.toFloat(), dy.toFloat())

/**
 * Offset current point by received offset
 * @param offset Received offset
 */
fun PointF.offset(offset: PointF) = offset(offset.x, offset.y)

/**
 * Offset current point by received offset
 * @param offset Received offset
 */
fun PointF.offset(offset: Point) = offset(offset.x, offset.y)

/**
 * Finds point between current point and received point
 * @param other Received point
 * @param pos Position between current point and received point [0f..1f]
 *      with 0f - point will be equal to current point
 *      and 1f - point will be equal to received point
 * @param result Result point - point between current point and received point on received position
 */
fun PointF.pointInterThisAndOther(
        other: PointF,
        pos: Float,
        result: PointF
) = result.set(
        x + (other.x - x) * pos,
        y + (other.y - y) * pos
)

/**
 * Finds point between current point and received point
 * @param other Received point
 * @param pos Position between current point and received point [0f..1f]
 *      with 0f - point will be equal to current point
 *      and 1f - point will be equal to received point
 * @return Result point - point between current point and received point on received position
 */
fun PointF.pointInterThisAndOther(
        other: PointF,
        pos: Float
) = PointF().also { pointInterThisAndOther(other, pos, it) }
