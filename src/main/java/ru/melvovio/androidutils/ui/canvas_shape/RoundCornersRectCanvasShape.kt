package ru.melvovio.androidutils.ui.canvas_shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import ru.melvovio.androidutils.ui.utils.drawing.initAsRoundCornerRect

/**
 * A rect with rounded corners; the path is built from rect and cornerRadius on first use and
 * rebuilt on invalidate.
 */
abstract class RoundCornersRectCanvasShape(
    rect: RectF
) : RectCanvasShape(rect) {

    abstract val cornerRadius: Float

    private val path = Path()

    /**
     * The path is not built in the constructor, since cornerRadius is abstract and a subclass may
     * not be ready there.
     */
    private var pathBuilt = false

    override fun invalidate() {
        super.invalidate()
        // The path is reset first; otherwise the new shape would be added on top of the old one.
        path.reset()
        path.initAsRoundCornerRect(rect, cornerRadius)
        pathBuilt = true
    }

    private fun builtPath(): Path {
        if (!pathBuilt) invalidate()
        return path
    }

    override fun clip(canvas: Canvas) {
        canvas.clipPath(builtPath())
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(builtPath(), paint)
    }

}
