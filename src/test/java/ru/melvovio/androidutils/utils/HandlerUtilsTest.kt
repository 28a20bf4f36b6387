/*
 * Robolectric tests that move the main looper's virtual clock to check three timed helpers. The
 * first is a metronome that ticks on start and then once each period. The second is a container
 * whose value is destroyed only after a pause with no connections. The third is a finisher wrapper
 * that gives an else value when the deadline passes.
 */
package ru.melvovio.androidutils.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.androidutils.utils.handler.fitInTimeOrElseByHandler
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.finisher.Finisher
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class HandlerUtilsTest {

    /**
     * idleFor runs every main-looper task due within the given virtual time, so timings are exact
     * rather than real sleeps.
     */
    private fun advance(milliseconds: Long) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    @Test
    fun metronomeTicksEachPeriodUntilStopped() {
        val metronome = HandlerMetronome(TimeValue.MILLISECOND * 100)
        var tics = 0
        metronome.attach { tics++ }
        metronome.start()
        assertEquals(1, tics)
        // With a 100 ms period, 350 ms brings ticks at 100, 200 and 300, which with the start tick
        // makes 4.
        advance(350)
        assertEquals(4, tics)
        metronome.stop()
        advance(500)
        assertEquals(4, tics)
    }

    private class Counter : ContainerWithDeferredClearing<IntArray>(TimeValue.MILLISECOND * 1000) {
        var created = 0
        var destroyed = 0
        override fun createValue() = IntArray(1).also { created++ }
        override fun destroyValue(content: IntArray) { destroyed++ }
    }

    @Test
    fun containerDestroysValueOnlyAfterPause() {
        val container = Counter()
        val first = container.connect()
        first.disconnect()
        advance(500)
        // Reconnecting within the 1000 ms pause must hand back the same array, not a new one.
        val second = container.connect()
        assertEquals(first.value, second.value)
        second.disconnect()
        // The pause restarts at the second disconnect: 999 ms is not enough, and 2 more passes
        // 1000.
        advance(999)
        assertEquals(0, container.destroyed)
        advance(2)
        assertEquals(1, container.destroyed)
        // A get after destruction creates a fresh value, so created reaches 2.
        container.get()
        assertEquals(2, container.created)
        // a connect made on another thread while the dispatched clearing waits for the lock
        val mainThread = Thread.currentThread()
        val locked = CountDownLatch(1)
        // This thread holds the container's monitor until the main thread blocks in the dispatched
        // clearing, then connects. The test expects that clearing then leaves the value alone.
        val other = thread {
            synchronized(container) {
                locked.countDown()
                while (mainThread.state != Thread.State.BLOCKED) Thread.sleep(1)
                container.connect()
            }
        }
        locked.await()
        advance(1001)
        other.join()
        assertEquals(1, container.destroyed)
    }

    @Test
    fun finisherMissingItsTimeGivesElseValueOnce() {
        var finish: (String) -> Unit = {}
        val source = Finisher<String> { finish = it }
        val results = ArrayList<String>()
        // The source finishes at 150 ms, after the 100 ms deadline, so only "late" may be
        // delivered.
        source.fitInTimeOrElseByHandler(TimeValue.MILLISECOND * 100) { "late" }.await { results.add(it) }
        advance(150)
        finish("result")
        advance(150)
        assertEquals(listOf("late"), results)

        var finishInTime: (String) -> Unit = {}
        val inTime = Finisher<String> { finishInTime = it }
                .fitInTimeOrElseByHandler(TimeValue.MILLISECOND * 100, { it.length }) { -1 }
        finishInTime("four")
        advance(150)
        inTime.await { assertEquals(4, it) }
    }
}
