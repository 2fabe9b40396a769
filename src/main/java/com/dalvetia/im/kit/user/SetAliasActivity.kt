/*
 * Edits the current user's alias for one friend. It prefills the alias the client holds for that
 * friend and saves the trimmed text through setFriendAlias. A success shows a toast and closes the
 * screen. A failure shows a toast with the error code and keeps the screen open.
 */
package com.dalvetia.im.kit.user

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.GeneralCallback

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity
import com.prilara.im.base.util.ToastUtils

/**
 * Sets the current user's alias for the friend in the "userId" extra.
 */
class SetAliasActivity : PlainActivity() {

    override val titleText: String
        get() = getString(R.string.profile_set_alias_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra there is no friend to edit. The screen closes, and return leaves
        // onCreate before any view is built.
        val userId = intent.getStringExtra("userId") ?: run {
            finish()
            return
        }
        // The form goes right under the title of the plain screen.
        val root = findViewById<View>(R.id.plain_title).parent as ViewGroup
        val form = layoutInflater.inflate(R.layout.profile_edit_form, root, false)
        root.addView(form, 1)
        val aliasEditText = form.findViewById<EditText>(R.id.profileEditText)
        aliasEditText.setText(ChatManager.Instance().getFriendAlias(userId))
        val saveButton = form.findViewById<Button>(R.id.profileEditButton)
        saveButton.setText(R.string.profile_save)
        saveButton.setOnClickListener {
            // The text is trimmed but not checked for empty, so clearing the field sends an empty
            // alias.
            val alias = aliasEditText.text.toString().trim()
            ChatManager.Instance().setFriendAlias(userId, alias, object : GeneralCallback {
                override fun onSuccess() {
                    ToastUtils.showShort(this@SetAliasActivity, R.string.modify_success)
                    finish()
                }

                override fun onFail(errorCode: Int) {
                    // The error code fills the argument of the modify_fail format string.
                    ToastUtils.showToast(this@SetAliasActivity, getString(R.string.modify_fail, errorCode))
                }
            })
        }
    }
}
