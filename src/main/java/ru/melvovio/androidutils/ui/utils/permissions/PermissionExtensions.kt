package ru.melvovio.androidutils.ui.utils.permissions

import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

import ru.melvovio.androidutils.utils.ContextConnector

/**
 * Check has permission with name [permissionName] or not
 */
fun checkHasPermission(permissionName: String): Boolean =
        ContextCompat.checkSelfPermission(
                ContextConnector.context,
                permissionName
        ) == PackageManager.PERMISSION_GRANTED
