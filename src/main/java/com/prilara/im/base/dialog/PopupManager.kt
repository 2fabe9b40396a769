package com.prilara.im.base.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

object PopupManager {

    /**
     * Shows [content] as a drop-down under [anchor], offset by [xOff] and [yOff]. A touch outside
     * closes it.
     */
    fun showPopup(context: Context, content: View, anchor: View, xOff: Int, yOff: Int): PopupWindow {
        val popup = PopupWindow(context)
        popup.contentView = content
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.showAsDropDown(anchor, xOff, yOff)
        return popup
    }
}
