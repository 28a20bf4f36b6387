/*
 * Receives layer views to attach to, or detach from, a view hierarchy.
 */
package ru.melvovio.androidutils.ui.view.layer.manager

import ru.melvovio.androidutils.ui.view.layer.layer.Layer

interface LayerViewContainer {

    fun addLayer(layer: Layer)
    fun removeLayer(layer: Layer)

}
