/*
 * Runs a permission request in two steps: request() answers at once when all permissions are held,
 * or else shows an explanation dialog whose confirm button adds a headless PermissionFragment. The
 * fragment gets the permissions and listener as plain fields and launches the system request in
 * onCreate. In the result callback it removes itself and makes at most one listener call. Those
 * fields are not saved, so a copy recreated by the system removes itself without asking.
 */
package com.prilara.im.base.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prilara.im.base.R
import com.prilara.im.base.dialog.ConfirmDialog

/**
 * Asks for runtime permissions: first a dialog tells why, then the system asks. All granted
 * gives onPermissionGranted; on Android 14 a grant of the picked photos only gives
 * onGrantedReadMediaVisualUserSelected; anything else, and declining the explanation, gives
 * onPermissionDenied. Permissions already held are reported granted at once.
 */
class PermissionRequest private constructor(private val activity: FragmentActivity) {

    /**
     * With none set, request() reports granted at once, because all() is true for an empty array.
     */
    private var permissions: Array<String> = emptyArray()
    private var titleText: String? = null
    private var descriptionText: String? = null
    private var positiveButtonText: String? = null
    private var listener: PermissionListener? = null

    fun permissions(permissions: Array<String>) = apply { this.permissions = permissions }

    fun title(title: String?) = apply { titleText = title }

    fun description(description: String?) = apply { descriptionText = description }

    fun positiveText(text: String?) = apply { positiveButtonText = text }

    fun listener(listener: PermissionListener?) = apply { this.listener = listener }

    fun request() {
        // Checks only the permissions passed, not the picked-photos grant that is added later.
        if (permissions.all { isGranted(it) }) {
            listener?.onPermissionGranted()
            return
        }
        // A null title or button text falls back to string resources; a null description hides the
        // message line.
        val dialog = ConfirmDialog(
            activity,
            titleText ?: activity.getString(R.string.dialog_title_tip),
            descriptionText,
            positiveButtonText ?: activity.getString(R.string.confirm),
            activity.getString(R.string.cancel)
        )
        // Back and outside taps cannot close it, so one of the two buttons always decides.
        dialog.setCancelable(false)
        dialog.setPositiveListener { PermissionFragment.start(activity, permissions, listener) }
        dialog.setNegativeListener { listener?.onPermissionDenied() }
        dialog.show()
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Headless fragment that makes the system request and hands the answer to the listener,
     * then removes itself.
     */
    class PermissionFragment : Fragment() {

        private var permissions: Array<String> = emptyArray()
        private var listener: PermissionListener? = null

        /**
         * Registered at construction, because registering after the fragment is created throws;
         * onCreate launches it afterwards.
         */
        private val launcher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onResult(result) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A copy restored by the system has no listener to answer.
            if (savedInstanceState != null || listener == null) {
                // With a null listener nobody could be answered, so the system dialog is skipped.
                remove()
                return
            }
            launcher.launch(requestedPermissions())
        }

        /**
         * On Android 14 a request for photos or videos also asks for the picked-photos-only
         * grant, so that the user can choose it.
         */
        private fun requestedPermissions(): Array<String> {
            // For example, [CAMERA, READ_MEDIA_IMAGES] on API 34 gains
            // READ_MEDIA_VISUAL_USER_SELECTED at the end.
            val media = permissions.any {
                it == Manifest.permission.READ_MEDIA_IMAGES || it == Manifest.permission.READ_MEDIA_VIDEO
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && media) {
                permissions + Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            } else {
                permissions
            }
        }

        private fun onResult(result: Map<String, Boolean>) {
            // Copied before remove() so the answer still reaches the caller once the fragment is
            // detached.
            val listener = listener
            remove()
            if (listener == null) {
                return
            }
            // Only the permissions asked for are checked, so a refused picked-photos grant does
            // not block success; a permission missing from the result counts as refused.
            if (permissions.all { result[it] == true }) {
                listener.onPermissionGranted()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                result[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true
            ) {
                // Reached when the full images or video grant was refused but the picked-only
                // grant was given.
                listener.onGrantedReadMediaVisualUserSelected()
            } else {
                listener.onPermissionDenied()
            }
        }

        private fun remove() {
            // Allows state loss so the removal still goes through when the result arrives after
            // the activity has saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            private const val TAG = "PermissionRequest"

            fun start(activity: FragmentActivity, permissions: Array<String>, listener: PermissionListener?) {
                val fragment = PermissionFragment()
                fragment.permissions = permissions
                fragment.listener = listener
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity) = PermissionRequest(activity)
    }
}
