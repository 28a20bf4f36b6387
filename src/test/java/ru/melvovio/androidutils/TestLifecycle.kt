package ru.melvovio.androidutils

import android.app.Activity
import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.widget.FrameLayout
import org.robolectric.Robolectric

/**
 * A context that is a LifecycleOwner, as the library's views need; its lifecycle is moved by hand.
 */
class LifecycleContext(base: Context) : ContextWrapper(base), LifecycleOwner {

    private val lifecycle = object : Lifecycle() {

        private val observers = ArrayList<GenericLifecycleObserver>()

        var state = State.RESUMED

        override fun addObserver(observer: LifecycleObserver) {
            observer as GenericLifecycleObserver
            observers.add(observer)
            listOf(Event.ON_CREATE, Event.ON_START, Event.ON_RESUME)
                    .take(maxOf(0, state.ordinal - State.INITIALIZED.ordinal))
                    .forEach { observer.onStateChanged(this@LifecycleContext, it) }
        }

        override fun removeObserver(observer: LifecycleObserver) {
            observers.remove(observer)
        }

        override fun getCurrentState() = state

        fun handle(event: Event, newState: State) {
            state = newState
            observers.toList().forEach { it.onStateChanged(this@LifecycleContext, event) }
        }
    }

    override fun getLifecycle(): Lifecycle = lifecycle

    fun stop() = lifecycle.handle(Lifecycle.Event.ON_STOP, Lifecycle.State.CREATED)

}

/**
 * A resumed activity whose content is a FrameLayout built on a LifecycleContext; the application
 * supports RTL, as its manifest would say.
 */
fun createScreen(): FrameLayout {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
    return FrameLayout(LifecycleContext(activity)).also { activity.setContentView(it) }
}
