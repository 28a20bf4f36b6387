/*
 * Tests awaiting Deferred Possible results on the UI job. Results must be routed by kind, a
 * JobsLockedProducer must stay locked while waiting, and an exception thrown in a launched job
 * must reach its handler. The awaited work is posted to the main looper, so each step idles it
 * before checking.
 */
package ru.melvovio.androidutils.coroutines

import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.jutils.possible.Possible
import ru.melvovio.jutils.producer.locked_producer.JobsLockedProducer

@RunWith(RobolectricTestRunner::class)
class DeferredExtensionsTest {

    private val uiJob = createUIJob()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Registers the three callbacks before completing, then idles the looper and returns which
     * callback ran and with what.
     */
    private fun route(possible: Possible<String>): String {
        val deferred = CompletableDeferred<Possible<String>>()
        var routed = ""
        deferred.awaitInUI(uiJob, null,
                onSuccess = { routed = "success $it" },
                onError = { routed = "error ${it.message}" },
                onUndefined = { routed = "undefined" })
        deferred.complete(possible)
        idle()
        return routed
    }

    @Test
    fun routesPossibleResults() {
        assertEquals("success data", route(Possible.success("data")))
        assertEquals("error failed", route(Possible.error("failed")))
        // A Possible with neither a value nor an error goes to onUndefined.
        assertEquals("undefined", route(Possible(null, null)))
    }

    @Test
    fun keepsWaiterLockedUntilResult() {
        val locked = JobsLockedProducer()
        val states = ArrayList<Boolean>()
        locked.attach { states.add(it) }
        val deferred = CompletableDeferred<Possible<Int>>()
        var received: Int? = null
        deferred.awaitSuccessInUI(uiJob, locked) { received = it }
        // Idling lets the await start, which locks the producer before any result arrives.
        idle()
        assertTrue(locked.value)
        deferred.complete(Possible.success(7))
        idle()
        assertEquals(7, received)
        assertFalse(locked.value)
        // Attaching emits the initial false; the wait then locks once and unlocks once.
        assertEquals(listOf(false, true, false), states)
    }

    @Test
    fun uiJobPassesErrorsToHandler() {
        var error: Throwable? = null
        // The exception thrown in the launched block must reach this handler.
        val job = createUIJob(JobsLockedProducer()) { error = it }
        job.launch { throw IllegalStateException("boom") }
        idle()
        assertEquals("boom", error?.message)
    }
}
