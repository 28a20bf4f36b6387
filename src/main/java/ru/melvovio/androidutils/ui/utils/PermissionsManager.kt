/*
 * Turns Android's callback-style permission request into one suspending call. requestPermission
 * puts a CompletableDeferred in the shared cache under a generated request code and waits on it.
 * The activity must pass its permission result to onRequestResult, which removes that entry and
 * completes it.
 */
package ru.melvovio.androidutils.ui.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import ru.melvovio.androidutils.utils.AutokeyMapCache
import ru.melvovio.androidutils.utils.generateId

object PermissionsManager {

    private val requestPermissionFromUserDeferreds = AutokeyMapCache<Int, CompletableDeferred<Boolean>>(::generateId, 1000)

    suspend fun requestPermission(
            activity: Activity,
            permissionName: String,
            showExplanation: suspend () -> Unit
    ): Boolean {

        if (ContextCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_GRANTED) {
            return true
        }

        // The explanation runs before the system dialog, and only when the platform says a
        // rationale should be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName))
            showExplanation()

        val deferredResult = CompletableDeferred<Boolean>()
        // If the cache gives back no code, no request is sent and the call reports denial.
        val requestCode = requestPermissionFromUserDeferreds.put(deferredResult)
                ?: return false

        ActivityCompat.requestPermissions(activity, arrayOf(permissionName), requestCode)

        return deferredResult.await()

    }


    fun onRequestResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Unknown codes are ignored; an empty grantResults (an interrupted request) is a denial.
        requestPermissionFromUserDeferreds.remove(requestCode)?.let { deferredResult ->
            deferredResult.complete(grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED)
        }
    }

}
