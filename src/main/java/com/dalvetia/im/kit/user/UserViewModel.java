package com.dalvetia.im.kit.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;
import cn.wildfirechat.remote.UploadMediaCallback;

import com.dalvetia.im.kit.common.OperationResult;

import java.util.Collections;
import java.util.List;

/**
 * Users as the IM client knows them: one user loaded on demand, the updates the client reports,
 * and the changes of the own profile (avatar upload, modify my info).
 */
public class UserViewModel extends ViewModel {
    /** The user last loaded by {@link #loadUser}. */
    public final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    /** Users whose info changed: the one loaded by {@link #loadUser}, or those the client reports. */
    public final MutableLiveData<List<UserInfo>> userListLiveData = new MutableLiveData<>();

    private final MutableLiveData<OperationResult<String>> avatarUploadResult = new MutableLiveData<>();
    private final OnUserInfoUpdateListener userInfoUpdateListener = userListLiveData::postValue;

    public UserViewModel() {
        ChatManager.Instance().addOnUserInfoUpdateListener(userInfoUpdateListener);
    }

    /** Looks the user up (from the server when refresh is true) and posts it; an unknown user posts nothing. */
    public void loadUser(String uid, boolean refresh) {
        UserInfo userInfo = getUserInfo(uid, refresh);
        if (userInfo != null) {
            userInfoLiveData.postValue(userInfo);
            userListLiveData.postValue(Collections.singletonList(userInfo));
        }
    }

    public UserInfo findUserById(String uid) {
        return getUserInfo(uid, false);
    }

    /** Emits the users whose info changed. */
    public LiveData<List<UserInfo>> getUserInfos() {
        return userListLiveData;
    }

    public String getCurrentUserId() {
        return ChatManager.Instance().getUserId();
    }

    public UserInfo getUserInfo(String uid, boolean refresh) {
        return ChatManager.Instance().getUserInfo(uid, refresh);
    }

    /** The outcome of {@link #uploadAvatar}: the new portrait URL, or the error. */
    public LiveData<OperationResult<String>> avatarUploadResult() {
        return avatarUploadResult;
    }

    /** Uploads the image file and makes it the own portrait. */
    public void uploadAvatar(String path) {
        ChatManager.Instance().uploadMediaFile(path, new UploadMediaCallback() {
            @Override
            public void onSuccess(String url) {
                List<ModifyMyInfoEntry> entries =
                    Collections.singletonList(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Portrait, url));
                ChatManager.Instance().modifyMyInfo(entries, new GeneralCallback() {
                    @Override
                    public void onSuccess() {
                        avatarUploadResult.postValue(OperationResult.success(url));
                    }

                    @Override
                    public void onFail(int errorCode) {
                        avatarUploadResult.postValue(OperationResult.error(errorCode, "修改头像失败 " + errorCode));
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                avatarUploadResult.postValue(OperationResult.error(errorCode, "上传失败 " + errorCode));
            }
        });
    }

    /** Sends the changes of the own profile; the returned LiveData gets the outcome once. */
    public LiveData<OperationResult<Boolean>> modifyMyInfo(List<ModifyMyInfoEntry> entries) {
        MutableLiveData<OperationResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().modifyMyInfo(entries, new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.postValue(OperationResult.success(true));
            }

            @Override
            public void onFail(int errorCode) {
                result.postValue(OperationResult.error(errorCode, "修改失败 " + errorCode));
            }
        });
        return result;
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeOnUserInfoUpdateListener(userInfoUpdateListener);
    }
}
