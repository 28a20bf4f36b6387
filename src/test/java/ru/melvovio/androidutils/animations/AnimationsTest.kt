/*
 * Robolectric tests of TwoStatesAnimator and smooth, run on the paused main looper. advance moves
 * that looper's clock, so metronome ticks and posted work run at known times.
 */
package ru.melvovio.androidutils.animations

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.producer.StateProducerSimple
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimationsTest {

    private fun advance(milliseconds: Long) =
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

    @Test
    fun twoStatesAnimatorReachesTargetAsMetronomeTicks() {
        val animator = TwoStatesAnimator(switchingTime = TimeValue.MILLISECOND * 160)
        val positions = ArrayList<Float>()
        animator.attach { positions.add(it) }
        animator.animateToPositive()
        // Halfway through the 160 ms switch, the position must lie strictly between 0 and 1.
        advance(80)
        val middle = animator.position
        assert(middle > 0f && middle < 1f) { "position $middle" }
        advance(200)
        assertEquals(1f, animator.position)
        assertEquals(1f, positions.last())
        // The emitted positions never decrease on the way to the positive state.
        assert(positions.zipWithNext().all { (a, b) -> a <= b })
    }

    @Test
    fun smoothFollowsSourceOverTime() {
        val source = StateProducerSimple<Float>()
        source.updateState(0f)
        val smoothed = source.smooth(TimeValue.MILLISECOND * 160)
        val values = ArrayList<Float>()
        smoothed.attach { values.add(it) }
        // Attaching emits the current state at once.
        assertEquals(listOf(0f), values)
        source.updateState(2f)
        advance(160)
        // After one smoothing time, the value has moved well toward 2 but has not reached it yet.
        assert(values.last() > 0.5f && values.last() < 2f) { "value ${values.last()}" }
        advance(400)
        assertEquals(2f, values.last())
    }
}
