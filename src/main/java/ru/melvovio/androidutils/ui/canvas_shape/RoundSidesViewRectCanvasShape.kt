/*
 * Fits a round-sided rectangle shape to the view's own width and height each time invalidate() is
 * called.
 */
package ru.melvovio.androidutils.ui.canvas_shape

import android.graphics.RectF
import android.view.View

class RoundSidesViewRectCanvasShape(
    private val view: View
) : RoundSidesRectCanvasShape(RectF()) {

    override fun invalidate() {
        rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        super.invalidate()
    }

}
