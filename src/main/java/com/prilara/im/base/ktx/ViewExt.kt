package com.prilara.im.base.ktx

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming less than [interval] ms after the last one it
 * let through.
 */
fun View.singleClick(interval: Long = 500, block: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= interval) {
            lastClick = now
            block(view)
        }
    }
}
