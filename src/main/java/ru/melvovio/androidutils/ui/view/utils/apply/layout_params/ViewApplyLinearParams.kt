/*
 * applyLinearParams runs a builder block on fresh LinearLayout params and sets them on the view,
 * replacing any params it had; each setter writes straight into params, so the last call wins.
 */
package ru.melvovio.androidutils.ui.view.utils.apply.layout_params

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter

/**
 * Builds LinearLayout.LayoutParams, wrapping content unless told otherwise.
 */
class LinearParamsBuilder(private val context: Context) {

    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    var height: DpPxGetter? = null
        set(value) {
            field = value
            params.height = value?.getPxInt(context) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }

    /**
     * Takes the width left over in a horizontal LinearLayout.
     */
    fun setStretchedWidth() {
        // With zero width and weight 1 the parent gives this view its weighted share of the free
        // width; alone, it gets all of it.
        params.width = 0
        params.weight = 1f
    }

}

fun <V : View> V.applyLinearParams(builder: LinearParamsBuilder.() -> Unit): V = apply {
    layoutParams = LinearParamsBuilder(context).apply(builder).params
}
