package com.pritetor.wqliao.my.viewmodel

import androidx.databinding.ObservableField

import com.prilara.im.base.BaseViewModel

/**
 * View model of the language screen.
 */
class LanguageViewModel : BaseViewModel() {

    /** Status the image_status layout shows: 0 first image, 1 third, 2 second. */
    val state = ObservableField<Int>()
}
