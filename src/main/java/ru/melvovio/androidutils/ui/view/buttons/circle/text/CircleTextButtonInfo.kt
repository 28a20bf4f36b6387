/*
 * Holds the text styling for a CircleTextButton: a size, an optional font type and a colour. Each
 * is a context getter that the button resolves when it is built.
 */
package ru.melvovio.androidutils.ui.view.buttons.circle.text

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.ui.font_type.FontTypeGetter

data class CircleTextButtonInfo(
    val textSize: DpPxGetter = DEFAULT_TEXT_SIZE,
    val fontType: FontTypeGetter? = null,
    val textColor: ColorGetter = DEFAULT_TEXT_COLOR
) {

    /**
     * By default the text is 16 dp and black; a null fontType leaves the paint's typeface
     * untouched.
     */
    companion object {
        val DEFAULT_TEXT_SIZE: DpPxGetter = dp16
        val DEFAULT_TEXT_COLOR: ColorGetter = ColorGetter.BLACK
    }

}
