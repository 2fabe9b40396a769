/*
 * Keeps the latest list of online PC sessions reported by the IM client in LiveData. The view
 * model registers itself as listener when constructed and unregisters in onCleared, so reports
 * reach it only while it lives.
 */
package com.dalvetia.im.kit.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cn.wildfirechat.model.PCOnlineInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnPCOnlineChangeListener;

/**
 * Emits the online PC sessions each time the IM client reports a change.
 */
public class SessionViewModel extends ViewModel implements OnPCOnlineChangeListener {
    private final MutableLiveData<List<PCOnlineInfo>> sessionChanges = new MutableLiveData<>();

    public SessionViewModel() {
        ChatManager.Instance().addOnPCOnlineChangeListener(this);
    }

    public LiveData<List<PCOnlineInfo>> getSessionChanges() {
        return sessionChanges;
    }

    @Override
    public void onPCOnlineChange(List<PCOnlineInfo> infos) {
        // Each report replaces the previous list, and active observers get it through setValue.
        sessionChanges.setValue(infos);
    }

    @Override
    protected void onCleared() {
        // Undoes the registration made in the constructor.
        ChatManager.Instance().removeOnPCOnlineChangeListener(this);
    }
}
