/*
 * End-to-end Robolectric test of ExampleActivity. It waits for the greeting Label to appear, taps
 * the single CircleTextButton to open a DialogLayer, and then presses back to close the dialog.
 */
package ru.melvovio.androidutils.example

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.androidutils.ui.view.buttons.circle.text.CircleTextButton
import ru.melvovio.androidutils.ui.view.dialog_layer.DialogLayer
import ru.melvovio.androidutils.ui.view.label.Label
import ru.melvovio.androidutils.ui.view.layer.manager.LayerManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {

    private fun idle(milliseconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    /**
     * Flattens the view tree depth-first, including the view itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group ->
        (0 until group.childCount).flatMap { group.getChildAt(it).all() }
    } ?: emptyList())

    @Test
    fun exampleLoadsItsGreetingAndOpensTheDialog() {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        val manager = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as LayerManager
        // The greeting may arrive off the main thread, so the loop sleeps in real time and also
        // advances the looper, for up to 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.all().none { it is Label } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle(50)
        }
        assertTrue(manager.all().any { it is Label })

        val button = manager.all().filterIsInstance<CircleTextButton>().single()
        val time = SystemClock.uptimeMillis()
        val x = button.width / 2f
        val y = button.height / 2f
        // A down and an up at the centre, with the same timestamp, make a click.
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        idle(500)
        assertEquals(1, manager.all().filterIsInstance<DialogLayer>().size)
        // Back must remove the dialog; the looper is idled 2000 ms before that is checked.
        activity.onBackPressed()
        idle(2000)
        assertEquals(0, manager.all().filterIsInstance<DialogLayer>().size)
    }
}
