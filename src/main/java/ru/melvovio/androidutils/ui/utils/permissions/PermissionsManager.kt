package ru.melvovio.androidutils.ui.utils.permissions

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat

import kotlinx.coroutines.CompletableDeferred

import ru.melvovio.androidutils.utils.AutokeyMapCache
import ru.melvovio.androidutils.utils.generateId

object PermissionsManager {

    private val finishers = AutokeyMapCache<Int, CompletableDeferred<Boolean>>(
            ::generateId,
            1000
    )

    /**
     * Suspend until the user answers the request of permission with name [permissionName].
     * Returns immediately if the permission is already given.
     * If an explanation should be shown, [showExplanation] is called before the request.
     *
     * @throws OnPermissionDeniedForeverException if permission was denied and the explanation
     * should not be shown anymore
     * @throws OnPermissionDeniedException if permission was denied and it can be requested again
     */
    suspend fun requestPermission(
            activity: Activity,
            permissionName: String,
            showExplanation: suspend () -> Unit = {}
    ) {

        if (checkHasPermission(permissionName))
            return

        if (needShowExplanation(activity, permissionName))
            showExplanation()

        val finisher = CompletableDeferred<Boolean>()
        // The generated key becomes the request code, so onRequestResult can find this finisher by
        // it.
        val requestId = finishers.put(finisher)!!
        ActivityCompat.requestPermissions(activity, arrayOf(permissionName), requestId)

        val success = finisher.await()
        if (success) return

        // Rationale is asked again after the answer: true means the user can still be asked, false
        // after a denial means the system will no longer show the request.
        throw if (needShowExplanation(activity, permissionName)) OnPermissionDeniedException(permissionName)
        else OnPermissionDeniedForeverException(permissionName)
    }

    private fun needShowExplanation(activity: Activity, permissionName: String): Boolean =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)

    /**
     * Has to be called from the activity's permission result callback, or requestPermission never
     * resumes.
     */
    fun onRequestResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Codes not issued here, or already answered, are ignored; a missing result (an
        // interrupted request) is a denial.
        val finisher = finishers.remove(requestCode) ?: return
        finisher.complete(grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED)
    }

}
