/*
 * Sizes the waiter from a single radius: the line thickness is a fraction of that radius, and the
 * preferred size is derived from both.
 */
package ru.melvovio.androidutils.ui.view.waiter.material.drawer.params

import android.graphics.Paint
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp12
import ru.melvovio.androidutils.context_getters.dp_px.dp16
import ru.melvovio.androidutils.context_getters.dp_px.dp24

data class MaterialWaiterSize(
        val radius: DpPxGetter,
        val lineWidthByRadius: Float = 0.2f,
        val lineCap: Paint.Cap = Paint.Cap.BUTT
) {

    companion object {

        private val ADDITIONAL_SIZE_TO_PREFERRED = DpPxGetter.px(2)

        val SMALL = MaterialWaiterSize(radius = dp12)
        val MEDIUM = MaterialWaiterSize(radius = dp16)
        val LARGE = MaterialWaiterSize(radius = dp24)

        val DEFAULT: MaterialWaiterSize = LARGE

    }

    val lineWidth = radius * lineWidthByRadius
    /**
     * The preferred size is the diameter plus one line width plus 2 px; for LARGE, this is 48 dp +
     * 4.8 dp + 2 px.
     */
    val preferredSize: DpPxGetter = radius * 2 + lineWidth + ADDITIONAL_SIZE_TO_PREFERRED

}
