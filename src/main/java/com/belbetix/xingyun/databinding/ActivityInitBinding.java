/*
 * Binds the startup layout's two children to final fields: a FrameLayout with ID fl_adv and an
 * ImageView with ID iv_icon. inflate creates R.layout.activity_init and passes the root to bind.
 * bind fails with a NullPointerException naming the first of the two IDs that is absent.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * 【ActivityInit - 布局文件】
 * <p>
 * 启动页布局。
 * 包含广告容器和图标。
 * </p>
 */
public final class ActivityInitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as FrameLayout. A different widget under fl_adv makes bind throw ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView iconView;

  public ActivityInitBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and missingId names that view.
    String missingId;
    missingId: {
      missingId = "flAdv";
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(R.id.fl_adv);
      if (adContainer == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (iconView == null) {
        break missingId;
      }

      // Unlike the lookups, the root itself is not null-checked; it is cast straight to
      // RelativeLayout.
      return new ActivityInitBinding((RelativeLayout) rootView, adContainer, iconView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
