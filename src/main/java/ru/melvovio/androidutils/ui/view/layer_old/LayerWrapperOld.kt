/*
 * Keeps a layer's class and saved state map so the layer object can be dropped and rebuilt on
 * demand, even after a trip through a Parcel. restoreLayer is the getter's onNeedValue: it builds
 * the layer through its Context constructor, refills it from state, then calls onStateFilled.
 * actualizeLayerState goes the other way, copying a live layer's state back and optionally
 * releasing the layer.
 */
package ru.melvovio.androidutils.ui.view.layer_old

import android.content.Context
import android.os.Parcel
import ru.melvovio.jutils.getter.mutable.MutableParamGetter

class LayerWrapperOld private constructor(
    private val layerOldClass: Class<out LayerOld>,
    initialState: HashMap<String, Any>,
    layerOld: LayerOld? = null
) {

    /**
     * Replaced, not mutated, whenever actualizeLayerState finds a live layer; restoreLayer reads
     * it, so a layer rebuilt after release starts from the last saved state.
     */
    var state: HashMap<String, Any> = initialState
        private set

    val layerIfExists: LayerOld?
        get() = layerGetter.getExistence()

    private val layerGetter =
        MutableParamGetter(
            initOnce = null,
            onNeedValue = this::restoreLayer
        )

    private val layerInfoGetter =
        MutableParamGetter<Context, LayerInfoOld>(
            onNeedValue = { context -> LayerInfoOld(layerOld = layerGetter.get(context)) }
        )

    /**
     * Runs after both getters are initialized, since field initializers run in declaration order.
     * When a layer is passed in, state stays the empty map until actualizeLayerState saves it.
     */
    init {
        if (layerOld != null) {
            layerGetter.setValue(layerOld)
            layerInfoGetter.setValue(LayerInfoOld(layerOld))
        }
    }

    fun getLayer(context: Context) = layerGetter.get(context)

    fun getLayerInfo(context: Context) = layerInfoGetter.get(context)

    /**
     * State is saved before any release, so releasing when no layer exists only clears the getter
     * and keeps the previous state.
     */
    fun actualizeLayerState(releaseLayer: Boolean) {
        layerGetter.getExistence()?.let { layer ->
            layer.actualizeState()
            state = LayerUtilsOld.saveLayerState(layer)
        }
        if (releaseLayer) {
            layerGetter.clear()
        }
    }

    private fun restoreLayer(context: Context): LayerOld {
        val result = newLayerInstance(context, layerOldClass)
        LayerUtilsOld.restoreLayerState(result, state)
        result.onStateFilled()
        return result
    }

    /**
     * Writes the class name, then the state; the Parcel constructor reads them back in that order.
     */
    fun saveToParcel(parcel: Parcel) {
        parcel.writeString(layerOldClass.name)
        parcel.writeSerializable(state)
    }

    constructor(layerOldClass: Class<out LayerOld>, layerState: HashMap<String, Any>) :
            this(
                layerOldClass = layerOldClass,
                initialState = layerState,
                layerOld = null
            )

    constructor(layerShowInfoOld: LayerShowInfoOld) :
            this(
                layerOldClass = layerShowInfoOld.layerOldClass,
                initialState = layerShowInfoOld.initialState,
                layerOld = null
            )

    constructor(parcel: Parcel) :
            this(
                layerOldClass = Class.forName(parcel.readString()!!) as Class<out LayerOld>,
                initialState = parcel.readSerializable() as HashMap<String, Any>,
                layerOld = null
            )

    constructor(layerOld: LayerOld) :
            this(
                layerOldClass = layerOld::class.java,
                initialState = HashMap(),
                layerOld = layerOld
            )

    companion object {

        private fun newLayerInstance(
            context: Context,
            layerOldClass: Class<out LayerOld>
        ): LayerOld {
            // Takes the first public constructor whose single parameter is exactly Context; a
            // constructor that takes a Context subclass does not match.
            return layerOldClass.constructors
                .firstOrNull { constructor ->
                    val parameters = constructor.parameterTypes
                    parameters.size == 1 && parameters[0] == Context::class.java
                }
                ?.let { it.newInstance(context) as LayerOld }
                ?: throw RuntimeException("Unable instantiate ${layerOldClass.name}, there is no constructor(Context)")
        }

    }

}
