/*
 * Relays group-info updates from the IM client into a LiveData. Registration happens on
 * construction and is undone in onCleared. Each update replaces the previous value with the list
 * just reported.
 */
package com.dalvetia.im.kit.group;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnGroupInfoUpdateListener;

/**
 * Emits the groups the IM client reports as changed.
 */
public class GroupViewModel extends ViewModel implements OnGroupInfoUpdateListener {
    /**
     * Empty until the first update; holds only the groups in the latest report, not all groups.
     */
    private final MutableLiveData<List<GroupInfo>> groupInfoLiveData = new MutableLiveData<>();

    public GroupViewModel() {
        ChatManager.Instance().addOnGroupInfoUpdateListener(this);
    }

    public LiveData<List<GroupInfo>> getGroupInfos() {
        return groupInfoLiveData;
    }

    @Override
    public void onGroupInfoUpdate(List<GroupInfo> groupInfos) {
        // setValue must run on the main thread.
        groupInfoLiveData.setValue(groupInfos);
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeOnGroupInfoUpdateListener(this);
    }
}
