package com.dalvetia.im.kit;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Holds the view models shared by every screen of the app for the life of the process.
 */
public class ChatUIKit {
    private static final ViewModelStore VIEW_MODEL_STORE = new ViewModelStore();

    public static <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(VIEW_MODEL_STORE, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }
}
