/*
 * Shows toasts under many alias names. Each public method only fixes the duration, which is short
 * unless the method names long or reports an error. It then passes a string or a string resource
 * to one of two private overloads, and the resource overload resolves the text and hands it on.
 */
package com.prilara.im.base.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toasts. Java reaches the same members as `ToastUtils.x`, `ToastUtils.x`
 * or `ToastUtils.x`. A missing context or message shows nothing.
 */
class ToastUtils {
    companion object {
        @JvmStatic
        fun show(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showShort(context: Context?, @StringRes resId: Int) = toast(context, resId, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showShort(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showLong(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_LONG)

        @JvmStatic
        fun showToast(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showToast(context: Context?, @StringRes resId: Int) = toast(context, resId, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showMessage(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showMessageRes(context: Context?, @StringRes resId: Int) = toast(context, resId, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showWarning(context: Context?, @StringRes resId: Int) = toast(context, resId, Toast.LENGTH_SHORT)

        @JvmStatic
        fun showError(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_LONG)

        @JvmStatic
        fun showInfo(context: Context?, @StringRes resId: Int) = toast(context, resId, Toast.LENGTH_SHORT)

        /**
         * A null context skips the lookup; a resolved empty string is then dropped by the string
         * overload.
         */
        private fun toast(context: Context?, @StringRes resId: Int, duration: Int) {
            if (context != null) {
                toast(context, context.getString(resId), duration)
            }
        }

        private fun toast(context: Context?, message: String?, duration: Int) {
            if (context != null && !message.isNullOrEmpty()) {
                // The application context keeps the toast from holding a reference to the calling
                // activity.
                Toast.makeText(context.applicationContext, message, duration).show()
            }
        }
    }
}
