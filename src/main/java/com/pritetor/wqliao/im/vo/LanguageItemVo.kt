package com.pritetor.wqliao.im.vo

import androidx.databinding.ObservableBoolean

import com.pritetor.wqliao.model.LanguageInfo

/**
 * One row of the language list: the language and whether it is the chosen one.
 */
class LanguageItemVo(val info: LanguageInfo) {

    val selected = ObservableBoolean()
}
