/*
 * Builds a radio group from three labels at runtime and inserts it at index 1 of the plain title's
 * parent, right after the title. The button whose index equals the stored "night_mode" value
 * starts checked. Each later check stores the chosen index back, so the order of the labels is the
 * stored value.
 */
package com.pritetor.wqliao.im.ui.setting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pritetor.wqliao.im.R
import com.prilara.im.base.PlainActivity
import com.prilara.im.base.utils.AppPrefs

/**
 * Chooses the theme: "night_mode" 0 default, 1 follow the system, 2 dark.
 */
class SelectThemeAct : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.select_theme_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val choices = intArrayOf(R.string.night_mode_default, R.string.night_mode_auto, R.string.night_mode_on)
        val current = AppPrefs.getInstance().getInt("night_mode", 0)
        val group = RadioGroup(this)
        group.id = R.id.theme_choices
        for ((mode, label) in choices.withIndex()) {
            val button = RadioButton(this)
            button.id = View.generateViewId()
            button.setText(label)
            group.addView(button)
            // A stored value outside 0..2 checks no button; the check runs before the listener is
            // added, so it writes nothing.
            if (mode == current) {
                group.check(button.id)
            }
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val mode = radioGroup.indexOfChild(radioGroup.findViewById(checkedId))
            AppPrefs.getInstance().putInt("night_mode", mode)
        }
        (findViewById<View>(R.id.plain_title).parent as ViewGroup).addView(group, 1)
    }
}
