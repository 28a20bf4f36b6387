/*
 * Pairs a foreground color for the spinner arc with a background color for the rectangle behind
 * it, and WaiterDrawable resolves both through get(context) once at construction. The presets
 * combine black or white arcs with transparent or contrasting backgrounds.
 */
package ru.melvovio.androidutils.ui.drawables.waiter

import ru.melvovio.androidutils.context_getters.ColorGetter

data class WaiterDrawableColor(
        val foreground: ColorGetter,
        val background: ColorGetter
) {


    companion object {

        val BLACK_ON_TRANSPARENT = WaiterDrawableColor(
                ColorGetter.BLACK,
                ColorGetter.TRANSPARENT
        )

        val BLACK_ON_WHITE = WaiterDrawableColor(
                ColorGetter.BLACK,
                ColorGetter.WHITE
        )

        val WHITE_ON_TRANSPARENT = WaiterDrawableColor(
                ColorGetter.WHITE,
                ColorGetter.TRANSPARENT
        )

        val WHITE_ON_BLACK = WaiterDrawableColor(
                ColorGetter.WHITE,
                ColorGetter.BLACK
        )

    }

}
