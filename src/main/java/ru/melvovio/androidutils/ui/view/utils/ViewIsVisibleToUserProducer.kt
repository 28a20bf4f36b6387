/*
 * Publishes a Boolean state that is true while the view is attached to a window and the last
 * lifecycle event of its context was ON_START, ON_RESUME or ON_PAUSE. The attach listener
 * registers a lifecycle observer on attach and removes it on detach, and on detach it also forces
 * the state to false. Each event the observer receives is mapped to true or false through the
 * event set. The view's context must be a LifecycleOwner.
 */
package ru.melvovio.androidutils.ui.view.utils

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.view.View

import ru.melvovio.jutils.producer.Producer
import ru.melvovio.jutils.producer.StateProducer

class ViewIsVisibleToUserProducer(view: View) : StateProducer<Boolean>() {

    companion object {

        /**
         * ON_PAUSE keeps the state true, and any event outside this set, such as ON_STOP, gives
         * false.
         */
        private val VISIBLE_TO_USER_LIFECYCLE_EVENTS = hashSetOf(
                Lifecycle.Event.ON_START,
                Lifecycle.Event.ON_RESUME,
                Lifecycle.Event.ON_PAUSE
        )

    }

    /**
     * Construction fails with IllegalArgumentException when the context is not a LifecycleOwner.
     */
    private val lifecycle = (view.context as? LifecycleOwner)
            ?.lifecycle
            ?: throw IllegalArgumentException("View.context not implements android.arch.lifecycle.LifecycleOwner")

    private val viewIsAttachedToWindowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            lifecycle.addObserver(lifecycleObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            lifecycle.removeObserver(lifecycleObserver)
            // Forcing false here covers a detach while resumed, because no lifecycle event arrives
            // in that case.
            updateIfChanged(false)
        }
    }

    /**
     * Adding an observer replays the lifecycle events up to the current state, so the state is set
     * right after registration.
     */
    private val lifecycleObserver = GenericLifecycleObserver { _, event ->
        updateIfChanged(VISIBLE_TO_USER_LIFECYCLE_EVENTS.contains(event))
    }

    init {
        view.addOnAttachStateChangeListener(viewIsAttachedToWindowListener)
        // A view that is already attached gets no attach call, so observing starts at once.
        if (view.isAttachedToWindow) lifecycle.addObserver(lifecycleObserver)
    }

}

fun View.createIsVisibleToUserProducer(): Producer<Boolean> =
        ViewIsVisibleToUserProducer(this)
