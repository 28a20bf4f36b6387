package ru.melvovio.androidutils.ui.view.utils.touch

import android.view.MotionEvent
import ru.melvovio.androidutils.ui.canvas_shape.RectCanvasShape
import ru.melvovio.jutils.producer.Producer

/**
 * Follows touches that begin inside the shape and passes their events on; one that also ends inside
 * it is a click.
 */
class TouchHandler(
        private val canvasShape: RectCanvasShape,
        private val onClick: () -> Unit
) : Producer<MotionEvent>() {

    /**
     * Set on ACTION_DOWN only when the touch starts inside the shape. Cleared on UP or CANCEL.
     */
    private var tracking = false

    fun handle(event: MotionEvent) {
        val inside = canvasShape.rect.contains(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> tracking = inside
            MotionEvent.ACTION_MOVE -> Unit
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The end of a touch that began outside the shape is ignored.
                if (!tracking) return
                tracking = false
                call(event)
                // CANCEL ends tracking without a click. UP clicks only when it lands inside the
                // shape.
                if (inside && event.actionMasked == MotionEvent.ACTION_UP) onClick()
                return
            }
            else -> return
        }
        // Reached for DOWN and MOVE; they are passed on only while tracking.
        if (tracking) call(event)
    }

}
