/*
 * Builds a two-button confirmation dialog. The constructor fills in every text at once. The
 * listeners are plain fields that are read only when a button is tapped, so they can be set after
 * construction or even after show().
 */
package com.prilara.im.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import com.prilara.im.base.R

/**
 * A title, a message and two buttons. A button runs its listener, then closes the dialog. A
 * title or button whose text is empty is not shown.
 */
class ConfirmDialog(
    context: Context,
    title: String?,
    content: String?,
    positiveText: String?,
    negativeText: String?
) : Dialog(context) {

    /**
     * Null until set; a tap then only closes the dialog.
     */
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    init {
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.base_dialog_confirm)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showText(R.id.confirm_title, title)
        showText(R.id.confirm_content, content)
        showText(R.id.confirm_positive, positiveText).setOnClickListener {
            positiveListener?.onClick(it)
            dismiss()
        }
        showText(R.id.confirm_negative, negativeText).setOnClickListener {
            negativeListener?.onClick(it)
            dismiss()
        }
    }

    fun setPositiveListener(listener: View.OnClickListener?) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: View.OnClickListener?) {
        negativeListener = listener
    }

    /**
     * Returns the view so the caller can attach a click listener; a hidden button keeps its
     * listener but cannot be tapped.
     */
    private fun showText(id: Int, text: String?): TextView {
        val view = findViewById<TextView>(id)
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return view
    }
}
