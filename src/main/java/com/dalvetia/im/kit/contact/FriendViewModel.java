package com.dalvetia.im.kit.contact;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import cn.wildfirechat.remote.ChatManager;

/**
 * The current user's friends.
 */
public class FriendViewModel extends ViewModel {

    public boolean isFriend(String uid) {
        return ChatManager.Instance().isMyFriend(uid);
    }

    /** Whether the current user gave this friend an alias. */
    public boolean hasRemark(String uid) {
        return !TextUtils.isEmpty(ChatManager.Instance().getFriendAlias(uid));
    }
}
