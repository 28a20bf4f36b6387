/*
 * Decodes and builds measure specs for measuring code. It picks a size from a spec and a default,
 * finds a spec's upper bound, and resizes a bounded spec by a delta. All decoding goes through
 * View.MeasureSpec.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.graphics.Point
import android.view.View

/**
 * With default 100: AT_MOST 80 gives 80, EXACTLY 120 gives 120, and UNSPECIFIED gives 100.
 */
fun View.getDefaultMeasurement(spec: Int, default: Int): Int {
    val specMode = getMeasuredSpecMode(spec)
    val specSize = getMeasuredSpecSize(spec)
    return when (specMode) {
        View.MeasureSpec.AT_MOST -> minOf(default, specSize)
        View.MeasureSpec.UNSPECIFIED -> default
        View.MeasureSpec.EXACTLY -> specSize
        else -> default
    }
}

fun View.getMaxMeasurement(spec: Int, max: Int): Int = getMaxMeasurementOrNullIfUnspecified(spec) ?: max
/**
 * Returns null only for UNSPECIFIED, while AT_MOST and EXACTLY both give their size.
 */
fun View.getMaxMeasurementOrNullIfUnspecified(measureSpec: Int): Int? = getMeasuredSpecMode(measureSpec)
        .takeIf { it != View.MeasureSpec.UNSPECIFIED }
        ?.let { getMeasuredSpecSize(measureSpec) }

fun View.makeMeasureSpec(size: Int, mode: Int) = View
        .MeasureSpec
        .makeMeasureSpec(size, mode)

fun View.getMeasuredSpecSize(measureSpec: Int) = View.MeasureSpec.getSize(measureSpec)

fun View.getMeasuredSpecMode(measureSpec: Int) = View.MeasureSpec.getMode(measureSpec)

fun View.getMeasuredSize(result: Point) {
    result.set(measuredWidth, measuredHeight)
}

/**
 * UNSPECIFIED specs come back unchanged. Bounded specs keep their mode, so EXACTLY 200 with delta
 * -16 becomes EXACTLY 184.
 */
fun View.resizeMeasureSpec(measureSpec: Int, delta: Int): Int {
    val mode = getMeasuredSpecMode(measureSpec)
    if (getMeasuredSpecMode(measureSpec) == View.MeasureSpec.UNSPECIFIED) {
        return measureSpec
    }
    val size = getMeasuredSpecSize(measureSpec) + delta
    return makeMeasureSpec(size, mode)
}
