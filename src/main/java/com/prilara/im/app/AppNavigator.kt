package com.prilara.im.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Starts the app's screens, web pages and the system settings.
 */
object AppNavigator {

    @JvmStatic
    fun openActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }

    /** Starts [cls] with [extras] for a result delivered to [activity] under [requestCode]. */
    @JvmStatic
    fun navigateForResult(activity: Activity, cls: Class<*>, extras: Bundle?, requestCode: Int) {
        val intent = Intent(activity, cls)
        if (extras != null) {
            intent.putExtras(extras)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun navigateFromFragment(fragment: Fragment, cls: Class<*>) {
        fragment.startActivity(Intent(fragment.requireContext(), cls))
    }

    /** Opens the address in the browser; nothing for an empty one. */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Opens the upgrade's address in the browser, which downloads the package. [md5] is not
     * checked here, as the download is the browser's.
     */
    @JvmStatic
    fun openUpgrade(activity: Activity, url: String?, md5: String?) {
        openUrl(activity, url)
    }

    /** The system page of this app's details, where its permissions are granted. */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
