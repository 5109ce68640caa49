/*
 * Maps the activity_mine_info layout onto nine final view references: the root plus eight
 * children. inflate creates the tree and bind resolves the children, which are one ImageView, four
 * RelativeLayouts and three TextViews. Every child is required: the first absent ID ends bind with
 * an exception, and no partial object is ever returned. The root must be a LinearLayout.
 */
package com.belbetix.xingyun.databinding;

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

import com.belbetix.xingyun.R;

public final class ActivityMineInfoBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeaderView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlMobile;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWx;

  public ActivityMineInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeaderView,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlMobile,
      @NonNull RelativeLayout rlUserName, @NonNull RelativeLayout rlWx, @NonNull TextView tvMobile,
      @NonNull TextView tvUserName, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.ivHeaderView = ivHeaderView;
    this.rlHeader = rlHeader;
    this.rlMobile = rlMobile;
    this.rlUserName = rlUserName;
    this.rlWx = rlWx;
    this.tvMobile = tvMobile;
    this.tvUserName = tvUserName;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root passed to bind, not the
    // parent. Setting attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, used in the error if it is missing.
    String missingId;
    // The eight lookups run from ivHeaderView to tvWx, and a null result at any step jumps to the
    // throw. For example, a layout lacking rl_wx and tv_wx reports "rlWx", because rlWx is checked
    // first. All results are locals until the constructor call, so nothing escapes on failure.
    missingId: {
      missingId = "ivHeaderView";
      // The generic findViewById result is cast to ImageView on assignment; a view of another
      // class under this ID throws ClassCastException.
      ImageView ivHeaderView = rootView.findViewById(R.id.iv_headerView);
      if (ivHeaderView == null) {
        break missingId;
      }

      missingId = "rlHeader";
      RelativeLayout rlHeader = rootView.findViewById(R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }

      missingId = "rlMobile";
      RelativeLayout rlMobile = rootView.findViewById(R.id.rl_mobile);
      if (rlMobile == null) {
        break missingId;
      }

      missingId = "rlUserName";
      RelativeLayout rlUserName = rootView.findViewById(R.id.rl_userName);
      if (rlUserName == null) {
        break missingId;
      }

      missingId = "rlWx";
      RelativeLayout rlWx = rootView.findViewById(R.id.rl_wx);
      if (rlWx == null) {
        break missingId;
      }

      // After the four RelativeLayouts are found, the three TextViews are resolved in the same
      // fail-fast way.
      missingId = "tvMobile";
      TextView tvMobile = rootView.findViewById(R.id.tv_mobile);
      if (tvMobile == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tv_userName);
      if (tvUserName == null) {
        break missingId;
      }

      missingId = "tvWx";
      TextView tvWx = rootView.findViewById(R.id.tv_wx);
      if (tvWx == null) {
        break missingId;
      }

      // Every argument is non-null here. The cast of rootView throws if the inflated root is not a
      // LinearLayout.
      return new ActivityMineInfoBinding((LinearLayout) rootView, ivHeaderView, rlHeader, rlMobile,
          rlUserName, rlWx, tvMobile, tvUserName, tvWx);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
