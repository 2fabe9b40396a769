/*
 * Lets the user rename a group. It reads a GroupInfo from the launching intent and prefills the
 * edit field with the current name. The toolbar save action is enabled only while the trimmed text
 * is non-empty and differs from that name. Saving builds a SimpleGroupInfo and passes it to the
 * view model. The saveResult observer shows a toast and, on success, returns the trimmed name to
 * the caller under RESULT_CODE.
 */
package com.dalvetia.im.kit.group

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatTextView

import cn.wildfirechat.model.GroupInfo

import com.pritetor.wqliao.im.BR
import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.databinding.ActivitySetGroupNameBinding
import com.dalvetia.im.kit.model.SimpleGroupInfo
import com.dalvetia.im.kit.widget.SimpleTextWatcher
import com.prilara.im.base.BaseActivity
import com.prilara.im.base.util.ToastUtils

class SetGroupNameActivity :
    BaseActivity<SetGroupNameViewModel, ActivitySetGroupNameBinding>(R.layout.activity_set_group_name) {

    private lateinit var groupInfo: GroupInfo

    private lateinit var nameEditText: EditText

    private lateinit var rightActionView: AppCompatTextView

    override fun getVariableId() = BR.vm

    override fun initData(bundle: Bundle?) {
        // If the intent has no "groupInfo" extra, the activity finishes and skips the rest of
        // setup, so nothing below runs without a group.
        groupInfo = intent.getParcelableExtra("groupInfo") ?: run {
            finish()
            return
        }
        setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.tvTitle.setText(R.string.modify_group_name)
        rightActionView = binding.toolbarLayout.tvRight
        rightActionView.visibility = View.VISIBLE
        rightActionView.setText(R.string.save)
        // Starts disabled; updateSubmitEnabled, reached through the text watcher, decides the real
        // state from here on.
        rightActionView.isEnabled = false
        rightActionView.setOnClickListener {
            saveGroupName()
        }
        nameEditText = binding.etName
        nameEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })
        // The watcher is attached before this setText, so prefilling calls updateSubmitEnabled
        // once, which keeps save disabled because the text equals the current name.
        nameEditText.setText(groupInfo.name)
        nameEditText.setSelection(groupInfo.name.length)
        binding.clearButton.setOnClickListener {
            nameEditText.setText("")
        }
    }

    override fun onInitData(isRefresh: Boolean) {

    }

    override fun initObserver() {
        viewModel.saveResult().observe(this) { result ->
            result?.let {
                if (result.isSuccess) {
                    ToastUtils.showShort(this, R.string.modify_success)
                    val intent = Intent()
                    // The returned name is re-read from the field and trimmed exactly as in
                    // saveGroupName.
                    intent.putExtra("groupName", nameEditText.text.toString().trim { it <= ' ' })
                    setResult(RESULT_CODE, intent)
                    finish()
                } else if (result.message.isNullOrBlank()) {
                    ToastUtils.showLong(
                        this,
                        getString(
                            R.string.modify_failed_code,
                            result.code
                        )
                    )
                } else {
                    ToastUtils.showLong(
                        this,
                        getString(
                            R.string.modify_failed,
                            result.message
                        )
                    )
                }
            }
            // Called for every emission, including null results, not only after a non-null result
            // is handled.
            dismissLoading()
        }
    }

    private fun saveGroupName() {
        // Trimming every char up to ' ' strips spaces and control characters at both ends, e.g. "
        // Team\n" becomes "Team".
        val groupName = nameEditText.text.toString().trim { it <= ' ' }
        val updateGroupInfo = SimpleGroupInfo()
        updateGroupInfo.groupId = groupInfo.target
        updateGroupInfo.type = 0
        updateGroupInfo.value = groupName
        viewModel.updateGroupName(updateGroupInfo)
    }

    fun updateSubmitEnabled() {
        val name = nameEditText.text.toString().trim { it <= ' ' }
        // Example: with name "Team", field text " Team " trims to "Team" and keeps save disabled;
        // an emptied field is disabled by the isNotEmpty check below.
        if (groupInfo.name.equals(name)) {
            rightActionView.isEnabled = false
            return
        }
        rightActionView.isEnabled = name.isNotEmpty()
    }

    companion object {
        /**
         * Passed to setResult in place of RESULT_OK, so callers must compare the result code
         * against 100.
         */
        const val RESULT_CODE = 100
    }
}
