/*
 * Drawing is delegated to a WaiterDrawer, which is measured at its preferred size plus padding and
 * bounded to the padded area. The lock state is turned into a smoothed stream of fractions. Each
 * fraction is applied on the main thread, where it sets visibility and triggers a redraw. While
 * the fraction is above zero, each draw schedules another, so the spinner keeps moving.
 */
package ru.melvovio.androidutils.ui.view.waiter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import ru.melvovio.androidutils.animations.smooth
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement
import ru.melvovio.androidutils.ui.view.utils.horizontalPaddingSum
import ru.melvovio.androidutils.ui.view.utils.verticalPaddingSum
import ru.melvovio.androidutils.ui.view.waiter.drawer.WaiterDrawer
import ru.melvovio.androidutils.ui.view.waiter.material.drawer.MaterialWaiterDrawer
import ru.melvovio.androidutils.utils.runUi
import ru.melvovio.jutils.producer.extensions.toFloat
import ru.melvovio.jutils.producer.locked_producer.LockedProducer

/**
 * A spinner shown while lockedProducer is locked; it fades in and out as the lock comes and goes,
 * and takes no touches once hidden.
 */
@SuppressLint("ViewConstructor")
class WaiterView(
        context: Context,
        val lockedProducer: LockedProducer = LockedProducer(),
        private val drawer: WaiterDrawer = MaterialWaiterDrawer(context)
) : View(context) {

    /**
     * The latest smoothed fraction, from 0 (hidden) to 1 (fully shown); it is passed to the drawer
     * as its fade.
     */
    private var visibilityPercentage = 0f

    /**
     * Smoothing makes the spinner fade as the lock changes instead of appearing or vanishing at
     * once.
     */
    private val visibilityProducer = lockedProducer.toFloat().smooth()

    /**
     * runUi keeps view changes on the main thread, whichever thread emits the value.
     */
    private val onVisibilityChanged: (Float) -> Unit = { percentage ->
        runUi {
            visibilityPercentage = percentage
            // INVISIBLE rather than GONE keeps the measured room, so the surrounding layout does
            // not shift when the spinner hides.
            visibility = if (percentage > 0f) VISIBLE else INVISIBLE
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same function instance is detached later, so the subscription is removed.
        visibilityProducer.attach(onVisibilityChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visibilityProducer.detach(onVisibilityChanged)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
            getDefaultMeasurement(widthMeasureSpec, drawer.getPreferredWidth() + horizontalPaddingSum),
            getDefaultMeasurement(heightMeasureSpec, drawer.getPreferredHeight() + verticalPaddingSum)
    )

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The drawer gets the padded area; it centres its arc in these bounds.
        drawer.setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer.draw(canvas, visibilityPercentage)
        // The spinner turns as long as it shows.
        if (visibilityPercentage > 0f) postInvalidateOnAnimation()
    }

}
