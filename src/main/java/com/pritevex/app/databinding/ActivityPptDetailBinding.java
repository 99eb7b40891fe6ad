/*
 * Exposes eleven child views of the activity_ppt_detail layout, whose root is a RelativeLayout: a
 * back image, three frame containers, a JzvdStd video player, a SmartRefreshLayout, title, price
 * and other text views, and add-area layouts. inflate creates the tree and delegates to bind. bind
 * looks up every view by ID in declaration order and stops at the first one it cannot find. A
 * returned binding therefore always holds all eleven views, and callers use its fields instead of
 * calling findViewById themselves.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritevex.app.R;

public final class ActivityPptDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final FrameLayout mFrameLayout01;

  @NonNull
  public final FrameLayout mFrameLayout02;

  @NonNull
  public final FrameLayout mFrameLayout1;

  @NonNull
  public final JzvdStd mJzVideoPlayer;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView mTextView01;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; bind passes its references here only after each one has passed its null
   * check.
   */
  private ActivityPptDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAdd, @NonNull FrameLayout mFrameLayout01,
      @NonNull FrameLayout mFrameLayout02, @NonNull FrameLayout mFrameLayout1,
      @NonNull JzvdStd mJzVideoPlayer, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull TextView mTextView01, @NonNull RelativeLayout rlAdd, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAdd = llAdd;
    this.mFrameLayout01 = mFrameLayout01;
    this.mFrameLayout02 = mFrameLayout02;
    this.mFrameLayout1 = mFrameLayout1;
    this.mJzVideoPlayer = mJzVideoPlayer;
    this.mRefreshLayout = mRefreshLayout;
    this.mTextView01 = mTextView01;
    this.rlAdd = rlAdd;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params (attachToRoot is false), so the caller chooses
    // whether to attach. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_ppt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives all eleven lookups one failure path. A null result breaks out with
    // id set to the view just tried. For example, if the first three views resolve but
    // mFrameLayout02 is missing, the message names mFrameLayout02 and the remaining lookups never
    // run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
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

      id = R.id.mFrameLayout1;
      FrameLayout mFrameLayout1 = rootView.findViewById(id);
      if (mFrameLayout1 == null) {
        break missingId;
      }

      // Several IDs here come from other R classes, and each must equal the ID that a view in this
      // layout carries.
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

      id = com.diyippthw.app.R.id.mTextView01;
      TextView mTextView01 = rootView.findViewById(id);
      if (mTextView01 == null) {
        break missingId;
      }

      id = com.diyippthw.app.R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      // tv_price and tv_title are looked up last, so they are checked only after every earlier
      // view has been found.
      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityPptDetailBinding((RelativeLayout) rootView, ivBack, llAdd, mFrameLayout01,
          mFrameLayout02, mFrameLayout1, mJzVideoPlayer, mRefreshLayout, mTextView01, rlAdd,
          tvPrice, tvTitle);
    }
    // Only a break reaches this line. getResourceName resolves the failing id to its full name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
