package ru.melvovio.androidutils.ui.utils.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Exception for cases when [permissionName] denied by user and can't be requested again
 */
class OnPermissionDeniedForeverException(permissionName: String) :
    RequestPermissionException("Permission '$permissionName' denied forever", permissionName) {

    /**
     * Open app settings, where user can give the denied permission to this app
     */
    fun openSettingsToGivePermission(context: Context) {
        // Starts an activity from the given context, so a non-activity context may need a new task
        // flag.
        context.startActivity(
            Intent().apply {
                action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package scheme with this app's name opens this app's own details page.
                data = Uri.fromParts("package", context.packageName, null)
            }
        )
    }

}
