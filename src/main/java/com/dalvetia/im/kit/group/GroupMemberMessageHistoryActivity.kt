package com.dalvetia.im.kit.group

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity

/**
 * A group member's messages in a group, in the plainest form: the "groupId" and "groupMemberId"
 * extras it was opened with.
 */
class GroupMemberMessageHistoryActivity : PlainActivity() {

    override val titleText: String
        get() = getString(R.string.profile_group_message_history_title)
}
