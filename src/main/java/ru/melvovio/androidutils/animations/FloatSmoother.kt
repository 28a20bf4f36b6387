/*
 * Smooths a float producer. The smoother subscribes to the source and to a StatesAnimator only
 * while it has listeners. A late listener gets the current position at once, and the last listener
 * leaving resets it to jump again.
 */
package ru.melvovio.androidutils.animations

import ru.melvovio.jutils.TimeValue
import ru.melvovio.jutils.producer.Producer

/**
 * Follows this producer: the first value is passed on as it is, later ones are reached moving one
 * unit per time.
 */
fun Producer<Float>.smooth(time: TimeValue = AnimationsUtils.DEFAULT_ANIMATION_TIME): Producer<Float> =
        FloatSmoother(this, time)

private class FloatSmoother(private val source: Producer<Float>, time: TimeValue) : Producer<Float>() {

    private val animator = StatesAnimator(interStatesAnimatingTime = time)

    private var started = false

    // Animator frames are dropped until the first source value has set the starting point.
    private val animatorListener: (Float) -> Unit = { if (started) call(it) }

    private val sourceListener: (Float) -> Unit = { target ->
        if (started) {
            animator.addNewTarget(target, animate = true)
        } else {
            animator.addNewTarget(target, animate = false)
            started = true
            call(animator.position)
        }
    }

    override fun attach(listener: (Float) -> Unit) {
        // Read before super.attach: the first listener triggers onFirstAttached, and a source that
        // emits at once delivers the value through call, so only a listener joining a started
        // smoother is sent the position here.
        val known = started
        super.attach(listener)
        if (known) listener(animator.position)
    }

    override fun onFirstAttached() {
        animator.attach(animatorListener)
        source.attach(sourceListener)
    }

    override fun onLastDetached() {
        source.detach(sourceListener)
        animator.detach(animatorListener)
        // The next first attach jumps to the source's value instead of animating from a stale
        // position.
        started = false
    }

}
