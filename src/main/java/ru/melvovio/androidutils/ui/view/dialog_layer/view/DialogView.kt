package ru.melvovio.androidutils.ui.view.dialog_layer.view

import android.view.View
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManagerConnector

/**
 * A view that can be the content of a DialogLayer.
 */
interface DialogView

/**
 * Builds the content view of a DialogLayer; the connector lets the content close the dialog.
 */
interface DialogViewBuilder<V : DialogView, I> {

    /**
     * Called with the connector of the manager showing the dialog; the built view may keep it.
     */
    fun build(managerConnector: LayerManagerConnector): View

}
