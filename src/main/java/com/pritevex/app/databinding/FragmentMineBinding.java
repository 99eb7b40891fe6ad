/*
 * Gives typed access to the views of the fragment_mine layout, twenty-four children plus the
 * ConstraintLayout root. The inflate overloads create the tree and hand it to bind. bind finds
 * each child by ID in a fixed order and stops at the first one missing. Only when all are present
 * does it call the private constructor, which stores every view in a public final field. Callers
 * then read the fields directly and use getRoot as the fragment's content view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pritevex.app.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root without knowing the
 * concrete class.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackground;

  @NonNull
  public final TextView doPlan;

  /**
   * Held as a plain View because bind stores this lookup result without a cast, so any view type
   * under this ID is accepted.
   */
  @NonNull
  public final View dressRed;

  @NonNull
  public final ImageView head;

  @NonNull
  public final RelativeLayout homeShow;

  @NonNull
  public final LottieAnimationView line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout login;

  /**
   * Like dressRed, this is kept uncast as a View.
   */
  @NonNull
  public final View loginInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notDay;

  @NonNull
  public final RelativeLayout rlDataSta;

  @NonNull
  public final RelativeLayout rlDress;

  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatImageView tagImg;

  @NonNull
  public final AppCompatImageView tagImg2;

  @NonNull
  public final AppCompatImageView tagImg3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final FrameLayout touxiang;

  @NonNull
  public final ImageView touxiangImage;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so bind is the only way to create a binding. Its arguments arrive in the same order
   * bind looks them up, and each is stored as given.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBackground, @NonNull TextView doPlan, @NonNull View dressRed,
      @NonNull ImageView head, @NonNull RelativeLayout homeShow,
      @NonNull LottieAnimationView line, @NonNull LinearLayout llContent,
      @NonNull LinearLayout login, @NonNull View loginInfo, @NonNull TextView name,
      @NonNull TextView notDay, @NonNull RelativeLayout rlDataSta,
      @NonNull RelativeLayout rlDress, @NonNull RecyclerView rvMine, @NonNull TextView subtitle,
      @NonNull AppCompatImageView tagImg, @NonNull AppCompatImageView tagImg2,
      @NonNull AppCompatImageView tagImg3, @NonNull TextView title, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull FrameLayout touxiang, @NonNull ImageView touxiangImage,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.doPlan = doPlan;
    this.dressRed = dressRed;
    this.head = head;
    this.homeShow = homeShow;
    this.line = line;
    this.llContent = llContent;
    this.login = login;
    this.loginInfo = loginInfo;
    this.name = name;
    this.notDay = notDay;
    this.rlDataSta = rlDataSta;
    this.rlDress = rlDress;
    this.rvMine = rvMine;
    this.subtitle = subtitle;
    this.tagImg = tagImg;
    this.tagImg2 = tagImg2;
    this.tagImg3 = tagImg3;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.touxiang = touxiang;
    this.touxiangImage = touxiangImage;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached to a container nor given layout
    // parameters by one. The caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // With twenty-four lookups, the order here decides which ID the error reports. For example, if
    // both name and tv_date are absent, the message names name, because it is checked first and
    // the block is left at that point. Later views are then never searched.
    missingId: {
      id = R.id.bottomBackground;
      // Each cast assumes the layout declares that view type under this ID. A view of another type
      // makes the cast throw ClassCastException here instead of the missing-view exception below.
      ImageView bottomBackground = (ImageView) rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.do_plan;
      TextView doPlan = (TextView) rootView.findViewById(id);
      if (doPlan == null) {
        break missingId;
      }

      id = R.id.dress_red;
      View dressRed = rootView.findViewById(id);
      if (dressRed == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = (ImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.home_show;
      RelativeLayout homeShow = (RelativeLayout) rootView.findViewById(id);
      if (homeShow == null) {
        break missingId;
      }

      id = R.id.line;
      LottieAnimationView line = (LottieAnimationView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = (LinearLayout) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_info;
      View loginInfo = rootView.findViewById(id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.not_day;
      TextView notDay = (TextView) rootView.findViewById(id);
      if (notDay == null) {
        break missingId;
      }

      id = R.id.rl_data_sta;
      RelativeLayout rlDataSta = (RelativeLayout) rootView.findViewById(id);
      if (rlDataSta == null) {
        break missingId;
      }

      id = R.id.rl_dress;
      RelativeLayout rlDress = (RelativeLayout) rootView.findViewById(id);
      if (rlDress == null) {
        break missingId;
      }

      id = R.id.rv_mine;
      RecyclerView rvMine = (RecyclerView) rootView.findViewById(id);
      if (rvMine == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag_img;
      AppCompatImageView tagImg = (AppCompatImageView) rootView.findViewById(id);
      if (tagImg == null) {
        break missingId;
      }

      id = R.id.tag_img2;
      AppCompatImageView tagImg2 = (AppCompatImageView) rootView.findViewById(id);
      if (tagImg2 == null) {
        break missingId;
      }

      id = R.id.tag_img3;
      AppCompatImageView tagImg3 = (AppCompatImageView) rootView.findViewById(id);
      if (tagImg3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = (TextView) rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.touxiang;
      FrameLayout touxiang = (FrameLayout) rootView.findViewById(id);
      if (touxiang == null) {
        break missingId;
      }

      id = R.id.touxiang_image;
      ImageView touxiangImage = (ImageView) rootView.findViewById(id);
      if (touxiangImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast succeeds only if the top-level view is a ConstraintLayout. Otherwise
      // ClassCastException is thrown even though every child was found.
      return new FragmentMineBinding((ConstraintLayout) rootView, bottomBackground, doPlan,
          dressRed, head, homeShow, line, llContent, login, loginInfo, name, notDay, rlDataSta,
          rlDress, rvMine, subtitle, tagImg, tagImg2, tagImg3, title, title2, title3, touxiang,
          touxiangImage, tvDate);
    }
    // id still holds the ID whose lookup failed. getResourceName converts it to its
    // package:type/entry name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
