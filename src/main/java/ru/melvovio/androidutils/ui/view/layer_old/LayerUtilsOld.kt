/*
 * Saves and restores, through reflection, a layer's fields annotated with LayerStateOld, keyed by
 * field name.
 */
package ru.melvovio.androidutils.ui.view.layer_old

import java.lang.reflect.Field

object LayerUtilsOld {

    /**
     * Fields holding null are left out, because the map's values are non-null Any.
     */
    fun saveLayerState(layerOld: LayerOld): HashMap<String, Any> = getLayerStateFields(layerOld)
            .asSequence()
            .mapNotNull { field ->
                field.get(layerOld)?.let { state ->
                    field.name to state
                }
            }
            .toMap()
            .let(::HashMap)

    /**
     * Every annotated field is assigned, so a name missing from the map writes null into that
     * field.
     */
    fun restoreLayerState(layerOld: LayerOld, state: HashMap<String, Any>) = getLayerStateFields(layerOld)
            .asSequence()
            .forEach { field ->
                val value = state[field.name]
                field.set(layerOld, value)
            }

    /**
     * Only fields declared on the layer's own class are scanned, not inherited ones. Annotated
     * fields are made accessible so that private ones can be read and written.
     */
    private fun getLayerStateFields(layerOld: LayerOld): List<Field> = layerOld
            .javaClass
            .declaredFields
            .filterNotNull()
            .mapNotNull { field ->
                field.annotations
                        .any { annotation ->
                            annotation.annotationClass == LayerStateOld::class
                        }
                        .also { isLayerStateField ->
                            if (isLayerStateField) {
                                field.isAccessible = true
                            }
                        }
                        .takeIf { it }
                        ?.let { field }
            }

}
