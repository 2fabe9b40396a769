/*
 * Turns plain text into tappable words: each given part gets a coloured ClickableSpan, and the
 * TextView gets a movement method so that taps reach the spans.
 */
package com.prilara.im.base.utilExt

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

object ClickableSpanUtils {

    /**
     * Shows [fullText] in [textView] with each of [parts] (its first place in the text) in
     * [color] and clickable; a tap calls [onClick] with the part.
     */
    fun setClickableSpans(
        textView: TextView,
        @ColorInt color: Int,
        fullText: String,
        parts: Array<String>,
        onClick: (String) -> Unit
    ) {
        val spannable = SpannableString(fullText)
        for (part in parts) {
            // Only the first match is used: "Terms" in "Terms or Terms" spans 0 to 5.
            val start = fullText.indexOf(part)
            // An empty part would match at 0 with no length, so it is skipped just like a part
            // that is not found.
            if (part.isEmpty() || start < 0) {
                continue
            }
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick(part)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        // Without it the spans are drawn but ignore taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Hides the selection tint over a tapped span.
        textView.highlightColor = Color.TRANSPARENT
    }
}
