/*
 * Turns an inflated contact_list layout into an object whose final fields point at its eight child
 * views, among them a QuickIndexBar and the RecyclerView for contacts. inflate creates the layout
 * and passes its root to bind. bind performs the lookups in nested order and either builds the
 * instance or throws, so no partly filled instance is returned. getRoot gives back the same root
 * view for adding to a screen.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetia.im.kit.widget.QuickIndexBar;

public final class ContactListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final LinearLayout headerLayout;

    @androidx.annotation.NonNull
    public final TextView nameText;

    @androidx.annotation.NonNull
    public final ImageView avatarImage;

    @androidx.annotation.NonNull
    public final ImageView statusImage;

    @androidx.annotation.NonNull
    public final QuickIndexBar indexBar;

    @androidx.annotation.NonNull
    public final TextView letterText;

    @androidx.annotation.NonNull
    public final TextView emptyText;

    @androidx.annotation.NonNull
    public final RecyclerView contactList;

    /**
     * Reached only from bind, after each of the eight lookups has returned a view.
     */
    private ContactListBinding(@androidx.annotation.NonNull LinearLayout layout,
            @androidx.annotation.NonNull LinearLayout headerLayout, @androidx.annotation.NonNull TextView nameText,
            @androidx.annotation.NonNull ImageView avatarImage, @androidx.annotation.NonNull ImageView statusImage,
            @androidx.annotation.NonNull QuickIndexBar indexBar, @androidx.annotation.NonNull TextView letterText,
            @androidx.annotation.NonNull TextView emptyText, @androidx.annotation.NonNull RecyclerView contactList) {
        this.rootLayout = layout;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.indexBar = indexBar;
        this.letterText = letterText;
        this.emptyText = emptyText;
        this.contactList = contactList;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // The root is the view bind received; a layout root of another type makes the LinearLayout
        // cast in bind throw ClassCastException.
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ContactListBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent, so nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ContactListBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is not passed to the inflater; a non-null root only supplies layout
        // parameters, and the view is added afterwards if asked.
        View view = layoutInflater.inflate(com.pritetor.wqliao.im.R.layout.contact_list, root, false);
        if (attachToRoot) {
            // A true attachToRoot with a null root fails here with a NullPointerException before
            // bind runs.
            root.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ContactListBinding bind(@androidx.annotation.NonNull View view) {
        // Lookups run as top_bar, name_text, left_icon, right_icon, index_bar, title_label,
        // info_label, contact_list; each step reassigns id before searching so it names the view
        // being sought.
        int id = com.pritetor.wqliao.im.R.id.top_bar;
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = com.pritetor.wqliao.im.R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = com.pritetor.wqliao.im.R.id.left_icon;
                // left_icon becomes avatarImage and right_icon becomes statusImage; title_label
                // and info_label below become letterText and emptyText.
                ImageView avatarImage = ViewBindings.findChildViewById(view, id);
                if (avatarImage != null) {
                    id = com.pritetor.wqliao.im.R.id.right_icon;
                    ImageView statusImage = ViewBindings.findChildViewById(view, id);
                    if (statusImage != null) {
                        id = com.pritetor.wqliao.im.R.id.index_bar;
                        // findChildViewById is generic, so the view found under index_bar is cast
                        // to QuickIndexBar on assignment; a view of another class there throws
                        // ClassCastException.
                        QuickIndexBar indexBar = ViewBindings.findChildViewById(view, id);
                        if (indexBar != null) {
                            id = com.pritetor.wqliao.im.R.id.title_label;
                            TextView letterText = ViewBindings.findChildViewById(view, id);
                            if (letterText != null) {
                                id = com.pritetor.wqliao.im.R.id.info_label;
                                TextView emptyText = ViewBindings.findChildViewById(view, id);
                                if (emptyText != null) {
                                    id = com.pritetor.wqliao.im.R.id.contact_list;
                                    RecyclerView contactList = ViewBindings.findChildViewById(view, id);
                                    if (contactList != null) {
                                        return new ContactListBinding((LinearLayout) view, headerLayout, nameText, avatarImage, statusImage, indexBar, letterText, emptyText, contactList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Names only the first missing view, because the lookups stop there.
        String missingId = view.getResources().getResourceName(id);
        // The message ends with the full name from getResourceName, of the form package:id/entry,
        // for example ending in id/contact_list when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
