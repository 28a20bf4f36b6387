/*
 * Holds a header's background color and height, each falling back to a shared default of white and
 * 56 dp when left out.
 */
package ru.melvovio.androidutils.ui.view.header

import ru.melvovio.androidutils.context_getters.ColorGetter
import ru.melvovio.androidutils.context_getters.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp

data class HeaderInfo(
    val backgroundColor: ColorGetter = DEFAULT_BACKGROUND_COLOR,
    val height: DpPxGetter = DEFAULT_HEIGHT
) {

    companion object {
        val DEFAULT_BACKGROUND_COLOR: ColorGetter = ColorGetter.WHITE
        val DEFAULT_HEIGHT: DpPxGetter = dp(56)
    }

}
