package ru.melvovio.androidutils.ui.utils.permissions

/**
 * Base class for all request permission exceptions
 */
open class RequestPermissionException(
        message: String,
        private val permissionName: String
) : RuntimeException(message)
