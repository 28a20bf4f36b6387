/*
 * Keeps one layer of a fixed class, tearing it down and rebuilding it on demand through a
 * constructor taking a single Context, found by reflection. The initial layer supplies only its
 * class, so the container starts empty until restoreLayer runs. clean calls onDestroy, saves state
 * into the state map and detaches the view. restoreLayer builds an instance, fills it from that
 * map, calls onCreate and attaches its view.
 */
package ru.melvovio.androidutils.ui.view.layer

import android.content.Context
import java.lang.reflect.Constructor

class LayerContainer(
        initialLayer: Layer
) {

    private val layerClass = initialLayer::class.java as Class<Layer>
    private val layerConstructor by lazy { findConstructor() }

    private val layerState = LayerStateMap()

    private var layer: Layer? = null

    val existenceLayer: Layer?
        get() = layer

    var navigatorConnector: LayerNavigatorLayerContainerConnector? = null
        set(value) {
            // An existing view moves from the old connector to the new one, so it is never left
            // attached to both.
            existenceLayer?.also {
                navigatorConnector?.removeLayerView(it)
            }
            field = value
            existenceLayer?.also {
                value?.addLayerView(it)
            }
        }

    fun clean() {
        layer?.onDestroy()
        layerState.scan(layer)
        layer?.also { navigatorConnector?.removeLayerView(it) }
        layer = null
    }

    fun restoreLayer(context: Context) {
        // A second call while a layer exists does nothing, so no duplicate view is added.
        if (layer != null) return
        layer = newLayerInstance(context).also { newLayer ->
            navigatorConnector?.addLayerView(newLayer)
        }
    }

    fun layout(left: Int, top: Int, right: Int, bottom: Int) {
        layer?.view?.layout(left, top, right, bottom)
    }

    private fun newLayerInstance(context: Context): Layer {
        return layerConstructor.newInstance(context)!!.also { instance ->
            layerState.fill(instance)
            instance.onCreate()
        }
    }

    /**
     * Throws when the class has no public constructor whose only parameter is Context.
     */
    private fun findConstructor(): Constructor<Layer> = (layerClass
            .constructors
            .find { it.parameterTypes.size == 1 && it.parameterTypes[0] == Context::class.java }
            ?: throw RuntimeException("Unable instantiate ${layerClass.name}, there is no constructor(Context)")) as Constructor<Layer>

}
