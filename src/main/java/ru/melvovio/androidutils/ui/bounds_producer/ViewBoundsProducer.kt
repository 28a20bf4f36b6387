/*
 * Turns a view's layout changes into a producer of RectF bounds. The layout listener is registered
 * only while someone listens. The current bounds are pushed on first attach when the view is
 * already laid out.
 */
package ru.melvovio.androidutils.ui.bounds_producer

import android.graphics.RectF
import android.view.View
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.StateProducer

/**
 * The view's bounds after each layout: in its parent's coordinates when needRelative, else from
 * (0, 0) in its own.
 */
fun createBoundsProducer(view: View, needRelative: Boolean): Producer<RectF> =
        ViewBoundsProducer(view, needRelative)

private class ViewBoundsProducer(
        private val view: View,
        private val needRelative: Boolean
) : StateProducer<RectF>() {

    private val layoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        update(left, top, right, bottom)
    }

    // Example: left 10, top 20, right 110, bottom 70 gives (10, 20, 110, 70) when relative, else
    // (0, 0, 100, 50).
    private fun update(left: Int, top: Int, right: Int, bottom: Int) = updateIfChanged(
            if (needRelative) RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            else RectF(0f, 0f, (right - left).toFloat(), (bottom - top).toFloat())
    )

    override fun onFirstAttached() {
        view.addOnLayoutChangeListener(layoutListener)
        // Without this, a listener attaching after layout would get nothing until the next layout
        // pass.
        if (view.isLaidOut) update(view.left, view.top, view.right, view.bottom)
    }

    override fun onLastDetached() = view.removeOnLayoutChangeListener(layoutListener)

}
