package ru.melvovio.androidutils.ui.view.view_changer

import android.graphics.Canvas
import android.view.View

/**
 * Draws over a view while a ViewChanger changes views; the canvas is at the view's top-left.
 */
interface ViewDecorationDrawer {

    /**
     * showing is true for the incoming view. onTop tells whether this view is drawn over the other
     * one.
     */
    fun draw(
            canvas: Canvas,
            view: View,
            showing: Boolean,
            showingHidingPercentage: Float,
            scrollFactor: Float,
            onTop: Boolean
    )

}
