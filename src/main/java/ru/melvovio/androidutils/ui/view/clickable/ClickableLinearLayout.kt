/*
 * A LinearLayout that treats touches on its own rectangle as clicks and paints a ripple between
 * its background and its children. It uses the same wiring as ClickableLayoutDrawableView: a
 * bounds-based rectangle shared by the touch handler and the ripple drawer, with every touch event
 * routed to the handler. Here the ripple is painted at the start of dispatchDraw. A private
 * builder sets the orientation and adds the layout to a parent, and two public wrappers fix that
 * orientation to vertical or horizontal.
 */
package ru.melvovio.androidutils.ui.view.clickable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvovio.androidutils.ui.bounds_producer.createBoundsProducer
import ru.melvovio.androidutils.ui.canvas_shape.RectCanvasShape
import ru.melvovio.androidutils.ui.drawer.ripple.RippleDrawer
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.touch.TouchHandler
import ru.melvovio.androidutils.ui.view.utils.apply.addChild

@SuppressLint("ViewConstructor")
open class ClickableLinearLayout(
    context: Context,
    private val onClick: (() -> Unit)? = null,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo()
) : LinearLayout(context) {

    /**
     * Each property below depends on the ones above it, so the declaration order is also the
     * required initialization order.
     */
    private val boundsProducer = createBoundsProducer(
        view = this,
        needRelative = false
    )

    private val canvasShape = RectCanvasShape(
        boundsProducer = boundsProducer
    )

    /**
     * The reference is bound to the open method, so a subclass that overrides onClick replaces the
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
     * Returning true on every event keeps the whole gesture coming to this layout after
     * ACTION_DOWN.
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
     * A ViewGroup calls dispatchDraw even when it skips its own onDraw, and it does so after the
     * background and before the children. Drawing the ripple first therefore puts it above the
     * background and under every child.
     */
    override fun dispatchDraw(canvas: Canvas) {
        rippleDrawer.draw(canvas)
        super.dispatchDraw(canvas)
    }

}

/**
 * The orientation is set in apply before the layout reaches addChild, so the layout is already
 * oriented when the configurator is passed along with it.
 */
private fun <G : ViewGroup> G.addClickableLinearLayout(
    orientation: Int,
    onClick: (() -> Unit)? = null,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    viewConfigurator: (ClickableLinearLayout.() -> Unit)? = null
) = addChild(
    ClickableLinearLayout(
        context = context,
        onClick = onClick,
        rippleDrawInfo = rippleDrawInfo
    ).apply {
        this.orientation = orientation
    },
    viewConfigurator
)

/**
 * For example, addClickableVerticalLayout(onClick = f) builds a layout with LinearLayout.VERTICAL,
 * the default RippleDrawInfo and f as its click callback.
 */
fun <G : ViewGroup> G.addClickableVerticalLayout(
    onClick: (() -> Unit)? = null,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    viewConfigurator: (ClickableLinearLayout.() -> Unit)? = null
) = addClickableLinearLayout(
    orientation = LinearLayout.VERTICAL,
    onClick = onClick,
    rippleDrawInfo = rippleDrawInfo,
    viewConfigurator = viewConfigurator
)

fun <G : ViewGroup> G.addClickableHorizontalLayout(
    onClick: (() -> Unit)? = null,
    rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
    viewConfigurator: (ClickableLinearLayout.() -> Unit)? = null
) = addClickableLinearLayout(
    orientation = LinearLayout.HORIZONTAL,
    onClick = onClick,
    rippleDrawInfo = rippleDrawInfo,
    viewConfigurator = viewConfigurator
)
