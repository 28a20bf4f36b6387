/*
 * Links a shape ripple drawer to a view. Motion events from the touch handler feed the drawer, and
 * the drawer's updates invalidate the view only while the visibility producer allows.
 */
package ru.melvovio.androidutils.ui.drawer.ripple

import android.graphics.Canvas
import android.view.View
import ru.melvovio.androidutils.ui.drawer.ripple.info.RippleDrawInfo
import ru.melvovio.androidutils.ui.ripple.RippleDrawerShapeInfo
import ru.melvovio.androidutils.ui.view.utils.touch.TouchHandler
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.extensions.observeWhen
import ru.melvovio.androidutils.ui.ripple.RippleDrawer as ShapeRippleDrawer

/**
 * A ripple in shape that follows the touches of touchHandler and redraws invalidator while the
 * user sees it.
 */
class RippleDrawer(
        invalidator: View,
        isVisibleToUserProducer: Producer<Boolean>,
        shape: RippleDrawerShapeInfo,
        touchHandler: TouchHandler,
        rippleDrawInfo: RippleDrawInfo
) {

    /**
     * Aliased import, because this class has the same name.
     */
    private val drawer = ShapeRippleDrawer(invalidator.context, shape, rippleDrawInfo)

    init {
        touchHandler.attach(drawer::handleMotionEvent)
        // Redraw requests are tied to visibility, so a hidden view is not invalidated on each
        // update.
        drawer.observeWhen(isVisibleToUserProducer) { invalidator.invalidate() }
    }

    fun draw(canvas: Canvas) = drawer.draw(canvas)

}
