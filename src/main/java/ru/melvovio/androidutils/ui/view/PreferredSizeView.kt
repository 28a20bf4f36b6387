/*
 * A View that hands all of its measuring to a lambda run with the view as receiver, so the lambda
 * can set the size itself. The companion builds a variant that works out each side from its
 * measure spec and a preferred pixel size.
 */
package ru.melvovio.androidutils.ui.view

import android.content.Context
import android.view.View
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement

class PreferredSizeView(
    context: Context,
    private val measuredSizeResolver: PreferredSizeView.(widthMeasureSpec: Int, heightMeasureSpec: Int) -> Unit
) : View(context) {

    companion object {

        fun fixed(
            context: Context,
            preferredWidth: DpPxGetter,
            preferredHeight: DpPxGetter
        ) = PreferredSizeView(context) { widthMeasureSpec, heightMeasureSpec ->
            val width = getDefaultMeasurement(widthMeasureSpec, preferredWidth.getPxInt(context))
            val height = getDefaultMeasurement(heightMeasureSpec, preferredHeight.getPxInt(context))
            setMeasuredDimension(width, height)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Since super is not called, the resolver must call setMeasuredDimension, or Android
        // throws IllegalStateException during layout.
        measuredSizeResolver.invoke(this, widthMeasureSpec, heightMeasureSpec)
    }

}
