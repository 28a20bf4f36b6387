/*
 * Immutable settings read by DialogLayer: margins on each axis (dp32 by default) and container
 * drawer options. DEFAULT is the layer's starting value and create's default argument.
 */
package ru.melvovio.androidutils.ui.view.dialog_layer

import ru.melvovio.androidutils.context_getters.dp_px.DpPxGetter
import ru.melvovio.androidutils.context_getters.dp_px.dp32
import ru.melvovio.androidutils.ui.view.dialog_layer.container.DialogContainerDrawerInfo

data class DialogLayerInfo(
    val marginHorizontal: DpPxGetter = dp32,
    val marginVertical: DpPxGetter = dp32,
    val containerDrawerInfo: DialogContainerDrawerInfo = DialogContainerDrawerInfo.DEFAULT
) {

    companion object {
        val DEFAULT = DialogLayerInfo()
    }

}
