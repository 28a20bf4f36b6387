package ru.melvovio.androidutils.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ru.melvovio.jutils.producer.Producer

/**
 * Runs blocks on the main thread. With onError, a block's exception goes there instead of the
 * thread's uncaught exception handler.
 */
class UiJob(onError: ((Throwable) -> Unit)? = null) {

    /**
     * With a SupervisorJob, one failing block does not cancel the other blocks.
     */
    private val job = SupervisorJob()

    /**
     * An exception handler is added only when onError is given.
     */
    private val scope = CoroutineScope(
            onError?.let { job.withMainDispatcher + CoroutineExceptionHandler { _, error -> it(error) } }
                    ?: job.withMainDispatcher
    )

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    operator fun invoke(block: suspend CoroutineScope.() -> Unit) = launch(block)

    /**
     * This cancels running blocks, but the job stays active, so later launches still run.
     */
    internal fun cancelChildren() = job.cancelChildren()

}

/**
 * This UiJob has no error handler and no visibility-based cancellation.
 */
fun createUIJob() = UiJob()

/**
 * Running blocks are cancelled when the user stops seeing what they work for.
 */
fun createUIJob(isVisibleToUserProducer: Producer<Boolean>, onError: (Throwable) -> Unit) =
        UiJob(onError).also { uiJob ->
            isVisibleToUserProducer.attach { visible -> if (!visible) uiJob.cancelChildren() }
        }

/**
 * Same as uiJob.launch(block).
 */
fun launchUI(uiJob: UiJob, block: suspend CoroutineScope.() -> Unit): Job = uiJob.launch(block)
