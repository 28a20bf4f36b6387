package ru.melvovio.androidutils.ui.canvas_shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import ru.melvovio.androidutils.ui.utils.drawing.initAsRoundCornerRect

/**
 * A rect with rounded corners; the path is rebuilt from rect and cornerRadius on invalidate.
 */
abstract class RoundCornersRectCanvasShape(
    rect: RectF
) : RectCanvasShape(rect) {

    abstract val cornerRadius: Float

    private val path = Path()

    override fun invalidate() {
        super.invalidate()
        path.reset()
        path.initAsRoundCornerRect(rect, cornerRadius)
    }

    override fun clip(canvas: Canvas) {
        canvas.clipPath(path)
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

}
