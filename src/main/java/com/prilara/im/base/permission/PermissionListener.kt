package com.prilara.im.base.permission

interface PermissionListener {
    fun onPermissionGranted()

    fun onPermissionDenied()

    /** Android 14: the user let the app see only the photos and videos they picked. */
    fun onGrantedReadMediaVisualUserSelected()
}
