/*
 * Holds one shadow's offset, blur, color and alpha, and derives how far the shadow spreads past
 * the shape, as dp insets and as px per direction. The blur is scaled by 1.25, and the downward
 * offset moves the shadow from the top edge to the bottom edge.
 */
package ru.melvovio.androidutils.ui.drawer.shadow.info

import android.content.Context
import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp0
import ru.melvovio.androidutils.context_getters.dp_px.dp2
import ru.melvovio.androidutils.context_getters.dp_px.dp4
import ru.melvovio.androidutils.context_getters.dp_px.dp8
import ru.melvovio.androidutils.ui.drawer.Insets

data class ShadowInfo(
    val offset: DpPxGetter,
    val blur: DpPxGetter,
    val color: ColorGetter,
    val alpha: Float
) {

    val insets = run {
        // Local blur shadows the property; everything below uses the 1.25-scaled value.
        val blur = blur * 1.25f
        // DEFAULT (blur 8dp, offset 4dp) gives 10dp on both sides, 6dp in the second slot and 14dp
        // in the fourth; the second slot never drops below zero.
        Insets(
            blur,
            (blur - offset).coerceAtLeast(dp0),
            blur,
            blur + offset
        )
    }

    /**
     * How far the shadow reaches past the shape in px: direction 0 for left and right, -1 for top,
     * 1 for bottom; the px form of insets.
     */
    fun getProtrusion(context: Context, direction: Float): Float =
        (blur.getPx(context) * 1.25f + offset.getPx(context) * direction).coerceAtLeast(0f)

    companion object {
        val DEFAULT = ShadowInfo(
            offset = dp4,
            blur = dp8,
            color = ColorGetter.BLACK,
            alpha = 0.5f
        )
        // Half the offset and blur of DEFAULT, so insets shrink to 5dp sides, 3dp and 7dp.
        val DEFAULT_PRESSED = ShadowInfo(
            offset = dp2,
            blur = dp4,
            color = ColorGetter.BLACK,
            alpha = 0.5f
        )
    }

}
