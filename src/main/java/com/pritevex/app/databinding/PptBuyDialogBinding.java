/*
 * Gives typed, final references to tvBuyCancel, tvBuyMember and tvBuyPpt of ppt_buy_dialog. bind
 * finds the three by id and either builds the holder or throws with the resource name of the first
 * one absent.
 */
package com.pritevex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritevex.app.R;

/**
 * Views of ppt_buy_dialog, rooted at a LinearLayout; the three buttons of the buy dialog.
 */
public final class PptBuyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyCancel;

  @NonNull
  public final TextView tvBuyMember;

  @NonNull
  public final TextView tvBuyPpt;

  private PptBuyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBuyCancel,
      @NonNull TextView tvBuyMember, @NonNull TextView tvBuyPpt) {
    this.rootView = rootView;
    this.tvBuyCancel = tvBuyCancel;
    this.tvBuyMember = tvBuyMember;
    this.tvBuyPpt = tvBuyPpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below handles attachToParent rather than the inflater, so passing true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.ppt_buy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptBuyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so breaking out leaves id on the one not found. The check
    // order is cancel, member, then ppt, and only the first gap is named.
    missingId: {
      id = R.id.tv_buy_cancel;
      TextView tvBuyCancel = (TextView) rootView.findViewById(id);
      if (tvBuyCancel == null) {
        break missingId;
      }

      id = R.id.tv_buy_member;
      TextView tvBuyMember = (TextView) rootView.findViewById(id);
      if (tvBuyMember == null) {
        break missingId;
      }

      id = R.id.tv_buy_ppt;
      TextView tvBuyPpt = (TextView) rootView.findViewById(id);
      if (tvBuyPpt == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PptBuyDialogBinding((LinearLayout) rootView, tvBuyCancel, tvBuyMember, tvBuyPpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
