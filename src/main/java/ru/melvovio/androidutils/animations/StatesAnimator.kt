/*
 * Moves a float position toward a target, either jumping there at once or stepping it on each
 * AnimationMetronome tic while animating is true. The animating setter attaches or detaches
 * onAnimationTic, which steps position and clears animating on arrival. Every position write goes
 * through onPositionChanged, which hands the value to call and to onTic.
 */
package ru.melvovio.androidutils.animations

import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.producer.AlwaysProducer

@Deprecated("Use FloatSmoother")
class StatesAnimator(
        initialPosition: Int = 0,
        interStatesAnimatingTime: TimeValue = AnimationsUtils.DEFAULT_ANIMATION_TIME,
        private val onTic: ((Float) -> Unit)? = null
) : AlwaysProducer<Float>() {

    var position: Float = initialPosition.toFloat()
        private set(value) {
            field = value
            onPositionChanged(value)
        }

    override val value: Float
        get() = position

    private val interStatesAnimatingTime = interStatesAnimatingTime.milliseconds.toDouble()

    private var target: Float = initialPosition.toFloat()

    /**
     * Attaches only on a change to true and detaches only on a change to false. Bound references
     * to onAnimationTic on the same instance compare equal, so detach matches the earlier attach.
     */
    private var animating = false
        set(value) = synchronized(this) {
            if (field == value) return
            field = value
            when (value) {
                true -> AnimationMetronome.attach(this::onAnimationTic)
                false -> AnimationMetronome.detach(this::onAnimationTic)
            }

        }

    /**
     * This is the fraction of one state step covered per tic. With a ticTime of 16 and an
     * animating time of 320 in the same unit, each tic moves 0.05, so a step from 0 to 1 takes 20
     * tics.
     */
    private val animationTicMoveAmount: Float
        get() = (AnimationMetronome.ticTime / interStatesAnimatingTime).toFloat()

    private fun onPositionChanged(position: Float) {
        call(position)
        onTic?.invoke(position)
    }

    fun addNewTarget(target: Int, animate: Boolean) = addNewTarget(target.toFloat(), animate)

    fun addNewTarget(target: Float, animate: Boolean) = synchronized(this) {
        // A target equal to the current one is ignored, whatever animate says.
        if (this.target == target) return
        this.target = target

        if (!animate) {
            position = this.target.toFloat()
            animating = false
            return
        }
        animating = true
    }

    fun animateTo(target: Int) = addNewTarget(target, animate = true)

    fun switchTo(target: Int) = addNewTarget(target, animate = false)

    private fun onAnimationTic(unit: Unit) = synchronized(this) {
        val moveAmount = animationTicMoveAmount
        // When position already equals target, the else branch runs, steps past it and snaps back,
        // ending the animation on that tic.
        when {
            position < target -> {
                val position = position + moveAmount
                if (position >= target) {
                    this.position = target.toFloat()
                    animating = false
                    return
                }
                this.position = position
            }
            else -> {
                val position = position - moveAmount
                if (position <= target) {
                    this.position = target.toFloat()
                    animating = false
                    return
                }
                this.position = position
            }
        }
    }

    /**
     * Stops ticking and sets position to the target in one locked step.
     */
    override fun onLastDetached() {
        super.onLastDetached()
        synchronized(this) {
            animating = false
            position = target.toFloat()
        }
    }

}
