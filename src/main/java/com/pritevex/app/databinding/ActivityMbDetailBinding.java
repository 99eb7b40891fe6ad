/*
 * Holds typed references to eight views of the activity_mb_detail layout, whose root is a
 * LinearLayout: two frame containers, an image, a JzvdStd video player, a SmartRefreshLayout, a
 * CommonTitleBar and two add-area layouts. The inflate overloads create the view tree and hand it
 * to bind. bind resolves every view by ID in a fixed order and either returns a complete binding
 * or throws, so no field of a built instance is null. bind can also wrap a tree that is already
 * inflated.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.pritevex.app.R;

public final class ActivityMbDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final FrameLayout mFrameLayout02;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final JzvdStd mJzVideoPlayer;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Only bind calls this constructor, and only after it has checked every argument for null.
   */
  private ActivityMbDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull FrameLayout mFrameLayout, @NonNull FrameLayout mFrameLayout02,
      @NonNull ImageView mImageView, @NonNull JzvdStd mJzVideoPlayer,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RelativeLayout rlAdd,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.mFrameLayout = mFrameLayout;
    this.mFrameLayout02 = mFrameLayout02;
    this.mImageView = mImageView;
    this.mJzVideoPlayer = mJzVideoPlayer;
    this.mRefreshLayout = mRefreshLayout;
    this.rlAdd = rlAdd;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMbDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params
    // without attaching it. The optional addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_mb_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMbDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is the single failure exit. Each step assigns id before its lookup, so a
    // break leaves id naming the missing view. For example, if ll_add is found but mFrameLayout is
    // not, the exception reports mFrameLayout and the remaining lookups are skipped.
    missingId: {
      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = rootView.findViewById(id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mFrameLayout02;
      FrameLayout mFrameLayout02 = rootView.findViewById(id);
      if (mFrameLayout02 == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = rootView.findViewById(id);
      if (mImageView == null) {
        break missingId;
      }

      // This ID and some later ones come from other R classes. The lookup succeeds only if a view
      // in this layout carries that same integer ID.
      id = com.diyippthw.app.R.id.mJzVideoPlayer;
      JzvdStd mJzVideoPlayer = rootView.findViewById(id);
      if (mJzVideoPlayer == null) {
        break missingId;
      }

      id = org.devio.hi.ui.R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = com.diyippthw.app.R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = org.devio.hi.ui.R.id.titleBar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMbDetailBinding((LinearLayout) rootView, llAdd, mFrameLayout,
          mFrameLayout02, mImageView, mJzVideoPlayer, mRefreshLayout, rlAdd, titleBar);
    }
    // Reached only through a break. getResourceName turns the last assigned id into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
