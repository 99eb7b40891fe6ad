/*
 * Gives typed, final references to the six children of activity_search. inflate reads the layout
 * and passes the root to bind, which finds each child by id and either builds the holder or throws
 * with the resource name of the first id it missed.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritevex.app.R;

/**
 * Views of activity_search, rooted at a LinearLayout. llZwsj is the "暂无数据" view, gone until a search
 * finds nothing.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSousuo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llZwsj;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvSousuo;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSousuo,
      @NonNull ImageView ivBack, @NonNull LinearLayout llZwsj, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull TextView tvSousuo) {
    this.rootView = rootView;
    this.etSousuo = etSousuo;
    this.ivBack = ivBack;
    this.llZwsj = llZwsj;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvSousuo = tvSousuo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: nothing is attached and no container
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to the parent separately,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block replaces six separate throws with one shared throw. id is set before each
    // lookup, so after a break it still holds the id that was not found; for example, if et_sousuo
    // exists but iv_back does not, the message names iv_back.
    missingId: {
      id = R.id.et_sousuo;
      EditText etSousuo = (EditText) rootView.findViewById(id);
      if (etSousuo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_zwsj;
      LinearLayout llZwsj = (LinearLayout) rootView.findViewById(id);
      if (llZwsj == null) {
        break missingId;
      }

      // The list and refresh-layout ids are read from org.devio.hi.ui.R rather than the app's own
      // R class.
      id = org.devio.hi.ui.R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = org.devio.hi.ui.R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_sousuo;
      TextView tvSousuo = (TextView) rootView.findViewById(id);
      if (tvSousuo == null) {
        break missingId;
      }

      // This cast of the root, like each earlier cast, throws ClassCastException on a view of
      // another type.
      return new ActivitySearchBinding((LinearLayout) rootView, etSousuo, ivBack, llZwsj,
          mRecyclerView, mRefreshLayout, tvSousuo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
