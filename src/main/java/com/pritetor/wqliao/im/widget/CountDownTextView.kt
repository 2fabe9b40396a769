package com.pritetor.wqliao.im.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that counts seconds down: start(seconds) reports onTick with the seconds left at
 * once and then every second down to 0, followed by onFinish. The ticks run on the main looper
 * and stop when the view leaves its window.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface Callback {
        fun onTick(view: CountDownTextView?, timeSeconds: Long)

        fun onFinish(view: CountDownTextView?)
    }

    private val tickHandler = Handler(Looper.getMainLooper())

    private var callback: Callback? = null

    private var secondsLeft = 0L

    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            callback?.onTick(this@CountDownTextView, secondsLeft)
            if (secondsLeft > 0) {
                tickHandler.postDelayed(this, 1000L)
            } else {
                callback?.onFinish(this@CountDownTextView)
            }
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Starts a new countdown; one that is running is dropped.
     */
    fun start(seconds: Long) {
        tickHandler.removeCallbacks(tick)
        secondsLeft = seconds
        callback?.onTick(this, secondsLeft)
        if (secondsLeft > 0) {
            tickHandler.postDelayed(tick, 1000L)
        } else {
            callback?.onFinish(this)
        }
    }

    override fun onDetachedFromWindow() {
        tickHandler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
