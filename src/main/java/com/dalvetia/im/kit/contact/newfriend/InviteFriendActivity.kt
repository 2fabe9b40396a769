/*
 * Sends a friend request, with an optional message, to the user in the "userInfo" extra. It adds a
 * text field and a send button to the plain screen. On success a toast is shown and the screen
 * closes. On failure a toast carries the error code and the screen stays open for another try.
 */
package com.dalvetia.im.kit.contact.newfriend

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import cn.wildfirechat.model.UserInfo
import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.GeneralCallback

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity
import com.prilara.im.base.util.ToastUtils

/**
 * Sends a friend request, with a message, to the user in the "userInfo" extra.
 */
class InviteFriendActivity : PlainActivity() {

    override val titleText: String
        get() = getString(R.string.profile_invite_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra there is nobody to invite, so the screen closes before any view is
        // added.
        val userInfo = intent.getParcelableExtra<UserInfo>("userInfo") ?: run {
            finish()
            return
        }
        // The form goes right under the title of the plain screen.
        val root = findViewById<View>(R.id.plain_title).parent as ViewGroup
        val form = layoutInflater.inflate(R.layout.profile_edit_form, root, false)
        // Position 1 lands right after the title only while the title is its parent's first child.
        root.addView(form, 1)
        val reasonEditText = form.findViewById<EditText>(R.id.profileEditText)
        reasonEditText.setHint(R.string.profile_invite_reason_hint)
        val sendButton = form.findViewById<Button>(R.id.profileEditButton)
        sendButton.setText(R.string.profile_invite_send)
        sendButton.setOnClickListener {
            // The message is trimmed, so an all-blank entry is sent as an empty string rather than
            // blocked.
            val reason = reasonEditText.text.toString().trim()
            ChatManager.Instance().sendFriendRequest(userInfo.uid, reason, object : GeneralCallback {
                override fun onSuccess() {
                    ToastUtils.showShort(this@InviteFriendActivity, R.string.profile_invite_sent)
                    finish()
                }

                override fun onFail(errorCode: Int) {
                    ToastUtils.showToast(this@InviteFriendActivity, getString(R.string.profile_invite_fail, errorCode))
                }
            })
        }
    }
}
