/*
 * A plain View that hands all of its measuring to a lambda given at construction. onMeasure runs
 * that lambda with the view as receiver, and the lambda reports its result through
 * setMeasuredSize. The fixed factory builds a view whose defaults are preferred sizes.
 */
package ru.melvovio.androidutils.ui.view.prefered_size_view

import android.content.Context
import android.view.View
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.ui.view.utils.getDefaultMeasurement

class PreferredSizeView(
    context: Context,
    private val measuredSizeResolver: PreferredSizeView.(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) -> Unit,
) : View(context),
    MeasuredDemensionSetter {

    companion object {

        /**
         * On each pass, the dp getters are turned into pixels with the view's context and used as
         * defaults for the parent's specs.
         */
        fun fixed(
            context: Context,
            preferredWidth: DpPxGetter,
            preferredHeight: DpPxGetter,
        ) = PreferredSizeView(context) { widthMeasureSpec: Int, heightMeasureSpec: Int ->
            val width = this.getDefaultMeasurement(
                spec = widthMeasureSpec,
                default = preferredWidth.getPxInt(context)
            )
            val height = this.getDefaultMeasurement(
                spec = heightMeasureSpec,
                default = preferredHeight.getPxInt(context)
            )
            setMeasuredSize(width, height)
        }

    }

    /**
     * Makes the protected setMeasuredDimension reachable for resolvers written outside this class.
     */
    override fun setMeasuredSize(width: Int, height: Int) =
        setMeasuredDimension(width, height)

    /**
     * If the resolver never calls setMeasuredSize, Android's measure pass throws an
     * IllegalStateException.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        measuredSizeResolver.invoke(this, widthMeasureSpec, heightMeasureSpec)

}
