/*
 * Describes a button shadow as two ShadowInfo states, normal and pressed, and blends offset, blur,
 * color and alpha linearly by pressedPercentage, where 0 gives normal and 1 gives pressed; values
 * outside 0..1 are not clamped and extrapolate.
 */
package ru.melvovio.androidutils.ui.drawer.shadow.info

import android.content.Context
import ru.melvovio.androidutils.ui.drawer.max
import ru.melvovio.androidutils.ui.utils.types_utils.ColorUtils
import ru.melvovio.jutils.TimeValue

data class ButtonShadowInfo(
    val normal: ShadowInfo = ShadowInfo.DEFAULT,
    val pressed: ShadowInfo = ShadowInfo.DEFAULT_PRESSED,
    val animationTime: TimeValue = TimeValue.MILLISECOND * 150
) {

    /**
     * Combines both states' insets with the infix max, so the reserved space covers either state.
     */
    val insets = normal.insets max pressed.insets

    /**
     * Worked example: normal 8px, pressed 4px, percentage 0.5 gives 8 + (4 - 8) * 0.5 = 6px.
     */
    fun getOffset(context: Context, pressedPercentage: Float) =
        normal.offset.getPx(context) + (pressed.offset.getPx(context) - normal.offset.getPx(context)) * pressedPercentage

    fun getBlur(context: Context, pressedPercentage: Float) =
        normal.blur.getPx(context) + (pressed.blur.getPx(context) - normal.blur.getPx(context)) * pressedPercentage

    fun getColor(context: Context, pressedPercentage: Float) =
        ColorUtils.colorInterColors(normal.color.get(context), pressed.color.get(context), pressedPercentage)

    fun getAlpha(pressedPercentage: Float) =
        normal.alpha + (pressed.alpha - normal.alpha) * pressedPercentage

    /**
     * Takes the larger state's reach, so the result does not change while animating.
     */
    fun getProtrusion(context: Context, direction: Float) =
        maxOf(normal.getProtrusion(context, direction), pressed.getProtrusion(context, direction))

    companion object {
        val DEFAULT = ButtonShadowInfo()
    }
}
