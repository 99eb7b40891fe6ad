/*
 * Gives typed, final references to the back icon, rlAdd and title of activity_vip, built only
 * through inflate or bind. bind looks up the three children by id and throws naming the first
 * absent one.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritevex.app.R;

/**
 * Views of activity_vip, rooted at a LinearLayout. title shows the member plan, rlAdd is the
 * "立即开通" button.
 */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final TextView title;

  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout rlAdd, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.rlAdd = rlAdd;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView below adds
    // it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view's id, which the
    // thrown message turns into a resource name. The lookups run back, rl_add, then title.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = (RelativeLayout) rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root of activity_vip is not a LinearLayout.
      return new ActivityVipBinding((LinearLayout) rootView, back, rlAdd, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
