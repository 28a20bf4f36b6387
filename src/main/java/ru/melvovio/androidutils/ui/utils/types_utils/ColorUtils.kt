/*
 * Color helpers on packed ARGB ints. Fractional inputs are scaled to 0–255 channels, or to 360 hue
 * degrees, before the support library calls.
 */
package ru.melvovio.androidutils.ui.utils.types_utils

import android.graphics.Color
import android.support.annotation.FloatRange
import android.support.annotation.IntRange

object ColorUtils {

    private const val MAX_CHANNEL = 0xFF

    private const val DEGREES_IN_CIRCLE = 360

    /**
     * Replaces the alpha channel; alpha goes from 0 to 1.
     */
    fun colorWithAlpha(color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int =
            android.support.v4.graphics.ColorUtils.setAlphaComponent(color, (alpha * MAX_CHANNEL).toInt())

    /**
     * Each ARGB channel goes linearly from color1 at pos 0 to color2 at pos 1.
     */
    fun colorInterColors(color1: Int, color2: Int, pos: Float): Int {
        fun channel(shift: Int): Int {
            // Example: shift 16 takes the red byte, so 0xFF336699 gives 0x33.
            val from = color1 shr shift and MAX_CHANNEL
            val to = color2 shr shift and MAX_CHANNEL
            // Example: from 0 to 255 at pos 0.5 gives 127. The alpha channel shifted by 24 may set
            // the sign bit, and the result stays valid.
            return (from + (to - from) * pos).toInt() shl shift
        }
        return channel(24) or channel(16) or channel(8) or channel(0)
    }

    fun hsl(
            @FloatRange(from = 0.0, to = 1.0) hue: Float,
            @FloatRange(from = 0.0, to = 1.0) saturation: Float,
            @FloatRange(from = 0.0, to = 1.0) light: Float
    ): Int = android.support.v4.graphics.ColorUtils.HSLToColor(floatArrayOf(hue * DEGREES_IN_CIRCLE, saturation, light))

    fun hsl(
            @IntRange(from = 0, to = MAX_CHANNEL.toLong()) hue: Int,
            @IntRange(from = 0, to = MAX_CHANNEL.toLong()) saturation: Int,
            @IntRange(from = 0, to = MAX_CHANNEL.toLong()) light: Int
    ): Int = hsl(hue.toFloat() / MAX_CHANNEL, saturation.toFloat() / MAX_CHANNEL, light.toFloat() / MAX_CHANNEL)

    fun extractAlpha(color: Int): Int = Color.alpha(color)

    /**
     * Keeps the RGB bits and leaves alpha 0.
     */
    fun removeAlpha(color: Int): Int = color and 0xFFFFFF

}
