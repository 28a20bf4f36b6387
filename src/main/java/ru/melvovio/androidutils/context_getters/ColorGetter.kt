/*
 * Builds color sources read from a Context: each ColorGetter is a ContextGetter of an ARGB Int
 * registered under the THEME dependency, so theme changes reach it through ContextGetter's
 * clearing. The companion factories wrap a resource, a literal, a parsed string or channel values
 * in a lambda. The map-style methods chain a new getter that reads this one with the same Context
 * before converting it. Float channel overloads scale to 0..255 and then delegate to the Int ones.
 */
package ru.melvovio.androidutils.context_getters

import android.content.Context
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.FloatRange
import android.support.annotation.IntRange
import android.support.v4.content.ContextCompat
import ru.melvovio.androidutils.ui.utils.types_utils.ColorUtils

/**
 * The dependency list is fixed, so every instance, including those made by map and by the
 * factories, is registered for theme clearing.
 */
open class ColorGetter(
    getter: ((Context) -> Int)
) : ContextGetter<Int>(
    listOf(ContextGetterDependency.THEME),
    getter
) {


    /**
     * Delegates to the other getter on each read instead of reusing its lambda, so the new
     * instance gets its own THEME registration.
     */
    constructor(colorGetter: ColorGetter): this({ colorGetter[it] })


    /**
     * The converter also receives the Context, so it can read other getters, as
     * mapInterThisAndOther does.
     */
    fun map(converter: ((Context, Int) -> Int)): ColorGetter = ColorGetter { context ->
        val color = this@ColorGetter[context]
        converter(context, color)
    }

    fun mapWithAlpha(alpha: Float): ColorGetter = map { _, color ->
        ColorUtils.colorWithAlpha(color, alpha)
    }

    /**
     * The other getter is read with the same Context as this one before both go to
     * ColorUtils.colorInterColors.
     */
    fun mapInterThisAndOther(other: ColorGetter, pos: Float): ColorGetter = map { context, color ->
        ColorUtils.colorInterColors(color, other[context], pos)
    }


    companion object {

        private const val MAX_COLOR_CHANNEL_INT_VALUE = 0xFF


        /**
         * Lets the source itself depend on the Context: the chosen getter is read with the same
         * Context that picked it.
         */
        fun choose(getter: ((Context) -> ColorGetter)): ColorGetter =
            ColorGetter { getter(it)[it] }

        fun byResId(@ColorRes resId: Int): ColorGetter =
            ColorGetter { ContextCompat.getColor(it, resId) }

        fun byColor(@ColorInt color: Int): ColorGetter =
            ColorGetter { color }

        /**
         * The string is parsed once, when hex is called, so a malformed string throws from
         * Color.parseColor here rather than on a later read.
         */
        fun hex(hexString: String): ColorGetter =
            byColor(Color.parseColor(hexString))

        fun argb(@IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) a: Int, @IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) r: Int, @IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) g: Int, @IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) b: Int): ColorGetter =
            byColor(Color.argb(a, r, g, b))

        /**
         * Channels are truncated, not rounded: 0.5 gives (255 * 0.5).toInt() = 127.
         */
        fun argb(@FloatRange(from = 0.0, to = 1.0) a: Float, @FloatRange(from = 0.0, to = 1.0) r: Float, @FloatRange(from = 0.0, to = 1.0) g: Float, @FloatRange(from = 0.0, to = 1.0) b: Float): ColorGetter =
            argb((MAX_COLOR_CHANNEL_INT_VALUE * a).toInt(), (MAX_COLOR_CHANNEL_INT_VALUE * r).toInt(), (MAX_COLOR_CHANNEL_INT_VALUE * g).toInt(), (MAX_COLOR_CHANNEL_INT_VALUE * b).toInt())

        fun rgb(@IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) r: Int, @IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) g: Int, @IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) b: Int): ColorGetter =
            byColor(Color.rgb(r, g, b))

        fun rgb(@FloatRange(from = 0.0, to = 1.0) r: Float, @FloatRange(from = 0.0, to = 1.0) g: Float, @FloatRange(from = 0.0, to = 1.0) b: Float): ColorGetter =
            rgb((MAX_COLOR_CHANNEL_INT_VALUE * r).toInt(), (MAX_COLOR_CHANNEL_INT_VALUE * g).toInt(), (MAX_COLOR_CHANNEL_INT_VALUE * b).toInt())

        fun grey(@FloatRange(from = 0.0, to = 1.0) lightness: Float): ColorGetter =
            rgb(lightness, lightness, lightness)

        fun grey(@IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) lightness: Int): ColorGetter =
            rgb(lightness, lightness, lightness)

        /**
         * Unlike the rgb and argb factories, the conversion runs inside the lambda rather than at
         * construction.
         */
        fun hsl(@FloatRange(from = 0.0, to = 1.0) hue: Float, @FloatRange(from = 0.0, to = 1.0) saturation: Float, @FloatRange(from = 0.0, to = 1.0) light: Float): ColorGetter =
            ColorGetter { ColorUtils.hsl(hue, saturation, light) }

        fun hsl(@IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) hue: Int, @IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) saturation: Int, @IntRange(from = 0, to = MAX_COLOR_CHANNEL_INT_VALUE.toLong()) light: Int): ColorGetter =
            ColorGetter { ColorUtils.hsl(hue, saturation, light) }


        val TRANSPARENT: ColorGetter = byColor(0)

        val BLACK: ColorGetter = byColor(-0x1000000)
        val WHITE: ColorGetter = byColor(-0x1)
        val GRAY: ColorGetter = byColor(-0x777778)
        val LTGRAY: ColorGetter = byColor(-0x333334)
        val DKGRAY: ColorGetter = byColor(-0xbbbbbc)

        val RED: ColorGetter = byColor(-0x10000)
        val GREEN: ColorGetter = byColor(-0xff0100)
        val BLUE: ColorGetter = byColor(-0xffff01)

        val YELLOW: ColorGetter = byColor(-0x100)
        val CYAN: ColorGetter = byColor(-0xff0001)
        val MAGENTA: ColorGetter = byColor(-0xff01)

    }

}
