/*
 * Copies text to the system clipboard, replacing whatever clip was there before.
 */
package com.prilara.im.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    /** Puts [text] on the clipboard as plain text. */
    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is not part of the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
