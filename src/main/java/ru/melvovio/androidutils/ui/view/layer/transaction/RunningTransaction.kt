/*
 * Drives one transaction through its animation. The transaction starts at construction, its bunch
 * advances on each layout pass, and when the animation completes finish runs, followed by the
 * completion callback.
 */
package ru.melvovio.androidutils.ui.view.layer.transaction

import ru.melvovio.androidutils.ui.view.layer.LayerContainer
import ru.melvovio.androidutils.ui.view.layer.LayerNavigatorLayerContainerConnector
import ru.melvovio.androidutils.ui.view.layer.LayersBunch
import java.util.Stack

class RunningTransaction(
        private val transaction: LayerTransaction,
        private val stack: Stack<LayerContainer>,
        private val navigatorConnector: LayerNavigatorLayerContainerConnector,
        private val onTransactionFinishedCallback: () -> Unit
) {

    /**
     * Started during construction, so the stack may already have changed when the constructor
     * returns.
     */
    private val bunch = transaction.start(stack, navigatorConnector)

    init {
        if (bunch == null) {
            // With nothing to animate, the callback fires during construction, before the caller
            // holds the instance.
            onTransactionFinishedCallback()
        }
    }

    fun layout(
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        bunch ?: return
        val finished = bunch.layout(left, top, right, bottom)
        if (finished) {
            // finish comes before the callback, so the stack is final when the callback runs.
            transaction.finish(bunch, stack, navigatorConnector)
            onTransactionFinishedCallback()
        }
    }

}
