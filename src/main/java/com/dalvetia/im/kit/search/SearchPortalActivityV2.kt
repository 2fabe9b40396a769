package com.dalvetia.im.kit.search

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity

/**
 * The search screen opened from the conversation list.
 */
class SearchPortalActivityV2 : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.search_portal_title)
}
