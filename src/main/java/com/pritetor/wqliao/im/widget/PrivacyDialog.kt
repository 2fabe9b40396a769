/*
 * Builds a dialog from the dialog_privacy layout and keeps its title, body and button views. Each
 * button click hands the dialog itself to the agree or refuse callback, so the caller can dismiss
 * it, change its texts or leave it open.
 */
package com.pritetor.wqliao.im.widget

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.pritetor.wqliao.im.R

/**
 * The consent dialog: a title, an HTML body and two buttons. Neither button closes the dialog by
 * itself; the callbacks decide.
 */
class PrivacyDialog(
    context: Context,
    private val onAgree: (PrivacyDialog) -> Unit,
    private val onRefuse: (PrivacyDialog) -> Unit
) : Dialog(context) {
    private val titleView: TextView
    private val positiveButton: Button
    private val negativeButton: Button
    /**
     * Public, unlike the other views, so the caller fills the body itself; this class never writes
     * to it.
     */
    val contentView: TextView

    init {
        setContentView(R.layout.dialog_privacy)
        // Neither the back key nor a touch outside can dismiss it, so it closes only when a
        // callback closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        titleView = findViewById(R.id.privacy_dialog_title)
        contentView = findViewById(R.id.privacy_dialog_content)
        positiveButton = findViewById(R.id.privacy_dialog_positive)
        negativeButton = findViewById(R.id.privacy_dialog_negative)
        positiveButton.setOnClickListener { onAgree(this) }
        negativeButton.setOnClickListener { onRefuse(this) }
    }

    /**
     * An overload of Dialog.setTitle(CharSequence): a String argument goes to the layout's title
     * view, not the window title.
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setPositiveText(text: String) {
        positiveButton.text = text
    }

    fun setNegativeText(text: String) {
        negativeButton.text = text
    }
}
