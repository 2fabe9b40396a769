/*
 * Kinds of LoadingState; showLoading posts DEFAULT, dismissLoading posts DISMISS.
 */
package com.prilara.im.base.model

enum class LoadingType {
    LOADING_TYPE_DEFAULT,
    LOADING_TYPE_SUCCESS,
    LOADING_TYPE_ERROR,
    LOADING_TYPE_WARRING,
    LOADING_TYPE_TIPS,
    LOADING_TYPE_DISMISS
}
