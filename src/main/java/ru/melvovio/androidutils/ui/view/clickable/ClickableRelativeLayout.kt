/*
 * A RelativeLayout that turns touches on its own rectangle into clicks and paints a ripple under
 * its children. The touch handler and the ripple drawer share one rectangle built from the view's
 * bounds. Each touch event goes to the handler, and the ripple is drawn before dispatchDraw draws
 * the children.
 */
package ru.melvovio.androidutils.ui.view.clickable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.widget.RelativeLayout
import ru.melvovio.androidutils.ui.bounds_producer.createBoundsProducer
import ru.melvovio.androidutils.ui.canvas_shape.RectCanvasShape
import ru.melvovio.androidutils.ui.drawer.ripple.RippleDrawer
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.touch.TouchHandler

@SuppressLint("ViewConstructor")
open class ClickableRelativeLayout(
    context: Context,
    private val onClick: (() -> Unit)? = null,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo()
) : RelativeLayout(context) {

    /**
     * Declaration order matters here, because each later property is built from the ones above it.
     */
    private val boundsProducer = createBoundsProducer(
        view = this,
        needRelative = false
    )

    private val canvasShape = RectCanvasShape(
        boundsProducer = boundsProducer
    )

    /**
     * Binding to the open method lets a subclass override of onClick take the place of the
     * constructor callback.
     */
    private val touchHandler = TouchHandler(
        canvasShape = canvasShape,
        onClick = this::onClick
    )

    private val isVisibleToUserProducer = createIsVisibleToUserProducer(
        view = this
    )

    private val rippleDrawer = RippleDrawer(
        invalidator = this,
        isVisibleToUserProducer = isVisibleToUserProducer,
        shape = canvasShape,
        touchHandler = touchHandler,
        rippleDrawInfo = rippleDrawInfo
    )

    /**
     * Always returning true keeps move and up events coming after ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        touchHandler.handle(event)
        return true
    }

    protected open fun onClick() {
        onClick?.invoke()
    }

    /**
     * Painting the ripple before super.dispatchDraw leaves every child drawn over it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        rippleDrawer.draw(canvas)
        super.dispatchDraw(canvas)
    }

}
