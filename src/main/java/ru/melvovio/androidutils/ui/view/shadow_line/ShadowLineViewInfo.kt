/*
 * Holds the peak alpha on the drawable's 0–255 scale, the colour and the preferred thickness;
 * DEFAULT uses every default.
 */
package ru.melvovio.androidutils.ui.view.shadow_line

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp8

data class ShadowLineViewInfo(
    val maxAlpha: Int = 64,
    val color: ColorGetter = ColorGetter.BLACK,
    val preferredSize: DpPxGetter = dp8,
) {

    companion object {

        val DEFAULT = ShadowLineViewInfo()

    }

}
