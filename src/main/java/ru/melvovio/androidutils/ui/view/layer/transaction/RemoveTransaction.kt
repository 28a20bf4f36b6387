/*
 * Removes layers from the top of the stack. The stack shrinks as soon as the transaction starts,
 * and the removed containers are handed to a hide animation. They stay linked to the navigator
 * until finish clears their connector.
 */
package ru.melvovio.androidutils.ui.view.layer.transaction

import ru.melvovio.androidutils.ui.view.layer.LayerContainer
import ru.melvovio.androidutils.ui.view.layer.LayerNavigatorLayerContainerConnector
import ru.melvovio.androidutils.ui.view.layer.LayerShiftInfo
import ru.melvovio.androidutils.ui.view.layer.LayerUtils
import ru.melvovio.androidutils.ui.view.layer.LayersBunch
import java.util.ArrayList
import java.util.Stack

class RemoveTransaction(
        private val layerShiftInfo: LayerShiftInfo.Hide,
        private val layersToRemoveResolver: (layers: Collection<LayerContainer>) -> Int = DEFAULT_RESOLVER
) : LayerTransaction {

    override fun start(stack: Stack<LayerContainer>, navigatorConnector: LayerNavigatorLayerContainerConnector): LayersBunch? {

        // The resolver sees the whole stack and returns how many top layers to pop, at most the
        // stack's size; zero or less (as on an empty stack) cancels the removal.
        val layersCountToRemove = layersToRemoveResolver(stack).coerceAtMost(stack.size)
        if (layersCountToRemove <= 0) return null

        // Filled top first, so the list begins with the former top layer.
        val layersToRemove = ArrayList<LayerContainer>(layersCountToRemove)
        repeat(layersCountToRemove) {
            layersToRemove.add(stack.pop())
        }

        // Runs after popping, so it sees only the layers that remain.
        LayerUtils.restoreVisibleLayers(stack)

        return LayersBunch(layersToRemove, layerShiftInfo)
    }

    override fun finish(bunch: LayersBunch, stack: Stack<LayerContainer>, navigatorConnector: LayerNavigatorLayerContainerConnector) {
        // Unlinked only once the hide animation is over.
        bunch.layerContainers.forEach { it.navigatorConnector = null }
    }

    companion object {

        /**
         * Ignores the stack and always asks for one layer; on an empty stack the cap in start
         * turns this into zero and cancels the removal.
         */
        val DEFAULT_RESOLVER: (layers: Collection<LayerContainer>) -> Int = { 1 }

    }

}
