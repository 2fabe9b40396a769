/*
 * Builds a settings row in code rather than from a layout: a horizontal, vertically centred
 * LinearLayout with a title, a hidden red dot and a description added in that order. The
 * constructor sets sizes, colours and the touch feedback. The public setters change only the
 * description and the dot's visibility; the title comes solely from the app:title attribute.
 */
package com.dalvetia.im.kit.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.third.utils.DisplayUtils

/**
 * A settings row: its title (the `app:title` attribute) on the left, a red dot and a description
 * on the right.
 */
class OptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)

    private val redDotView = View(context)

    private val descView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The row is at least 52dp tall and has 16dp side padding, converted to pixels for this
        // screen's density.
        minimumHeight = DisplayUtils.dp2px(context, 52f)
        setPadding(DisplayUtils.dp2px(context, 16f), 0, DisplayUtils.dp2px(context, 16f), 0)
        val outValue = TypedValue()
        // The theme's selectable-item background gives pressed feedback; when the theme lacks it,
        // the row keeps no background.
        if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            setBackgroundResource(outValue.resourceId)
        }

        val a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView)
        // getText returns null when app:title is unset, which leaves the title empty.
        titleView.text = a.getText(R.styleable.OptionItemView_title)
        a.recycle()
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.setTextColor(ContextCompat.getColor(context, R.color.db_text_primary))
        // Width 0 with weight 1 lets the title take all the free space, which pushes the dot and
        // the description to the right end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        redDotView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.db_red_dot))
        }
        // The dot starts as GONE, so it takes no space until setRedDot(true).
        redDotView.visibility = View.GONE
        val dotSize = DisplayUtils.dp2px(context, 8f)
        // The 8dp dot has an 8dp end margin, which keeps a gap before the description.
        addView(redDotView, LayoutParams(dotSize, dotSize).apply { marginEnd = dotSize })

        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        descView.setTextColor(ContextCompat.getColor(context, R.color.db_text_secondary))
        addView(descView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setDesc(desc: String?) {
        // Null clears the description.
        descView.text = desc
    }

    fun setDesc(@StringRes resId: Int) {
        descView.setText(resId)
    }

    fun setDescColor(@ColorInt color: Int) {
        descView.setTextColor(color)
    }

    /**
     * GONE, not INVISIBLE, so a hidden dot leaves no gap.
     */
    fun setRedDot(show: Boolean) {
        redDotView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
