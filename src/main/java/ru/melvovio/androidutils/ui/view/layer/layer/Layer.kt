package ru.melvovio.androidutils.ui.view.layer.layer

import android.view.View
import ru.melvovio.androidutils.go_back_handler.GoBackHandler

/**
 * A screen, dialog or menu shown by a LayerManager. A layer may be released while covered and
 * built again later with the constructor that takes a Context; its @LayerState fields come back
 * then, and its @ManagerConnector field is filled before afterCreate.
 */
interface Layer : GoBackHandler {

    val view: View

    /**
     * A transparent layer lets the layers under it show.
     */
    val transparent: Boolean
        get() = false

    /**
     * Whether what lies under the layer is shaded.
     */
    val shading: Boolean
        get() = transparent

    fun afterCreate() = Unit

    fun beforeDestroy() = Unit

    /**
     * By default the layer does not consume a go-back.
     */
    override fun handleGoBack() = false

}

/**
 * Marks a field kept while the layer is released and given back when it is built again.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class LayerState

/**
 * Marks the field that gets the LayerManagerConnector of the manager showing the layer.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ManagerConnector
