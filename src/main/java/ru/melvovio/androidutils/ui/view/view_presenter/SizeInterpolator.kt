package ru.melvovio.androidutils.ui.view.view_presenter

import android.content.Context
import android.view.View
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

/**
 * A PresenterView's size on one axis while it changes views: by default it goes from the old view's
 * size to the new one's (0 for no view).
 */
open class SizeInterpolator {

    /**
     * oldSize and newSize are the measured sizes of the old and new views, null where there is none.
     */
    open fun getSize(spec: Int, oldSize: Int?, newSize: Int?, percentage: Float): Int =
            lerp(oldSize ?: 0, newSize ?: 0, percentage)

    /**
     * Example: from 100 to 300 at 0.25 gives 150. toInt truncates toward zero.
     */
    protected fun lerp(from: Int, to: Int, percentage: Float) = (from + (to - from) * percentage).toInt()

    companion object {

        /**
         * All the room the measure spec gives; without a limit, the larger view.
         */
        val MAX = object : SizeInterpolator() {
            // UNSPECIFIED has no size to fill, so the larger view is used. In every case
            // percentage is ignored.
            override fun getSize(spec: Int, oldSize: Int?, newSize: Int?, percentage: Float) =
                    if (View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED) maxOf(oldSize ?: 0, newSize ?: 0)
                    else View.MeasureSpec.getSize(spec)
        }

        /**
         * size while a view is shown, 0 while none is, moving between them during a change.
         */
        fun create(context: Context, size: DpPxGetter) = object : SizeInterpolator() {
            // Converted once, at creation, with the given context.
            private val sizePx = size.getPxInt(context)
            override fun getSize(spec: Int, oldSize: Int?, newSize: Int?, percentage: Float) =
                    lerp(if (oldSize != null) sizePx else 0, if (newSize != null) sizePx else 0, percentage)
        }

    }

}
