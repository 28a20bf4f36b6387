/*
 * Bridges a Deferred result into a UI coroutine: each function launches through launchUI with the
 * given UiJob, awaits the value there and hands it to callbacks. The base awaitInUI does the
 * launch and registers the job through addToLockedProducer with the optional producer. The
 * Possible overloads delegate to it and only choose a callback from whether data and error are
 * null.
 */
package ru.melvovio.androidutils.coroutines

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import ru.melvovio.jutils.possible.Possible
import ru.melvovio.jutils.producer.locked_producer.JobsLockedProducer
import ru.melvovio.jutils.producer.locked_producer.addToLockedProducer

fun <T> Deferred<T>.awaitInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onFinished: suspend (value: T) -> Unit
): Job? {
    val job = launchUI(uiJob) {
        // await suspends the launched coroutine rather than the caller; if the Deferred fails,
        // await throws and onFinished is skipped.
        val result = await()
        onFinished(result)
    }
    // The launched job goes through addToLockedProducer with the possibly null producer, and that
    // call's result is what callers get back.
    return job.addToLockedProducer(jobsLockedProducer)
}

fun <T> Deferred<Possible<T>>.awaitInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit,
        onUndefined: () -> Unit
): Job? {
    return awaitInUI(uiJob, jobsLockedProducer) { possible ->
        when {
            // Data is checked first, so a Possible holding both data and error goes to onSuccess.
            possible.data != null -> onSuccess(possible.data!!)
            possible.error != null -> onError(possible.error!!)
            else -> onUndefined()
        }
    }
}

fun <T> Deferred<Possible<T>>.awaitInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onSuccess: (T) -> Unit,
        onError: (Exception?) -> Unit
): Job? {
    return awaitInUI(uiJob, jobsLockedProducer) { possible ->
        when {
            // A Possible with neither data nor error reaches onError with null.
            possible.data != null -> onSuccess(possible.data!!)
            else -> onError(possible.error)
        }
    }
}

/**
 * Only non-null data triggers onSuccess; other outcomes are dropped silently.
 */
fun <T> Deferred<Possible<T>>.awaitSuccessInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onSuccess: (T) -> Unit
): Job? = awaitInUI(uiJob, jobsLockedProducer) { possible -> possible.data?.also(onSuccess) }

/**
 * onError runs whenever error is set, even if data is also present.
 */
fun <T> Deferred<Possible<T>>.awaitErrorInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onError: (Exception) -> Unit
): Job? = awaitInUI(uiJob, jobsLockedProducer) { possible -> possible.error?.also(onError) }

fun <T> Deferred<Possible<T>>.awaitUndefinedInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onUndefined: () -> Unit
): Job? = awaitInUI(uiJob, jobsLockedProducer) { possible ->
    if (possible.data == null && possible.error == null) {
        // Runs only when neither data nor error is set.
        onUndefined()
    }
}

fun <T> Deferred<Possible<T>>.awaitSuccessOrErrorInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onSuccessOrError: (T?) -> Unit
): Job? = awaitInUI(uiJob, jobsLockedProducer) { possible ->
    if (possible.error != null || possible.data != null) {
        // For an error-only result the callback receives null.
        onSuccessOrError(possible.data)
    }
}

fun <T> Deferred<Possible<T>>.awaitSuccessOrUndefinedInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onSuccessOrUndefined: (T?) -> Unit
): Job? = awaitInUI(uiJob, jobsLockedProducer) { possible ->
    if (possible.error == null) {
        // A set error suppresses the call even with data present; an undefined result passes null.
        onSuccessOrUndefined(possible.data)
    }
}

fun <T> Deferred<Possible<T>>.awaitErrorOrUndefinedInUI(
        uiJob: UiJob,
        jobsLockedProducer: JobsLockedProducer? = null,
        onErrorOrUndefined: (Exception?) -> Unit
): Job? = awaitInUI(uiJob, jobsLockedProducer) { possible ->
    if (possible.data == null) {
        // Any result without data passes here; an undefined result passes null.
        onErrorOrUndefined(possible.error)
    }
}
