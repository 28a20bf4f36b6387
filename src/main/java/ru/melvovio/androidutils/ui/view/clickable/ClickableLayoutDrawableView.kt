/*
 * A view that shows a LayoutDrawableView's content, turns touches into clicks and draws a ripple
 * behind that content. One rectangle built from the view's bounds is shared by the touch handler
 * and the ripple drawer, and the ripple drawer is also given the touch handler. Every touch event
 * is routed to that handler, which calls the overridable onClick. Each draw pass paints the ripple
 * first and the base content after it. An extension function builds the view and adds it to a
 * parent group.
 */
package ru.melvovio.androidutils.ui.view.clickable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import ru.melvovio.androidutils.context_getters.DrawableGetter
import ru.melvovio.androidutils.ui.bounds_producer.createBoundsProducer
import ru.melvovio.androidutils.ui.canvas_shape.RectCanvasShape
import ru.melvovio.androidutils.ui.drawables.layout_drawable.LayoutType
import ru.melvovio.androidutils.ui.drawables.layout_drawable.view.LayoutDrawableView
import ru.melvovio.androidutils.ui.drawer.ripple.RippleDrawer
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.utils.h_gravity.HGravity
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.androidutils.ui.view.utils.touch.TouchHandler
import ru.melvovio.androidutils.ui.view.utils.apply.addChild

/**
 * The view has no constructor taking an AttributeSet, so it can only be built from code; the
 * annotation silences the lint warning about that.
 */
@SuppressLint("ViewConstructor")
open class ClickableLayoutDrawableView(
        context: Context,
        initialContent: DrawableGetter,
        initialLayoutType: LayoutType = LayoutType.DEFAULT,
        initialGravity: HGravity = HGravity.CENTER,
        private val onClick: (() -> Unit)? = null,
        rippleDrawInfo: RippleDrawInfo = RippleDrawInfo()
) : LayoutDrawableView(
        context = context,
        initialContent = initialContent,
        initialLayoutType = initialLayoutType,
        initialGravity = initialGravity
) {

    /**
     * Properties initialize in declaration order, and each one below uses those above it, so
     * moving one earlier would hand a not-yet-set value to its constructor.
     */
    private val boundsProducer = createBoundsProducer(
            view = this,
            needRelative = false
    )

    private val canvasShape = RectCanvasShape(
            boundsProducer = boundsProducer
    )

    /**
     * The bound reference targets the open onClick method rather than the lambda, so an override
     * in a subclass is what the touch handler ends up calling.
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
     * Returning true on every event claims the gesture from its first ACTION_DOWN onward, so later
     * move and up events keep arriving here; super still receives each event for the standard View
     * handling.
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
     * The ripple is painted before super.draw, so the background and content that super.draw
     * paints land on top of it.
     */
    override fun draw(canvas: Canvas) {
        rippleDrawer.draw(canvas)
        super.draw(canvas)
    }

}

/**
 * Builds the view with the parent's own context and hands it, together with the optional
 * configurator, to addChild; whatever addChild returns is returned here.
 */
fun <G : ViewGroup> G.addClickableLayoutDrawableView(
        content: DrawableGetter,
        layoutType: LayoutType = LayoutType.DEFAULT,
        gravity: HGravity = HGravity.CENTER,
        onClick: (() -> Unit)? = null,
        rippleDrawInfo: RippleDrawInfo = RippleDrawInfo(),
        viewConfigurator: (ClickableLayoutDrawableView.() -> Unit)? = null
) = addChild(
        ClickableLayoutDrawableView(
                context = context,
                initialContent = content,
                initialLayoutType = layoutType,
                initialGravity = gravity,
                onClick = onClick,
                rippleDrawInfo = rippleDrawInfo
        ),
        viewConfigurator
)
