package com.dalvetia.im.kit.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.GeneralCallback

import com.dalvetia.im.kit.model.SimpleGroupInfo
import com.pritetor.wqliao.model.CommonResult
import com.prilara.im.base.BaseViewModel

/**
 * Renames a group through the IM client and reports the outcome (code 0 on success, else the
 * client's error code; model is the value that was sent).
 */
class SetGroupNameViewModel : BaseViewModel() {

    private val saveResult = MutableLiveData<CommonResult<String>?>()

    fun saveResult(): LiveData<CommonResult<String>?> = saveResult

    fun updateGroupName(info: SimpleGroupInfo) {
        showLoading()
        ChatManager.Instance().modifyGroupInfo(info.groupId, info.type, info.value, object : GeneralCallback {
            override fun onSuccess() {
                saveResult.postValue(CommonResult<String>().apply { model = info.value })
            }

            override fun onFail(errorCode: Int) {
                saveResult.postValue(CommonResult<String>().apply { code = errorCode })
            }
        })
    }
}
