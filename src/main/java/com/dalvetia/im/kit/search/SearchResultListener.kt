package com.dalvetia.im.kit.search

import android.view.View

import androidx.fragment.app.Fragment

/**
 * Told when a search result is tapped: the fragment showing it, the row, the row's avatar and the
 * result itself.
 */
interface SearchResultListener {
    fun onResult(fragment: Fragment, v: View, avatarView: View, result: Any?)
}
