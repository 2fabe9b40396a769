/*
 * Puts the conversation page and the "me" page in a ViewPager and keeps the bottom navigation, the
 * pager and the title in step. Choosing a menu item moves the pager. A page change checks the
 * matching item and copies that item's title into the title view. The static showMainMenu shows a
 * two-item dialog from any activity and opens the language or settings screen through
 * AppNavigator.
 */
package com.pritetor.wqliao.im.ui.main

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pritetor.wqliao.im.R
import com.pritetor.wqliao.im.databinding.MainTabsBinding
import com.pritetor.wqliao.im.ui.setting.SelectLanguageAct
import com.pritetor.wqliao.im.ui.setting.SettingActivity
import com.prilara.im.app.AppNavigator

/**
 * The main screen: the conversation and "me" pages, switched by the bottom navigation, with the
 * page's name as title.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: MainTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The page order (0 conversations, 1 me) must match the menu's item order, because page
        // positions are used as menu indexes in both directions.
        val fragments = listOf<Fragment>(ConversationFragment(), MineFragment())
        binding.viewPager.adapter = MainPagerAdapter(supportFragmentManager, fragments)
        binding.bottomNav.inflateMenu(R.menu.main_bottom_nav)
        binding.bottomNav.setOnItemSelectedListener { item ->
            binding.viewPager.currentItem = if (item.itemId == R.id.main_tab_mine) 1 else 0
            true
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.bottomNav.menu.getItem(position).isChecked = true
                updateTitle(position)
            }
        })
        // onPageSelected fires only when the page changes, so the first title is set here.
        updateTitle(binding.viewPager.currentItem)
    }

    private fun updateTitle(position: Int) {
        binding.titleView.text = binding.bottomNav.menu.getItem(position).title
    }

    fun showMainMenu() {
        showMainMenu(this)
    }

    companion object {
        /**
         * The main menu: a list whose items open the language and the settings screens.
         */
        @JvmStatic
        fun showMainMenu(activity: Activity) {
            val items = arrayOf(
                activity.getString(R.string.main_menu_language),
                activity.getString(R.string.main_menu_settings)
            )
            AlertDialog.Builder(activity)
                .setItems(items) { _, which ->
                    val target = if (which == 0) SelectLanguageAct::class.java else SettingActivity::class.java
                    AppNavigator.openActivity(activity, target)
                }
                .show()
        }
    }
}
