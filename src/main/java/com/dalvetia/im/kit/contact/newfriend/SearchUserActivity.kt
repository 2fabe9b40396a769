/*
 * The plain screen with the user-search title and no other behaviour.
 */
package com.dalvetia.im.kit.contact.newfriend

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity

/**
 * The user search screen.
 */
class SearchUserActivity : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.search_user_title)
}
