package com.prilara.im.base.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * One state for the status dialog: its kind, the message and the background colour.
 */
data class LoadingState(
    val type: LoadingType,
    @StringRes val message: Int,
    @ColorRes val color: Int
)
