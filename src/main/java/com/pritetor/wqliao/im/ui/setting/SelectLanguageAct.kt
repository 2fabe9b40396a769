/*
 * Shows the languages from the parallel language_names and language_codes arrays, marks the active
 * one and lets the user pick another. A tap only updates each item's selected flag and the toolbar
 * title. The choice is applied when the user leaves with the back button, and only if it differs
 * from the locale that was active on entry.
 */
package com.pritetor.wqliao.im.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.pritetor.wqliao.common.LayoutBindingAdapter
import com.pritetor.wqliao.im.R
import com.pritetor.wqliao.im.databinding.LanguageItemBinding
import com.pritetor.wqliao.im.databinding.RecyclerFragmentBinding
import com.pritetor.wqliao.im.vo.LanguageItemVo
import com.pritetor.wqliao.model.LanguageInfo
import com.pritetor.wqliao.my.viewmodel.LanguageViewModel
import com.dalvetia.im.kit.ImKitConstants
import com.prilara.im.app.App
import com.prilara.im.base.BaseActivity
import com.prilara.im.base.utils.AppPrefs
import com.prilara.im.base.utils.LocaleUtils

class SelectLanguageAct : BaseActivity<LanguageViewModel, RecyclerFragmentBinding>(
    R.layout.recycler_fragment
), BaseQuickAdapter.OnItemClickListener<LanguageItemVo> {

    private lateinit var mAdapter: LayoutBindingAdapter<LanguageItemVo, LanguageItemBinding>

    override fun getVariableId() = ImKitConstants.VARIABLE_ID

    /**
     * Locale code active when the screen opened, compared against the pick on exit.
     */
    private var currentLocale = ""

    /**
     * Stays empty until a row is tapped, which keeps back from changing anything.
     */
    private var selectedLocale = ""

    override fun initData(bundle: Bundle?) {
        currentLocale = LocaleUtils.getActiveLocaleName(this)
        if (currentLocale.isEmpty()) {
            // With no active locale name, the first entry of language_codes counts as current.
            currentLocale = resources.getStringArray(R.array.language_codes)[0]
        }
        updateTitle(getString(R.string.select_language))
        mAdapter = LayoutBindingAdapter<LanguageItemVo, LanguageItemBinding>(
            R.layout.item_language
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.submitList(loadLanguages(this, currentLocale))
    }

    override fun initObserver() {

    }

    private fun loadLanguages(context: Context, locale: String): List<LanguageItemVo> {
        val resources = context.resources
        val langNames = resources.getStringArray(R.array.language_names)
        val langCodes = resources.getStringArray(R.array.language_codes)
        val languages = mutableListOf<LanguageItemVo>()
        // Names drive the loop, so language_codes needs at least as many entries, or indexing
        // throws.
        for (index in langNames.indices) {
            languages.add(LanguageItemVo(LanguageInfo().apply {
                name = langNames[index]
                code = langCodes[index]
            }).apply {
                // Exact string match; for example, with locale "en" only the row whose code is
                // "en" starts selected.
                selected.set(locale == langCodes[index])
            })
        }
        return languages
    }

    private fun updateTitle(title: String) {
        setToolbarTitle(title)
    }

    override fun onClick(adapter: BaseQuickAdapter<LanguageItemVo, *>, view: View, position: Int) {
        // Taps on a position with no item are ignored.
        val item = adapter.getItem(position) ?: return
        selectedLocale = item.info.code
        mAdapter.items.forEach {
            // Every item's flag is rewritten: true only where the item equals the tapped one, so
            // earlier selections are cleared.
            it.selected.set(it == item)
        }
        // Only "en" and "zh" have their own title strings; any other code gets the generic title.
        when(item.info.code) {
            "en" -> updateTitle(getString(R.string.select_language_en))
            "zh" -> updateTitle(getString(R.string.select_language_zh))
            else -> updateTitle(getString(R.string.select_language))
        }
    }

    override fun onBackPressed() {
        // Picking the language already in use does nothing, and so does leaving without a tap.
        if (selectedLocale.isNotEmpty() && selectedLocale != currentLocale) {
            App.setAppLanguage(selectedLocale)
            // The choice is saved under "app_language" as well as applied to the app and the
            // locale, then languageChanged is set to true.
            AppPrefs.getInstance().putString("app_language", selectedLocale)
            LocaleUtils.updateLocale(this, selectedLocale)
            App.languageChanged.setValue(true)
        }
        super.onBackPressed()
    }

}
