/*
 * Binds the activity_ppt_detail2 layout, whose root is a LinearLayout, to typed fields for six
 * child views: an add-area LinearLayout and RelativeLayout, an image, a JzvdStd video player, a
 * SmartRefreshLayout and a CommonTitleBar. The inflate overloads create the tree and call bind,
 * which checks each view by ID and builds the binding only when all six are present.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPptDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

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
   * Private, so bind is the only way to get an instance, which guarantees that every field has
   * been null-checked.
   */
  private ActivityPptDetail2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull ImageView mImageView, @NonNull JzvdStd mJzVideoPlayer,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RelativeLayout rlAdd,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.llAdd = llAdd;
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
  public static ActivityPptDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to yet. When attachToParent is true,
    // the view is added to it afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ppt_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptDetail2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup, so a break carries the failing ID out of the
    // block. For example, if ll_add and mImageView resolve but mJzVideoPlayer does not, the
    // exception names mJzVideoPlayer.
    missingId: {
      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = rootView.findViewById(id);
      if (mImageView == null) {
        break missingId;
      }

      // IDs from other R classes must match the integer IDs on the views in this layout, or the
      // lookup returns null.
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

      // Casting throws ClassCastException if the root view passed in is not a LinearLayout.
      return new ActivityPptDetail2Binding((LinearLayout) rootView, llAdd, mImageView,
          mJzVideoPlayer, mRefreshLayout, rlAdd, titleBar);
    }
    // getResourceName turns the numeric id into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
