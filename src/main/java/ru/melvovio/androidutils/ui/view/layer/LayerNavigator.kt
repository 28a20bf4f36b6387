/*
 * Works as a view group that stacks layer containers and runs queued layer transactions one at a
 * time. Each transaction's onDone callback polls the next one from the queue, so at most one
 * RunningTransaction exists and the field is reset to null once the queue is empty. Containers
 * attach and detach their layer views through the connector methods, which add or remove children
 * of this group.
 */
package ru.melvovio.androidutils.ui.view.layer

import android.content.Context
import android.view.ViewGroup
import java.util.LinkedList
import java.util.Stack
import ru.melvovio.androidutils.ui.view.layer.transaction.LayerTransaction
import ru.melvovio.androidutils.ui.view.layer.transaction.RunningTransaction
import ru.melvovio.androidutils.ui.view.utils.forEachChildren
import ru.melvovio.androidutils.ui.view.utils.getMaxMeasurement
import ru.melvovio.androidutils.ui.view.utils.makeExactlyMeasureSpec

class LayerNavigator(context: Context) : ViewGroup(context), LayerNavigatorLayerContainerConnector {

    private val transactions = LinkedList<LayerTransaction>()
    private val stack = Stack<LayerContainer>()
    private var runningTransaction: RunningTransaction? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every container and the running transaction get the full bounds from the origin, so the
        // layers overlap exactly.
        stack.forEach { it.layout(0, 0, width, height) }
        runningTransaction?.layout(0, 0, width, height)
    }

    private fun onNeedRequestLayout(unit: Unit) = requestLayout()

    private fun startNextTransactionIfExists() {
        val newTransaction = transactions.poll()
        if (newTransaction == null) {
            runningTransaction = null
            return
        }
        runningTransaction = RunningTransaction(
                transaction = newTransaction,
                stack = stack,
                connector = this,
                onDone = this::startNextTransactionIfExists
        )
    }

    override fun addLayerView(layer: Layer) {
        addView(layer.view)
    }

    override fun removeLayerView(layer: Layer) {
        removeView(layer.view)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE is passed as the fallback limit for each dimension.
        val maxWidth = getMaxMeasurement(widthMeasureSpec, Int.MAX_VALUE)
        val maxHeight = getMaxMeasurement(heightMeasureSpec, Int.MAX_VALUE)
        val childWidthMeasureSpec = makeExactlyMeasureSpec(maxWidth)
        val childHeightMeasureSpec = makeExactlyMeasureSpec(maxHeight)
        // Each child is measured exactly at the navigator's size, so every layer view fills it.
        forEachChildren { it.measure(childWidthMeasureSpec, childHeightMeasureSpec) }
        setMeasuredDimension(maxWidth, maxHeight)
    }

}
