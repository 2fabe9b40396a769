/*
 * Keeps a LiveData list of conversations, filtered by the given types and lines, and a LiveData
 * connection status for the IM client. The constructor reads the current status and registers for
 * conversation-list and connection changes. A PC-online listener is added only after
 * setPcSessionEnabled(true). Every change that reaches a conversation listener re-queries the
 * whole filtered list through loadConversations. onCleared unregisters all three listeners.
 */
package com.dalvetia.im.kit.conversationlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.PCOnlineInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnConnectionStatusChangeListener;
import cn.wildfirechat.remote.OnConversationListUpdateListener;
import cn.wildfirechat.remote.OnPCOnlineChangeListener;

/**
 * The conversations of the given types and lines, and the IM client's connection status. Both
 * follow the client's listeners until the view model is cleared.
 */
public class ConversationListViewModel extends ViewModel implements OnConversationListUpdateListener,
        OnConnectionStatusChangeListener, OnPCOnlineChangeListener {
    /**
     * The filter passed on every getConversationList call; the constructor stores this list
     * without copying it.
     */
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;
    /**
     * Holds no value until loadConversations runs or the first update arrives, so an observer sees
     * nothing before then.
     */
    private final MutableLiveData<List<ConversationInfo>> conversationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> connectionState;
    private boolean pcSessionEnabled;

    public ConversationListViewModel(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
        connectionState = new MutableLiveData<>(ChatManager.Instance().getConnectionStatus());
        ChatManager.Instance().addOnConversationListUpdateListener(this);
        ChatManager.Instance().addOnConnectionStatusChangeListener(this);
    }

    public LiveData<List<ConversationInfo>> getConversationLiveData() {
        return conversationLiveData;
    }

    /**
     * Holds the current status at once, then every change (1 connected, -1 unconnected, 0 limit
     * reached, 2 kicked off).
     */
    public LiveData<Integer> getConnectionState() {
        return connectionState;
    }

    /**
     * While enabled, a change of the online PC sessions reloads the conversations, since a PC
     * client can change them too.
     */
    public void setPcSessionEnabled(boolean enabled) {
        // Repeated calls with the unchanged value neither add nor remove the listener again.
        if (enabled == pcSessionEnabled) {
            return;
        }
        pcSessionEnabled = enabled;
        if (enabled) {
            ChatManager.Instance().addOnPCOnlineChangeListener(this);
        } else {
            ChatManager.Instance().removeOnPCOnlineChangeListener(this);
        }
    }

    public void loadConversations() {
        // LiveData.setValue must run on the main thread, so this method and the listener callbacks
        // that call it have to run there too.
        conversationLiveData.setValue(ChatManager.Instance().getConversationList(types, lines));
    }

    public void clearConversations() {
        conversationLiveData.setValue(new ArrayList<>());
    }

    @Override
    public void onConversationListUpdate(List<ConversationInfo> conversationInfos) {
        // The list passed in is ignored; re-querying keeps the types and lines filter on what is
        // shown.
        loadConversations();
    }

    @Override
    public void onConnectionStatusChange(int status) {
        connectionState.setValue(status);
    }

    @Override
    public void onPCOnlineChange(List<PCOnlineInfo> infos) {
        loadConversations();
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeOnConversationListUpdateListener(this);
        ChatManager.Instance().removeOnConnectionStatusChangeListener(this);
        // Runs whether or not setPcSessionEnabled ever added this listener.
        ChatManager.Instance().removeOnPCOnlineChangeListener(this);
    }
}
