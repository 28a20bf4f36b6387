/*
 * Lets a layer container attach and detach its layer's view in the hosting navigator.
 */
package ru.melvovio.androidutils.ui.view.layer

interface LayerNavigatorLayerContainerConnector {

    fun addLayerView(layer: Layer)

    fun removeLayerView(layer: Layer)

}
