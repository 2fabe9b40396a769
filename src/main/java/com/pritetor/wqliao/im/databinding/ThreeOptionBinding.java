/*
 * Gives typed access to the three OptionItemView rows of the three_option layout. It is a plain
 * view binding, with no observable state or rebind cycle. inflate always inflates detached and
 * adds the root to the parent itself when asked. bind then looks up each required child by id and
 * fails with the resource name of the first missing one.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetor.wqliao.im.R;
import com.dalvetia.im.kit.widget.OptionItemView;

public final class ThreeOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final OptionItemView firstOption;

  @NonNull
  public final OptionItemView secondOption;

  @NonNull
  public final OptionItemView thirdOption;

  private ThreeOptionBinding(@NonNull LinearLayout rootLayout,
      @NonNull OptionItemView firstOption, @NonNull OptionItemView secondOption,
      @NonNull OptionItemView thirdOption) {
    this.rootLayout = rootLayout;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThreeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment is done just below with addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.three_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.first_option;
      OptionItemView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      OptionItemView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      OptionItemView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind expects a view whose root is that type, as in
      // three_option.
      return new ThreeOptionBinding((LinearLayout) rootView, firstOption, secondOption,
          thirdOption);
    }
    // The resource name, not the numeric id, goes into the message so that the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
