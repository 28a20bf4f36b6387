/*
 * Keeps one layer of a stack live or dormant. get returns the live layer, or creates one: the
 * instance given at construction the first time, and after that a new instance from the Context
 * constructor with its saved state filled in. Creation puts the connector into @ManagerConnector
 * fields, calls afterCreate and adds the view; release saves the state, calls beforeDestroy and
 * removes the view.
 */
package ru.melvovio.androidutils.ui.view.layer.layer

import android.content.Context
import ru.melvovio.androidutils.ui.view.layer.LayerStateMap
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManagerConnector
import ru.melvovio.androidutils.ui.view.layer.manager.LayerViewContainer
import ru.melvovio.androidutils.ui.view.layer.transaction.TransactionInfo

/**
 * Holds a layer of a LayerManager: creates it (its view goes into viewContainer) and releases it,
 * keeping its @LayerState fields to build it again.
 */
class LayerWrapper(
    private val context: Context,
    layer: Layer,
    private val viewContainer: LayerViewContainer,
    private val managerConnector: LayerManagerConnector,
    val transactionInfo: TransactionInfo
) {

    /**
     * Kept so that rebuild can make a new instance; the class needs a public constructor taking
     * only a Context.
     */
    private val layerClass = layer.javaClass

    val transparent = layer.transparent

    private var notCreated: Layer? = layer

    var existenceLayer: Layer? = null
        private set

    private val state = LayerStateMap()

    fun get(): Layer = existenceLayer ?: create(notCreated ?: rebuild())

    private fun rebuild(): Layer = layerClass
        .getConstructor(Context::class.java)
        .newInstance(context)
        .also(state::fill)

    private fun create(layer: Layer): Layer {
        notCreated = null
        // declaredFields lists only fields declared in the layer's own class, not inherited ones.
        layer.javaClass.declaredFields
            .filter { field -> field.annotations.any { it.annotationClass == ManagerConnector::class } }
            .forEach { field ->
                field.isAccessible = true
                field[layer] = managerConnector
            }
        existenceLayer = layer
        layer.afterCreate()
        viewContainer.addLayer(layer)
        return layer
    }

    fun release() {
        val layer = existenceLayer ?: return
        state.scan(layer)
        layer.beforeDestroy()
        viewContainer.removeLayer(layer)
        existenceLayer = null
    }

    fun handleGoBack() = existenceLayer?.handleGoBack() ?: false

}
