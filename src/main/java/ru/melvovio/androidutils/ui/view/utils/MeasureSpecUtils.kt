/*
 * Builds Android measure specs in EXACTLY or AT_MOST mode from any numeric size, and every
 * overload funnels into the two Int versions that call View.MeasureSpec.makeMeasureSpec. The
 * DpPxGetter variants first resolve the size to pixels against the receiver view's context.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.view.View

import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

/**
 * Size 0 is passed because UNSPECIFIED sets no size limit.
 */
val UNSPECIFIED_MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

fun makeExactlyMeasureSpec(size: Int) = View.MeasureSpec
        .makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

fun makeAtMostMeasureSpec(size: Int) = View.MeasureSpec
        .makeMeasureSpec(size, View.MeasureSpec.AT_MOST)

/**
 * Float and Double sizes are truncated by toInt, so 12.9f gives a size of 12.
 */
fun makeExactlyMeasureSpec(size: Float) = makeExactlyMeasureSpec(size.toInt())
fun makeAtMostMeasureSpec(size: Float) = makeAtMostMeasureSpec(size.toInt())

fun makeExactlyMeasureSpec(size: Double) = makeExactlyMeasureSpec(size.toInt())
fun makeAtMostMeasureSpec(size: Double) = makeAtMostMeasureSpec(size.toInt())

fun makeExactlyMeasureSpec(size: Byte) = makeExactlyMeasureSpec(size.toInt())
fun makeAtMostMeasureSpec(size: Byte) = makeAtMostMeasureSpec(size.toInt())

fun makeExactlyMeasureSpec(size: Long) = makeExactlyMeasureSpec(size.toInt())
fun makeAtMostMeasureSpec(size: Long) = makeAtMostMeasureSpec(size.toInt())

fun makeExactlyMeasureSpec(size: Short) = makeExactlyMeasureSpec(size.toInt())
fun makeAtMostMeasureSpec(size: Short) = makeAtMostMeasureSpec(size.toInt())

/**
 * These are View extensions only so that getPx can use the view's context.
 */
fun View.makeExactlyMeasureSpec(size: DpPxGetter) = makeExactlyMeasureSpec(size.getPx(context))
fun View.makeAtMostMeasureSpec(size: DpPxGetter) = makeAtMostMeasureSpec(size.getPx(context))
