/*
 * Shows asynchronously loaded data inside a frame. Each GetterAsync the producer emits while the
 * view is visible to the user is awaited in a UI job. The value or error becomes a
 * PresentingViewInfo, which is pushed into a state producer that the inner PresenterView renders.
 * A waiter view stacked above it gets a lock counter that is held up during every load.
 */
package ru.melvovio.androidutils.ui.view.view_presenter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ru.melvovio.androidutils.coroutines.createUIJob
import ru.melvovio.androidutils.ui.view.utils.createIsVisibleToUserProducer
import ru.melvovio.jutils.getter.base.GetterAsync
import ru.melvovio.jutils.getter.base.get
import ru.melvovio.jutils.helpers.Box
import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.StateProducerSimple
import ru.melvovio.jutils.producer.extensions.observeWhen
import ru.melvovio.jutils.producer.locked_producer.LockedProducer
import ru.melvovio.jutils.producer.locked_producer.SuspendLockedProducer

abstract class SuspendPresenterView<T>(
        context: Context,
        private val producer: Producer<GetterAsync<Unit, T>>,
        presenterViewInfo: PresenterViewInfo = PresenterViewInfo()
) : FrameLayout(context) {

    /**
     * Holds the latest PresentingViewInfo; updateView writes it and the PresenterView built from
     * it reads it.
     */
    private val presentingViewProducer = StateProducerSimple<PresentingViewInfo>()

    private val presenterView = PresenterView(context, presentingViewProducer, presenterViewInfo)

    private val isVisibleToUserProducer = createIsVisibleToUserProducer()

    /**
     * onNewErrorReceived is handed to the job factory as its error callback, so failures there
     * lead to the error view.
     */
    private val uiJob = createUIJob(isVisibleToUserProducer, this::onNewErrorReceived)

    /**
     * The count is raised at the start of each load and lowered when that load ends, so it stays
     * above zero while any load is running.
     */
    private val lockedProducer = SuspendLockedProducer()


    companion object {
        // Adapts the generator lambdas into an anonymous subclass, one lambda per abstract or open
        // hook.
        fun <T> create(
                context: Context,
                producer: Producer<GetterAsync<Unit, T>>,
                waiterViewGenerator: (LockedProducer) -> View,
                contentViewGenerator: (data: T) -> PresentingViewInfo,
                errorViewGenerator: (error: Throwable) -> PresentingViewInfo,
                isNeedUpdateDataResolver: (oldData: T, newData: T) -> Boolean = { oldData, newData -> oldData != newData },
                presenterViewInfo: PresenterViewInfo = PresenterViewInfo()
        ): SuspendPresenterView<T> = object : SuspendPresenterView<T>(
                context,
                producer,
                presenterViewInfo
        ) {

            override fun generateWaiterView(
                    lockedProducer: LockedProducer
            ): View = waiterViewGenerator(lockedProducer)

            override fun generateContentView(data: T): PresentingViewInfo = contentViewGenerator(data)

            override fun generateErrorView(error: Throwable): PresentingViewInfo = errorViewGenerator(error)

            override fun isNeedUpdateData(oldData: T, newData: T): Boolean = isNeedUpdateDataResolver(oldData, newData)

        }
    }

    protected abstract fun generateWaiterView(
            lockedProducer: LockedProducer
    ): View

    protected abstract fun generateContentView(data: T): PresentingViewInfo

    protected abstract fun generateErrorView(error: Throwable): PresentingViewInfo

    /**
     * Defaults to structural inequality, so an equal value does not rebuild the content view.
     */
    protected open fun isNeedUpdateData(oldData: T, newData: T) = oldData != newData

    init {
        addView(presenterView)
        // Added after the PresenterView, so the waiter view is stacked above it in the frame.
        addView(generateWaiterView(lockedProducer))
        // Only emissions arriving while the view counts as visible to the user are handled, and
        // each one starts its own uiJob call.
        producer.observeWhen(isVisibleToUserProducer) { deferredValue ->
            uiJob {
                try {
                    lockedProducer.incLockCount()
                    loadNewValueUnsafe(deferredValue)
                } finally {
                    lockedProducer.decLockCount()
                }

            }
        }
    }

    private suspend fun loadNewValueUnsafe(deferredValue: GetterAsync<Unit, T>) {
        val newValue = deferredValue.get()
        onNewValueReceived(newValue)
    }

    private fun onNewErrorReceived(th: Throwable) {
        // Clearing the stored value means the next value always replaces the error view, even if
        // it equals the value shown before the error.
        oldValue = null
        // Compared with equals, so the same failure received again does not rebuild the error
        // view.
        if (oldError == th) return
        oldError = th
        updateView(generateErrorView(th))
    }

    private var oldError: Throwable? = null

    private fun onNewValueReceived(newValue: T) {
        oldError = null
        // Box tells "nothing shown yet" apart from a stored null T. With Box(5) stored and 5
        // arriving, the default check gives false and nothing is redrawn.
        oldValue?.also { oldValue ->
            if (!isNeedUpdateData(oldValue.value, newValue)) {
                return
            }
        }
        oldValue = Box(newValue)
        updateView(generateContentView(newValue))
    }

    private var oldValue: Box<T>? = null

    private fun updateView(view: PresentingViewInfo) {
        presentingViewProducer.updateState(view)
    }

}
