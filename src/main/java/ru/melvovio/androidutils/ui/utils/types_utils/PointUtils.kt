package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.Point
import android.graphics.PointF

/**
 * Converts Point to PointF
 * @param pointF Output PointF
 */
fun Point.toPointF(pointF: PointF) = pointF.set(this)

/**
 * Converts Point to PointF
 * @return Converted point
 */
fun Point.toPointF() = PointF().also { toPointF(it) }

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun Point.scale(scale: Int) = set(x * scale, y * scale)

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun Point.scale(scale: Long) = set((x * scale).toInt(), (y * scale).toInt())

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun Point.scale(scale: Float) = set((x * scale).toInt(), (y * scale).toInt())

/**
 * Multiplies point components on received scale
 * @param scale Scale
 */
fun Point.scale(scale: Double) = set((x * scale).toInt(), (y * scale).toInt())

/**
 * Copy values from point to current point
 * @param point Other point
 */
fun Point.set(point: Point) = set(point.x, point.y)

/**
 * Copy values from point to current point
 * @param point Other point
 */
fun Point.set(point: PointF) = set(
        point.x.toInt(),
        point.y.toInt()
)

/**
 * Offset current point components by received dx and dy
 * @param dx Delta of X-component
 * @param dy Delta of Y-component
 */
fun Point.offset(dx: Float, dy: Float) = offset(dx.toInt(), dy.toInt())

/**
 * Offset current point by received offset
 * @param offset Received offset
 */
fun Point.offset(offset: Point) = offset(offset.x, offset.y)

/**
 * Offset current point by received offset
 * @param offset Received offset
 */
fun Point.offset(offset: PointF) = offset(offset.x, offset.y)

/**
 * Finds point between current point and received point
 * @param other Received point
 * @param pos Position between current point and received point [0f..1f]
 *      with 0f - point will be equal to current point
 *      and 1f - point will be equal to received point
 * @param result Result point - point between current point and received point on received position
 */
fun Point.pointInterThisAndOther(
        other: Point,
        pos: Float,
        result: Point
) = result.set(
        (x + (other.x - x) * pos).toInt(),
        (y + (other.y - y) * pos).toInt()
)

/**
 * Finds point between current point and received point
 * @param other Received point
 * @param pos Position between current point and received point [0f..1f]
 *      with 0f - point will be equal to current point
 *      and 1f - point will be equal to received point
 * @return Result point - point between current point and received point on received position
 */
fun Point.pointInterThisAndOther(
        other: Point,
        pos: Float
) = Point().also { pointInterThisAndOther(other, pos, it) }
