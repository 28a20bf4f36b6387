/*
 * Copies the values of fields marked with LayerState out of a layer into a map keyed by field
 * name, and writes them back into a layer later. scan fills the map and fill reads it, so fill has
 * nothing to write until a scan has run. Both lock the instance, so a scan and a fill never
 * interleave.
 */
package ru.melvovio.androidutils.ui.view.layer

import ru.melvovio.androidutils.ui.view.layer.layer.Layer
import ru.melvovio.androidutils.ui.view.layer.layer.LayerState
import ru.melvovio.jutils.getter.ParamGetter
import java.lang.reflect.Field

class LayerStateMap {

    private val values = HashMap<String, Any>()

    private val stateFields = ParamGetter(::getLayerStateFields)

    @Suppress("unused")
    fun scan(layer: Layer?) = synchronized(this) {
        // Clearing first means a null layer leaves nothing for a later fill.
        values.clear()
        layer ?: return@synchronized
        stateFields(layer).forEach { field ->
            val value = field[layer] ?: return@forEach
            values[field.name] = value
        }
    }

    @Suppress("unused")
    fun fill(layer: Layer?) = synchronized(this) {
        layer ?: return@synchronized
        stateFields(layer).forEach { field ->
            val value = values[field.name] ?: return@forEach
            // Fields are matched by name only; the reflective set throws if the stored value does
            // not fit the field's type.
            field[layer] = value
        }
    }

    private fun getLayerStateFields(layer: Layer): List<Field> = layer
        .javaClass
        .declaredFields
        .filterNotNull()
        .filter { field ->
            val isStateField = field.annotations.any { it.annotationClass == LayerState::class }
            if (isStateField) {
                // Made accessible so private state fields can be read and set.
                field.isAccessible = true
            }
            isStateField
        }

}
