/*
 * Maps an inner StatesAnimator running between 0 and 1 onto a float passed through an
 * interpolator. Every target call is forwarded to the inner animator as 1 or 0. Its positions come
 * back through onStatesPositionChanged, which clamps and interpolates them into position, reported
 * to call and onTic. When onTic is given, the inner animator is subscribed for the whole lifetime;
 * otherwise it is subscribed only between onFirstAttached and onLastDetached.
 */
package ru.melvovio.androidutils.animations

import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.view.animation.Interpolator
import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.toInt
import ru.melvovio.jutils.producer.AlwaysProducer

@Deprecated("Use FloatSmoother")
class TwoStatesAnimator(
        initPositive: Boolean = false,
        switchingTime: TimeValue = AnimationsUtils.DEFAULT_ANIMATION_TIME,
        private val interpolator: Interpolator = FastOutSlowInInterpolator(),
        private val onTic: ((Float) -> Unit)? = null
) : AlwaysProducer<Float>() {

    var position: Float = initPositive.toInt().toFloat()
        private set(value) {
            field = value
            onPositionChanged(value)
        }

    override val value: Float
        get() = position

    /**
     * Holds the linear progress; position is its interpolated image.
     */
    private val statesAnimator = StatesAnimator(initPositive.toInt(), switchingTime)

    init {
        // With a tic callback the states animator stays subscribed for the whole lifetime
        onTic?.let { statesAnimator.attach(this::onStatesPositionChanged) }
    }

    private fun onPositionChanged(position: Float) {
        call(position)
        onTic?.invoke(position)
    }

    fun addNewTarget(targetIsPositive: Boolean, animate: Boolean) =
            statesAnimator.addNewTarget(if (targetIsPositive) 1 else 0, animate)

    fun animateTo(targetIsPositive: Boolean) =
            addNewTarget(targetIsPositive, true)

    fun switchTo(targetIsPositive: Boolean) =
            addNewTarget(targetIsPositive, false)

    fun toPositive(animate: Boolean) =
            addNewTarget(true, animate)

    fun toNegative(animate: Boolean) =
            addNewTarget(false, animate)

    fun animateToPositive() =
            animateTo(true)

    fun animateToNegative() =
            animateTo(false)

    fun switchToPositive() =
            switchTo(true)

    fun switchToNegative() =
            switchTo(false)


    private fun onStatesPositionChanged(statesPosition: Float) {
        // Clamping keeps the interpolator input within 0 to 1. For example, an inner position of
        // 0.5 becomes getInterpolation(0.5), which for a non-linear curve differs from 0.5.
        val normalizedStatesPosition = statesPosition.coerceIn(0f, 1f)
        position = interpolator.getInterpolation(normalizedStatesPosition)
    }

    override fun onFirstAttached() {
        super.onFirstAttached()
        // Skipped when onTic is set, because init already attached the listener in that case.
        if (onTic == null) {
            statesAnimator.attach(this::onStatesPositionChanged)
        }
    }

    override fun onLastDetached() {
        super.onLastDetached()
        if (onTic == null) {
            statesAnimator.detach(this::onStatesPositionChanged)
        }
    }

}
