package ru.melvovio.androidutils

import android.content.pm.ApplicationInfo
import android.widget.FrameLayout
import org.robolectric.Robolectric
import ru.melvovio.androidutils.example.LifecycleActivity

/**
 * A resumed LifecycleActivity whose content is a FrameLayout; the application supports RTL, as its
 * manifest would say.
 */
fun createScreen(): FrameLayout {
    val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
    // Without this flag, views resolve RTL layout direction as LTR, so the RTL tests would see LTR
    // placement.
    activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
    return FrameLayout(activity).also { activity.setContentView(it) }
}
