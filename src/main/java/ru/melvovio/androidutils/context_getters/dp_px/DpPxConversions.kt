/*
 * Converts between px and dp for a context using the factor from DpPxUtils.getPxDpFactor. Px to dp
 * multiplies by the factor, and dp to px divides by it. The Int and Double overloads convert to
 * Float and delegate. The Int-returning variants cut off the fraction with toInt().
 */
@file:JvmName("DpPxUtilsKt")

package ru.melvovio.androidutils.context_getters.dp_px

import android.content.Context
import ru.melvovio.jutils.takeIfPositive

/**
 * With a factor of 1/3 (480 dpi at scale factor 1), 48 px gives 16 dp. A factor of 0f makes every
 * result 0.
 */
fun pxToDp(context: Context, px: Float): Float =
    px * DpPxUtils.getPxDpFactor(context)

fun pxToDp(context: Context, px: Int): Float =
    pxToDp(context, px.toFloat())

fun pxToDp(context: Context, px: Double): Float =
    pxToDp(context, px.toFloat())

/**
 * toInt truncates toward zero, so 3.9 dp becomes 3.
 */
fun pxToDpInt(context: Context, px: Float): Int =
    pxToDp(context, px).toInt()

fun pxToDpInt(context: Context, px: Int): Int =
    pxToDpInt(context, px.toFloat())

fun pxToDpInt(context: Context, px: Double): Int =
    pxToDpInt(context, px.toFloat())

/**
 * The division runs only when takeIfPositive yields the factor. Otherwise the result is 0f, which
 * avoids dividing by zero. With a factor of 1/3, 16 dp gives 48 px.
 */
fun dpToPx(context: Context, dp: Float): Float =
    takeIfPositive(DpPxUtils.getPxDpFactor(context))
        ?.let { pxDpFactor -> dp / pxDpFactor }
        ?: 0f

fun dpToPx(context: Context, dp: Int): Float =
    dpToPx(context, dp.toFloat())

fun dpToPx(context: Context, dp: Double): Float =
    dpToPx(context, dp.toFloat())

fun dpToPxInt(context: Context, dp: Float): Int =
    dpToPx(context, dp).toInt()

fun dpToPxInt(context: Context, dp: Int): Int =
    dpToPxInt(context, dp.toFloat())

fun dpToPxInt(context: Context, dp: Double): Int =
    dpToPxInt(context, dp.toFloat())

/**
 * Keeps dp as given and converts px for this context.
 */
fun Context.dp(dp: Float) = DpPxGetter.DpPx(dp = dp, px = dpToPx(this, dp))

fun Context.dp(dp: Int) = dp(dp.toFloat())

/**
 * Keeps px as given and converts dp for this context.
 */
fun Context.px(px: Float) = DpPxGetter.DpPx(dp = pxToDp(this, px), px = px)

fun Context.px(px: Int) = px(px.toFloat())
