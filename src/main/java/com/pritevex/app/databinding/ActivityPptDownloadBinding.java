/*
 * Gives typed access to five children of the activity_ppt_download layout, whose root is a
 * LinearLayout: a back image, two frame containers, a RecyclerView and a SmartRefreshLayout. The
 * inflate overloads create the tree and call bind, which verifies each view by ID and either
 * returns a complete binding or throws naming the first missing view.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritevex.app.R;

public final class ActivityPptDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout mFrameLayout01;

  @NonNull
  public final FrameLayout mFrameLayout02;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Called only from bind, after all five child references have been checked against null.
   */
  private ActivityPptDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout mFrameLayout01, @NonNull FrameLayout mFrameLayout02,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mFrameLayout01 = mFrameLayout01;
    this.mFrameLayout02 = mFrameLayout02;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root the parent's layout params without adding
    // it. The optional addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ppt_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and each sets id first. If iv_back is found but mFrameLayout01
    // is not, break exits with id naming mFrameLayout01, and the RecyclerView and refresh layout
    // are not looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mFrameLayout01;
      FrameLayout mFrameLayout01 = rootView.findViewById(id);
      if (mFrameLayout01 == null) {
        break missingId;
      }

      id = R.id.mFrameLayout02;
      FrameLayout mFrameLayout02 = rootView.findViewById(id);
      if (mFrameLayout02 == null) {
        break missingId;
      }

      // The RecyclerView and refresh layout IDs come from another R class, and the views in this
      // layout must carry the same integer values.
      id = org.devio.hi.ui.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = org.devio.hi.ui.R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityPptDownloadBinding((LinearLayout) rootView, ivBack, mFrameLayout01,
          mFrameLayout02, mRecyclerView, mRefreshLayout);
    }
    // getResourceName converts the failing numeric id into the readable name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
