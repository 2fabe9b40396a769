/*
 * Draws the letters A to Z in one column, each centred in a cell of equal height. The cell size
 * comes from the view's current height, so the letters spread over whatever height the layout
 * gives. The letters are only drawn; the view handles no touches.
 */
package com.dalvetia.im.kit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.dalvetia.im.kit.R

/**
 * The letter index beside a contact list: A to Z, one row each, spread over the view's height.
 */
class QuickIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.db_text_secondary)
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, a height of 520px with 26 letters gives cells of 20px.
        val cellHeight = height.toFloat() / LETTERS.size
        // ascent is negative and descent positive, so this centres the glyphs in the cell. With
        // ascent -11 and descent 3, the baseline is (20+11-3)/2 = 14, so letter i is drawn at y =
        // 20i+14.
        val baseline = (cellHeight - paint.ascent() - paint.descent()) / 2
        LETTERS.forEachIndexed { index, letter ->
            canvas.drawText(letter, width / 2f, index * cellHeight + baseline, paint)
        }
    }

    companion object {
        /**
         * The 26 one-letter strings are built once and shared by all instances.
         */
        private val LETTERS = ('A'..'Z').map { it.toString() }
    }
}
