package ru.melvovio.androidutils.ui.utils.permissions

/**
 * Exception for cases when [permissionName] denied by user
 */
class OnPermissionDeniedException(permissionName: String) :
    RequestPermissionException("Permission '$permissionName' denied", permissionName)
