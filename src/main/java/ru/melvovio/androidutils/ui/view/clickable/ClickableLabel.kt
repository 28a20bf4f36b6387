/*
 * Wires three helpers around one rectangle taken from the view's bounds: the touch handler checks
 * that rectangle to decide where a touch began and ended, and the ripple drawer paints in the same
 * shape and is given the touch handler, which emits the touch events it tracks. Touches go from
 * onTouchEvent into the handler, which calls the overridable onClick; drawing paints the ripple
 * first and the label's text over it.
 */
package ru.melvovio.androidutils.ui.view.clickable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import ru.melvovio.androidutils.context_getters.StringGetter
import ru.melvovio.androidutils.ui.bounds_producer.createBoundsProducer
import ru.melvovio.androidutils.ui.canvas_shape.RectCanvasShape
import ru.melvovio.androidutils.ui.drawer.ripple.RippleDrawer
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.label.LabelInfo
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.touch.TouchHandler

/**
 * A Label that draws a ripple under its text and calls onClick when a touch inside it completes as
 * a click.
 */
@SuppressLint("ViewConstructor")
open class ClickableLabel(
    context: Context,
    text: StringGetter,
    private val onClick: () -> Unit,
    labelInfo: LabelInfo = LabelInfo(),
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo()
) : Label(context, text, labelInfo) {

    private val canvasShape = RectCanvasShape(
        boundsProducer = createBoundsProducer(view = this, needRelative = false)
    )

    private val touchHandler = TouchHandler(
        canvasShape = canvasShape,
        onClick = this::onClick
    )

    private val rippleDrawer = RippleDrawer(
        invalidator = this,
        isVisibleToUserProducer = createIsVisibleToUserProducer(view = this),
        shape = canvasShape,
        touchHandler = touchHandler,
        rippleDrawInfo = rippleDrawInfo
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        touchHandler.handle(event)
        // Always claims the event, so the view keeps getting the rest of a gesture it received the
        // down of, even where the handler does not track it.
        return true
    }

    protected open fun onClick() = onClick.invoke()

    override fun onDraw(canvas: Canvas) {
        // The ripple is drawn first so the text stays on top of it.
        rippleDrawer.draw(canvas)
        super.onDraw(canvas)
    }

}
