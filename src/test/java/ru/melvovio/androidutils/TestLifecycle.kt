package ru.melvovio.androidutils

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.widget.FrameLayout
import org.robolectric.Robolectric

/**
 * An activity that is a LifecycleOwner, as the library's views need of their context.
 */
class LifecycleActivity : Activity(), LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

}

/**
 * A resumed LifecycleActivity whose content is a FrameLayout; the application supports RTL, as its
 * manifest would say.
 */
fun createScreen(): FrameLayout {
    val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
    activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
    return FrameLayout(activity).also { activity.setContentView(it) }
}
