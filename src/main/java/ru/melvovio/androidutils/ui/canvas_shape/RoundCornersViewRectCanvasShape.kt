/*
 * Fits a rounded-corner rectangle shape to a view's size, and offers a factory that fixes the
 * corner radius.
 */
package ru.melvovio.androidutils.ui.canvas_shape

import android.graphics.RectF
import android.view.View

abstract class RoundCornersViewRectCanvasShape(
    private val view: View
) : RoundCornersRectCanvasShape(RectF()) {

    companion object {

        fun create(
            view: View,
            cornerRadius: Float
        ): RoundCornersViewRectCanvasShape = object : RoundCornersViewRectCanvasShape(view) {
            override val cornerRadius: Float = cornerRadius
        }

    }

    override fun invalidate() {
        // Bounds are set in the view's own coordinates before super.invalidate() runs, so it sees
        // the current size; a view not yet laid out gives 0 by 0.
        rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        super.invalidate()
    }

}
