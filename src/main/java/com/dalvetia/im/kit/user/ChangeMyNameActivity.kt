/*
 * Shows the current user's display name in an edit form and sends a trimmed, non-empty new name to
 * the IM client as one display-name entry. The form is inflated at runtime and inserted under the
 * title. A success shows a toast and closes the screen. A failure shows a toast with the error
 * code and leaves the form open for another try.
 */
package com.dalvetia.im.kit.user

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import cn.wildfirechat.model.ModifyMyInfoEntry
import cn.wildfirechat.model.ModifyMyInfoType
import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.GeneralCallback

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity
import com.prilara.im.base.util.ToastUtils

/**
 * Edits the current user's display name. The profile reads the new name back when it resumes.
 */
class ChangeMyNameActivity : PlainActivity() {

    override val titleText: String
        get() = getString(R.string.profile_change_name_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form goes right under the title of the plain screen.
        val root = findViewById<View>(R.id.plain_title).parent as ViewGroup
        // attachToRoot is false, so the parent only supplies layout params, and the addView call
        // below picks the position, index 1.
        val form = layoutInflater.inflate(R.layout.profile_edit_form, root, false)
        root.addView(form, 1)
        val nameEditText = form.findViewById<EditText>(R.id.profileEditText)
        val chatManager = ChatManager.Instance()
        // refresh is false, so this reads the user info the client already holds. When none is
        // known, ?. gives null and setText(null) leaves the field empty.
        nameEditText.setText(chatManager.getUserInfo(chatManager.userId, false)?.displayName)
        val saveButton = form.findViewById<Button>(R.id.profileEditButton)
        saveButton.setText(R.string.profile_save)
        saveButton.setOnClickListener {
            val name = nameEditText.text.toString().trim()
            // The input is trimmed first, so "  Ann " is sent as "Ann". Input of only spaces trims
            // to empty, and the click then does nothing and shows no message.
            if (name.isEmpty()) {
                return@setOnClickListener
            }
            // The list holds just the display-name entry, so no other profile field is sent.
            val entries = listOf(ModifyMyInfoEntry(ModifyMyInfoType.Modify_DisplayName, name))
            chatManager.modifyMyInfo(entries, object : GeneralCallback {
                override fun onSuccess() {
                    ToastUtils.showShort(this@ChangeMyNameActivity, R.string.modify_success)
                    finish()
                }

                override fun onFail(errorCode: Int) {
                    // modify_fail is a format string whose argument is the error code.
                    ToastUtils.showToast(this@ChangeMyNameActivity, getString(R.string.modify_fail, errorCode))
                }
            })
        }
    }
}
