/*
 * Gives typed access to the views of the fragment_home layout. Either inflate overload builds the
 * view tree and passes it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up five children by ID and hands them, with the root, to the private constructor. A
 * binding is only created once every lookup has succeeded, so its fields are never null.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.pritevex.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSousuo;

  @NonNull
  public final FrameLayout mFrameLayoutHome;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final CommonTitleBar titleBar2;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llSousuo,
      @NonNull FrameLayout mFrameLayoutHome, @NonNull TabLayout tablayout,
      @NonNull TextView titleBar, @NonNull CommonTitleBar titleBar2) {
    this.rootView = rootView;
    this.llSousuo = llSousuo;
    this.mFrameLayoutHome = mFrameLayoutHome;
    this.tablayout = tablayout;
    this.titleBar = titleBar;
    this.titleBar2 = titleBar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; the parent
    // only supplies layout parameters here. Attaching is done separately below, so a caller
    // passing attachToParent true must also pass a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labelled block therefore
    // leaves id naming the first view not found, in the order checked below.
    missingId: {
      id = R.id.ll_sousuo;
      LinearLayout llSousuo = (LinearLayout) rootView.findViewById(id);
      if (llSousuo == null) {
        break missingId;
      }

      id = R.id.mFrameLayout_home;
      FrameLayout mFrameLayoutHome = (FrameLayout) rootView.findViewById(id);
      if (mFrameLayoutHome == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      // This ID is resolved through the org.devio.hi.ui R class rather than the app's own.
      id = org.devio.hi.ui.R.id.titleBar;
      TextView titleBar = (TextView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBar2;
      CommonTitleBar titleBar2 = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar2 == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, llSousuo, mFrameLayoutHome,
          tablayout, titleBar, titleBar2);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
