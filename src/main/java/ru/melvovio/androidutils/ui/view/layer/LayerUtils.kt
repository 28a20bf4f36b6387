/*
 * Holds helpers that the add and remove transactions call on layer containers.
 */
package ru.melvovio.androidutils.ui.view.layer

object LayerUtils  {

    fun cleanLayers(layers: Collection<LayerContainer>) {

    }

    fun restoreVisibleLayers(layers: Collection<LayerContainer>) {

    }

}
