/*
 * Builds a ConversationListViewModel for a ViewModelProvider, handing each new instance the same
 * types and lines list references.
 */
package com.dalvetia.im.kit.conversationlist;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import cn.wildfirechat.model.Conversation;

/**
 * Creates a {@link ConversationListViewModel} for the given conversation types and lines.
 */
public class ConversationListViewModelFactory implements ViewModelProvider.Factory {
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;

    public ConversationListViewModelFactory(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Always builds this one view model type; cast throws ClassCastException when the
        // requested class is neither ConversationListViewModel nor one of its supertypes.
        return modelClass.cast(new ConversationListViewModel(types, lines));
    }
}
