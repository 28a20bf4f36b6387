/*
 * Lets a layer reach the manager showing it: it can read the manager's state and view context,
 * push another layer, optionally clearing the stack, and go back.
 */
package ru.melvovio.androidutils.ui.view.layer.manager

import android.content.Context
import ru.melvovio.androidutils.go_back_handler.GoBackHandler
import ru.melvovio.androidutils.ui.view.layer.layer.Layer
import ru.melvovio.androidutils.ui.view.layer.transaction.TransactionInfo

/**
 * What a layer may ask of the manager showing it.
 */
interface LayerManagerConnector : GoBackHandler {

    val defaultTransactionInfo: TransactionInfo

    val isEmpty: Boolean

    val canGoBack: Boolean

    val viewContext: Context

    /**
     * The default transaction info is read from the implementing manager on each call.
     */
    fun showLayer(
        layer: Layer,
        clearStack: Boolean = false,
        transactionInfo: TransactionInfo = defaultTransactionInfo
    )

    fun goBack(): Boolean

}
