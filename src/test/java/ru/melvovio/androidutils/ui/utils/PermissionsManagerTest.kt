/*
 * Drives two permission managers against a Robolectric activity and answers each request by hand
 * from the last one the activity recorded. The suspending requests run in Dispatchers.Unconfined,
 * so each starts at once on the test thread and has sent its request before the answer is fed in.
 * The answer resumes the request on the same thread, which lets getCompleted read the result
 * straight away.
 */
package ru.melvovio.androidutils.ui.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melvovio.androidutils.ui.utils.permissions.OnPermissionDeniedForeverException
import ru.melvovio.androidutils.utils.ContextConnector
import ru.melvovio.androidutils.ui.utils.permissions.PermissionsManager as ThrowingPermissionsManager

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PermissionsManagerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val permission = Manifest.permission.CAMERA

    /**
     * Replays the given results with the request code and permission list of the activity's latest
     * request.
     */
    private fun answer(vararg results: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        PermissionsManager.onRequestResult(request.requestCode, request.requestedPermissions, results)
    }

    @Test
    fun requestResolvesGrantedOrDenied() {
        val denied = GlobalScope.async(Dispatchers.Unconfined) { PermissionsManager.requestPermission(activity, permission) {} }
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(false, denied.getCompleted())
        // an interrupted request comes back with no results
        val interrupted = GlobalScope.async(Dispatchers.Unconfined) { PermissionsManager.requestPermission(activity, permission) {} }
        // Empty results resolve to false, the same as a denial.
        answer()
        assertEquals(false, interrupted.getCompleted())
        val granted = GlobalScope.async(Dispatchers.Unconfined) { PermissionsManager.requestPermission(activity, permission) {} }
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(true, granted.getCompleted())
        // Once the application holds the permission, the request completes without any answer
        // being fed in.
        shadowOf(activity.application).grantPermissions(permission)
        val already = GlobalScope.async(Dispatchers.Unconfined) { PermissionsManager.requestPermission(activity, permission) {} }
        assertEquals(true, already.getCompleted())
    }

    @Test
    fun deniedRequestThrowsFromThePermissionsPackageManager() {
        // Set before the throwing manager is called.
        ContextConnector.context = activity.application
        // an explicit denial, then an interrupted request with no results
        for (results in listOf(intArrayOf(PackageManager.PERMISSION_DENIED), intArrayOf())) {
            val request = GlobalScope.async(Dispatchers.Unconfined) { ThrowingPermissionsManager.requestPermission(activity, permission) }
            val sent = shadowOf(activity).lastRequestedPermission
            ThrowingPermissionsManager.onRequestResult(sent.requestCode, sent.requestedPermissions, results)
            // Both the explicit denial and the empty result fail the request with
            // OnPermissionDeniedForeverException instead of returning a value.
            assertTrue(request.getCompletionExceptionOrNull() is OnPermissionDeniedForeverException)
        }
    }
}
