/*
 * Keeps a plain rectangle shape matching the view's width and height, refreshed on every
 * invalidate() call.
 */
package ru.melvovio.androidutils.ui.canvas_shape

import android.graphics.RectF
import android.view.View

class ViewRectCanvasShape(
    private val view: View
) : RectCanvasShape(RectF()) {

    override fun invalidate() {
        rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        super.invalidate()
    }

}
