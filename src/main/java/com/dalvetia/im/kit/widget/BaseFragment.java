package com.dalvetia.im.kit.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvetia.im.kit.R;

/**
 * A fragment that inflates {@link #getLayoutId()} and hands the view to {@link #initViews(View)}.
 * A layout may carry an empty-state view with the id emptyView; {@link #hideEmptyView()} hides it.
 */
public abstract class BaseFragment extends Fragment {
    private View emptyView;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        emptyView = view.findViewById(R.id.emptyView);
        initViews(view);
        return view;
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
