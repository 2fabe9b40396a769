/*
 * Gives typed access to the activity_main_tabs layout: its bottom navigation, content area, pager
 * and title text. Inflating creates the tree and hands it to bind. bind resolves the four views by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * root is cast to LinearLayout, so the layout must keep that root type.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritetor.wqliao.im.R;
import com.dalvetia.im.kit.widget.ViewPagerFixed;

public final class MainTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    /**
     * Resolved from main_content_layout; titleView below comes from main_title_text.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ViewPagerFixed viewPager;

    @NonNull
    public final TextView titleView;

    private MainTabsBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView bottomNav, @NonNull LinearLayout contentLayout,
            @NonNull ViewPagerFixed viewPager, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. The root is added to parent only when
     * attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTabsBinding bind(@NonNull View view) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break leaves id set to the failing lookup. For example, if view_pager is absent,
        // bottom_nav and main_content_layout have already resolved and the message names
        // view_pager.
        missingId: {
            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.main_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The lookup's result type comes from the variable, so a view with this id that is not
            // a ViewPagerFixed throws ClassCastException instead of reaching the null check.
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.main_title_text;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            return new MainTabsBinding((LinearLayout) view, bottomNav, contentLayout, viewPager, titleView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
