/*
 * A two-phase contract for changing the layer stack: start may change the stack and returns the
 * bunch to animate, or null when there is nothing to animate; finish is called once that bunch's
 * animation completes.
 */
package ru.melvovio.androidutils.ui.view.layer.transaction

import ru.melvovio.androidutils.ui.view.layer.LayerContainer
import ru.melvovio.androidutils.ui.view.layer.LayerNavigatorLayerContainerConnector
import ru.melvovio.androidutils.ui.view.layer.LayersBunch
import java.util.Stack

interface LayerTransaction {

    fun start(stack: Stack<LayerContainer>, navigatorConnector: LayerNavigatorLayerContainerConnector): LayersBunch?

    fun finish(bunch: LayersBunch, stack: Stack<LayerContainer>, navigatorConnector: LayerNavigatorLayerContainerConnector)

}
