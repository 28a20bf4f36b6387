/*
 * Robolectric tests for the loader views. Each test builds a screen, feeds the loader pending work
 * through a producer, advances the main looper with idle and reads the visible content through
 * shown. The deferred and content loaders are driven by a StateProducerSimple, where each
 * updateState hands them new work. The cached-getter loader waits on a SuspendCachedGetter whose
 * body suspends until the test completes a deferred. The last test drives a ViewChanger directly
 * and samples view translations half-way through its animation. Every check follows an idle
 * because showing, animating and removing views is done on the main looper.
 */
package ru.melvovio.androidutils.ui.view.loaders

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.androidutils.createScreen
import ru.melvovio.androidutils.ui.view.ContentLoader
import ru.melvovio.androidutils.ui.view.DeferredLoader
import ru.melvovio.androidutils.ui.view.view_changer.ViewChanger
import ru.melvovio.androidutils.ui.view.view_changer.ViewChangerInfo
import ru.melvovio.androidutils.ui.view.waiter.WaiterView
import ru.melvovio.androidutils.ui.view.waiter.loader.SuspendCachedGetterLoader
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.coroutines.suspend_cached_getter.SuspendCachedGetter
import ru.melvovio.jutils.finisher.Finisher
import ru.melvovio.jutils.producer.StateProducerSimple
import ru.melvovio.jutils.producer.locked_producer.LockedProducer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadersTest {

    /**
     * Moves the paused main looper's clock forward by the given time and runs every task and
     * animation frame due by then; 50 ms is the default.
     */
    private fun idle(milliseconds: Long = 50) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    /**
     * Direct children in index order.
     */
    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    /** Texts of the content views in this loader (its changer's children), waiters as "waiter". */
    private fun ViewGroup.shown(): List<String> = children().flatMap { child ->
        when (child) {
            is TextView -> listOf(child.text.toString())
            is WaiterView -> listOf("waiter")
            is ViewChanger -> child.shown()
            else -> emptyList()
        }
    }

    @Test
    fun deferredLoaderShowsWaiterThenOnlyTheNewestResult() {
        val screen = createScreen()
        val deferreds = StateProducerSimple<Deferred<String>>()
        val waiters = ArrayList<WaiterView>()
        // The waiter generator records each waiter it builds, so the test can later check that
        // exactly one was made and read its visibility.
        val loader = DeferredLoader.create(
                context = screen.context,
                waiterViewGenerator = { WaiterView(it).also { waiter -> waiters.add(waiter) } },
                contentViewProvider = { context, text: String -> TextView(context).apply { this.text = text } },
                contentProducer = deferreds,
                info = ViewChangerInfo()
        )
        screen.addView(loader)
        val first = CompletableDeferred<String>()
        val second = CompletableDeferred<String>()
        // The first deferred is still pending, so only the waiter is shown.
        deferreds.updateState(first)
        idle(500)
        assertEquals(listOf("waiter"), loader.shown())
        assertEquals(View.VISIBLE, waiters.single().visibility)
        // The second deferred is published before the first completes, so the late "old" result
        // must not replace the waiter.
        deferreds.updateState(second)
        first.complete("old")
        idle(500)
        assertEquals(listOf("waiter"), loader.shown())
        second.complete("new")
        idle(500)
        // Only the newest deferred's value reaches the screen, and the waiter is no longer in the
        // changer.
        assertEquals(listOf("new"), loader.shown())
    }

    @Test
    fun contentLoaderKeepsItsWaiterLockedUntilTheFinisherEnds() {
        val screen = createScreen()
        var finish: (String) -> Unit = {}
        val waiters = ArrayList<WaiterView>()
        // This waiter generator also receives a LockedProducer. The Finisher body only stores its
        // completion callback in finish, so the content stays pending until the test calls it.
        val loader = ContentLoader.create(
                context = screen.context,
                waiterViewGenerator = { context, locked: LockedProducer -> WaiterView(context, locked).also { waiters.add(it) } },
                contentViewProvider = { context, text: String -> TextView(context).apply { this.text = text } },
                contentProducer = StateProducerSimple<Finisher<String>>().apply { updateState(Finisher { finish = it }) },
                info = ViewChangerInfo()
        )
        screen.addView(loader)
        idle(500)
        // While the finisher is pending, the waiter is visible.
        assertEquals(View.VISIBLE, waiters.single().visibility)
        finish("done")
        idle(500)
        // The content comes first and the waiter stays as a child after it; unlike the deferred
        // loader, the waiter is kept and only hidden.
        assertEquals(listOf("done", "waiter"), loader.shown())
        assertEquals(View.INVISIBLE, waiters.single().visibility)
    }

    @Test
    fun suspendCachedGetterLoaderShowsContentOrError() {
        // Runs the same scenario twice: once with the getter succeeding, and once with it throwing
        // after the awaited value arrives.
        for (fails in listOf(false, true)) {
            val screen = createScreen()
            val loaded = CompletableDeferred<String>()
            // Dispatchers.Unconfined runs the body in the caller's thread up to its first
            // suspension, here loaded.await().
            val getter = SuspendCachedGetter(Dispatchers.Unconfined) {
                loaded.await().also { if (fails) throw IllegalStateException("broken") }
            }
            val loader = SuspendCachedGetterLoader.create(
                    context = screen.context,
                    suspendCachedGetter = getter,
                    waiterViewGenerator = { WaiterView(screen.context, it) },
                    contentViewProvider = { text -> TextView(screen.context).apply { this.text = text } },
                    errorViewProvider = { error -> TextView(screen.context).apply { text = "error ${error.message}" } }
            )
            screen.addView(loader)
            idle(500)
            // While the body is suspended on await, the getter's lockedProducer reports true.
            assertTrue(getter.lockedProducer.value)
            loaded.complete("value")
            idle(500)
            // Either the value or the error text is shown first, with the waiter still a child
            // after it.
            assertEquals(listOf(if (fails) "error broken" else "value", "waiter"), loader.shown())
        }
    }

    @Test
    fun viewChangerAnimatesThePairAndEndsWithTheNewView() {
        val screen = createScreen()
        // With a 200 ms animation, sampling at 100 ms lands mid-transition, and a further 200 ms
        // is past its end.
        val changer = ViewChanger(screen.context, ViewChangerInfo(animationTime = TimeValue.MILLISECOND * 200))
        screen.addView(changer, FrameLayout.LayoutParams(100, 100))
        val first = TextView(screen.context).apply { text = "first" }
        val second = TextView(screen.context).apply { text = "second" }
        // The first view is shown with a zero time, so the later transition starts from it alone.
        changer.showView(first, TimeValue.ZERO)
        idle()
        changer.showView(second)
        idle(100)
        // Mid-animation both views are children. The new one is part-way in from the right
        // (translationX between 0 and the 100 px width), and the old one has moved left.
        assertEquals(listOf("first", "second"), changer.shown())
        assertTrue(second.translationX > 0f && second.translationX < 100f)
        assertTrue(first.translationX < 0f)
        idle(200)
        assertEquals(listOf("second"), changer.shown())
        // After the animation the old view is removed and the new one rests at zero translation.
        assertEquals(0f, second.translationX)
    }
}
