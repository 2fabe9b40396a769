package com.prilara.im.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.prilara.im.base.R

/**
 * The status popup of BaseActivity: an icon and a message on a rounded background of the
 * status colour. status: 0 loading (a progress indicator in place of the icon), 1 success,
 * 2 warning, 3 error, 4 tip.
 */
class StatusDialog : DialogFragment() {

    private var showing = false

    /** Keeps the arguments and, while the dialog's view exists, shows them at once. */
    fun setArgs(
        status: Int,
        @ColorRes bg: Int,
        @DrawableRes icon: Int,
        message: String,
        @ColorRes textColor: Int,
        messageVisible: Boolean
    ) {
        // The bundle is filled in place: replacing it is refused once the activity state is saved.
        val args = arguments ?: Bundle().also { arguments = it }
        args.apply {
            putInt(KEY_STATUS, status)
            putInt(KEY_BG, bg)
            putInt(KEY_ICON, icon)
            putString(KEY_MESSAGE, message)
            putInt(KEY_TEXT_COLOR, textColor)
            putBoolean(KEY_MESSAGE_VISIBLE, messageVisible)
        }
        view?.let { bindArgs(it) }
    }

    /** True from [showAllowingStateLoss] until the dialog is dismissed or cancelled. */
    fun isDialogShowing(): Boolean = showing

    fun showAllowingStateLoss(activity: FragmentActivity) {
        showing = true
        activity.supportFragmentManager.beginTransaction()
            .add(this, TAG)
            .commitAllowingStateLoss()
    }

    override fun dismiss() {
        if (showing) {
            showing = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A status belongs to the activity instance that showed it; a restored copy is dropped.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.base_dialog_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindArgs(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    private fun bindArgs(view: View) {
        val args = arguments ?: return
        val context = view.context
        val status = args.getInt(KEY_STATUS)
        view.findViewById<View>(R.id.status_root).background = GradientDrawable().apply {
            cornerRadius = 12 * context.resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, args.getInt(KEY_BG)))
        }
        view.findViewById<View>(R.id.status_progress).visibility =
            if (status == 0) View.VISIBLE else View.GONE
        val image = view.findViewById<ImageView>(R.id.status_image)
        image.visibility = if (status == 0) View.GONE else View.VISIBLE
        image.setImageResource(args.getInt(KEY_ICON))
        val message = view.findViewById<TextView>(R.id.status_message)
        message.text = args.getString(KEY_MESSAGE)
        message.setTextColor(ContextCompat.getColor(context, args.getInt(KEY_TEXT_COLOR)))
        message.visibility = if (args.getBoolean(KEY_MESSAGE_VISIBLE)) View.VISIBLE else View.GONE
    }

    private companion object {
        const val TAG = "StatusDialog"
        const val KEY_STATUS = "status"
        const val KEY_BG = "bg"
        const val KEY_ICON = "icon"
        const val KEY_MESSAGE = "message"
        const val KEY_TEXT_COLOR = "textColor"
        const val KEY_MESSAGE_VISIBLE = "messageVisible"
    }
}
