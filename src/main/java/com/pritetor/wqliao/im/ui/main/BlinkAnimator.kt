package com.pritetor.wqliao.im.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class BlinkAnimator(private val view: View) {

    var blinking = false
        private set

    private val animator: ObjectAnimator

    init {
        // Alpha runs 1 to 0.2 over 2000 ms, then REVERSE brings it back over another 2000 ms,
        // giving a 4 s cycle that repeats until ended.
        animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            addListener(object : AnimatorListenerAdapter() {
                // With infinite repeats this runs only after end() or cancel, and restores full
                // opacity.
                override fun onAnimationEnd(animation: Animator) {
                    blinking = false
                    view.alpha = 1f
                }
                override fun onAnimationStart(animation: Animator) {
                    blinking = true
                }
            })
        }
    }

    fun reset() {
        blinking = false
        // Listeners are dropped first, so the end callback never fires and alpha and blinking are
        // restored by hand (alpha after end(), which jumps to the end value); later start or stop
        // calls no longer update blinking.
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        animator.end()
        view.alpha = 1f
    }

    fun start() {
        animator.start()
    }

    fun stop() {
        animator.end()
    }

}
