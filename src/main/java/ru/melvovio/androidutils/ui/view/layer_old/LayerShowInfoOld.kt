/*
 * Pairs a layer class with an initial state map keyed by name.
 */
package ru.melvovio.androidutils.ui.view.layer_old

data class LayerShowInfoOld(
        val layerOldClass: Class<out LayerOld>,
        val initialState: HashMap<String, Any>
)
