/*
 * Holds a snapshot of a layer's transparency, emergence side and whisk flag; the secondary
 * constructor copies these three values from a LayerOld.
 */
package ru.melvovio.androidutils.ui.view.layer_old

import ru.melvovio.androidutils.ui.utils.Side

data class LayerInfoOld(
        val transparent: Boolean,
        val emergenceSide: Side,
        val whiskAvailable: Boolean
) {

    constructor(layerOld: LayerOld) : this(
            layerOld.isTransparent,
            layerOld.emergenceSide,
            layerOld.isWhiskAvailable
    )

}
