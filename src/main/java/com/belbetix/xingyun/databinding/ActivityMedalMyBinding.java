/*
 * Ties the views of the activity_medal_my layout to final fields, built once per inflated tree.
 * Each inflate overload inflates the layout and routes its root through bind. bind looks up six
 * required children in a fixed order and stops at the first one missing. The root is typed as
 * RelativeLayout, both in the field and in the cast inside bind.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ActivityMedalMyBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public ActivityMedalMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlaceHolder, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBottomLayout, @NonNull RelativeLayout rlTopLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPlaceHolder = ivPlaceHolder;
    this.recyclerView = recyclerView;
    this.rlBottomLayout = rlBottomLayout;
    this.rlTopLayout = rlTopLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root instead of the
    // parent, which is what bind expects. The parent still lends layout parameters when present.
    // If attachToParent is true and parent is null, addView raises NullPointerException.
    View root = inflater.inflate(R.layout.activity_medal_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalMyBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, used in the error if it is missing.
    String missingId;
    // Lookups run in field order. The first null one skips the remaining lookups and jumps to the
    // throw. For example, if only rlTopLayout is missing, ivBack through rlBottomLayout are found,
    // and the exception names "rlTopLayout".
    missingId: {
      missingId = "ivBack";
      // findViewById also searches descendants of rootView. Its generic result is cast to the
      // declared type, so an ID that belongs to a different view class fails with
      // ClassCastException here rather than with the missing-view message.
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivPlaceHolder";
      ImageView ivPlaceHolder = rootView.findViewById(R.id.iv_placeHolder);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rlBottomLayout";
      RelativeLayout rlBottomLayout = rootView.findViewById(R.id.rl_bottomLayout);
      if (rlBottomLayout == null) {
        break missingId;
      }

      missingId = "rlTopLayout";
      RelativeLayout rlTopLayout = rootView.findViewById(R.id.rl_topLayout);
      if (rlTopLayout == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All six references are non-null at this point, which backs the @NonNull annotations on the
      // fields. The cast fails if the root is not a RelativeLayout.
      return new ActivityMedalMyBinding((RelativeLayout) rootView, ivBack, ivPlaceHolder,
          recyclerView, rlBottomLayout, rlTopLayout, swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
