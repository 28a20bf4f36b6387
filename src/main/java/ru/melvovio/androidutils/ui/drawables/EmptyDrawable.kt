/*
 * A single shared drawable that draws nothing, ignores alpha and color filters, and reports itself
 * transparent.
 */
package ru.melvovio.androidutils.ui.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter

/**
 * Draws nothing.
 */
object EmptyDrawable : HDrawable() {

    override val drawableOpacity = DrawableOpacity.TRANSPARENT

    override fun draw(canvas: Canvas, width: Float, height: Float) = Unit

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

}
