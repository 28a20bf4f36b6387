/*
 * Holds the shadow color and alpha for the released and pressed states; pressed values default to
 * released ones.
 */
package ru.melvovio.androidutils.ui.view.buttons

import ru.melvovio.androidutils.context_getters.ColorGetter

class CircleIconButtonShadowColor(
    val color: ColorGetter = ColorGetter.BLACK,
    val alpha: Float = 0.25f,
    val colorPressed: ColorGetter = color,
    val alphaPressed: Float = alpha
) {

    companion object {

        val DEFAULT = CircleIconButtonShadowColor()

    }

}
