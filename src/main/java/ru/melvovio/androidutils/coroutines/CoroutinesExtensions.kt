package ru.melvovio.androidutils.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Waits for the result inside [uiJob] and passes it to [onCompleted].
 */
fun <T: Any?> Deferred<T>.awaitInUI(
        uiJob: UiJob,
        onCompleted: suspend (T) -> Unit
) {
    // Suspends inside uiJob's scope, not the caller's, so no caller coroutine is needed.
    uiJob.launch {
        onCompleted(await())
    }
}

/**
 * Adds the Main dispatcher to this Job's context.
 */
val Job.withMainDispatcher: CoroutineContext
    get() = this + Dispatchers.Main
