/*
 * Caps the RecyclerView's measured height at the android:maxHeight attribute by rewriting the
 * height spec before RecyclerView measures.
 */
package com.dalvetia.im.kit.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.dalvetia.im.kit.R

/**
 * A RecyclerView no taller than its `android:maxHeight` (no limit when unset).
 */
class MaxSizeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val maxHeight: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeRecyclerView)
        // The default is 0, which onMeasure treats as no limit.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxSizeRecyclerView_android_maxHeight, 0)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var spec = heightSpec
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightSpec)
            // If maxHeight is 300px and the parent offers 500, the limit is 300; if it offers 200,
            // the limit is 200. UNSPECIFIED carries no size to compare, so maxHeight alone
            // applies.
            val limit = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            // AT_MOST lets a short list stay smaller than the limit.
            spec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, spec)
    }
}
