/*
 * Keeps a Layer's class and a saved state map so that the layer can be rebuilt on demand, written
 * to a Parcel and read back. Layer creation is handed to layerGetter, whose value-wanted block is
 * restoreLayer, and layerInfoGetter wraps whatever layerGetter yields for the same Context in a
 * LayerInfo. The state field is refreshed from a live layer only in actualizeLayerState, so call
 * it before saveToParcel if the parcel should hold the layer's current values.
 */
package ru.melvovio.androidutils.ui.view.layer

import android.content.Context
import android.os.Parcel

import ru.melvovio.jutils.getter.mutable.MutableParamGetter

class LayerWrapper private constructor(

    private val layerClass: Class<out Layer>,

    initialState: HashMap<String, Any>,

    layer: Layer? = null

) {

    constructor(
        layerClass: Class<out Layer>,
        layerState: HashMap<String, Any>
    ) : this(
        layerClass,
        layerState,
        null
    )

    constructor(layerShowInfo: LayerShowInfo) : this(
        layerShowInfo.layerClass,
        layerShowInfo.initialState
    )

    constructor(parcel: Parcel) : this(
        readLayerClass(parcel),
        readLayerState(parcel)
    )

    /**
     * Wrapping a live layer starts with an empty state map, which stays empty until
     * actualizeLayerState copies the layer's state into it.
     */
    constructor(layer: Layer) : this(
        layer.javaClass,
        HashMap(),
        layer
    )

    companion object {

        // Layers are created through their public constructor(Context)
        private fun newLayerInstance(
            context: Context,
            layerClass: Class<out Layer>
        ): Layer {
            // The match is exact, so a constructor declared to take a Context subclass such as
            // Activity is not found.
            val contextConstructor = layerClass.constructors.find { constructor ->
                constructor.parameterTypes.size == 1
                        && constructor.parameterTypes[0] == android.content.Context::class.java
            } ?: throw RuntimeException("Unable instantiate ${layerClass.name}, there is no constructor(Context)")

            return contextConstructor.newInstance(context) as Layer
        }

        private fun readLayerClass(parcel: Parcel): Class<out Layer> {
            // Fails with a NullPointerException if the parcel holds a null string at this
            // position.
            val name = parcel.readString()!!
            return Class.forName(name) as Class<out Layer>
        }

        private fun readLayerState(parcel: Parcel): HashMap<String, Any> =
            parcel.readSerializable() as HashMap<String, Any>

    }

    var state = initialState
        private set

    private val layerGetter = MutableParamGetter<Context, Layer>(
        null,
        valueWantedBlock = this::restoreLayer
    )

    private val layerInfoGetter = MutableParamGetter<Context, LayerInfo>(
        valueWantedBlock = {
            LayerInfo(layerGetter.get(it))
        }
    )

    init {
        // Seeds both getters with the supplied layer and its LayerInfo instead of leaving them to
        // their value-wanted blocks.
        layer?.let {
            layerGetter.setValue(it)
            layerInfoGetter.setValue(LayerInfo(it))
        }
    }

    fun getLayerIfExists() =
        layerGetter.getExistence()

    fun getLayer(context: Context) =
        layerGetter[context]

    fun getLayerInfo(context: Context) =
        layerInfoGetter[context]

    fun actualizeLayerState(releaseLayer: Boolean) {
        layerGetter.getExistence()?.also { layer ->
            layer.actualizeState()
            state = LayerUtils.saveLayerState(layer)
        }

        if (releaseLayer) {
            layerGetter.clear()
        }
    }

    /**
     * State is applied before onStateFilled, so that hook runs after the restored values are in
     * place.
     */
    private fun restoreLayer(context: Context): Layer {
        val result = newLayerInstance(context, layerClass)
        LayerUtils.restoreLayerState(result, state)
        result.onStateFilled()
        return result
    }

    fun saveToParcel(parcel: Parcel) {
        // Writes the class name before the state, which is the order in which readLayerClass and
        // readLayerState consume them in the parcel constructor.
        parcel.writeString(layerClass.name)
        parcel.writeSerializable(state)
    }

}
