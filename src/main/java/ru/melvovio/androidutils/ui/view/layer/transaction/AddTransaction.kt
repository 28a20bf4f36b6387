/*
 * Puts new layers on top of the layer stack. The layers are wrapped in containers at construction
 * and linked to the navigator when the transaction starts. They join the stack only after their
 * show animation finishes, so until then the stack keeps its old content.
 */
package ru.melvovio.androidutils.ui.view.layer.transaction

import ru.melvovio.androidutils.ui.view.layer.Layer
import ru.melvovio.androidutils.ui.view.layer.LayerContainer
import ru.melvovio.androidutils.ui.view.layer.LayerNavigatorLayerContainerConnector
import ru.melvovio.androidutils.ui.view.layer.LayerShiftInfo
import ru.melvovio.androidutils.ui.view.layer.LayerUtils
import ru.melvovio.androidutils.ui.view.layer.LayersBunch
import java.util.Stack

class AddTransaction(
        private val layerShiftInfo: LayerShiftInfo.Show,
        vararg layers: Layer
) : LayerTransaction {

    /**
     * Kept in the given order, which becomes bottom-to-top order on the stack.
     */
    private val containers: List<LayerContainer> = layers.map(::LayerContainer)
        .also { LayerUtils.cleanLayers(it) }


    override fun start(stack: Stack<LayerContainer>, navigatorConnector: LayerNavigatorLayerContainerConnector): LayersBunch {

        containers.forEach { it.navigatorConnector = navigatorConnector }

        return LayersBunch(containers, layerShiftInfo)
    }

    override fun finish(bunch: LayersBunch, stack: Stack<LayerContainer>, navigatorConnector: LayerNavigatorLayerContainerConnector) {
        // Added only after the animation, with the last given layer ending on top.
        stack.addAll(bunch.layerContainers)
        LayerUtils.cleanLayers(stack)
    }

}
