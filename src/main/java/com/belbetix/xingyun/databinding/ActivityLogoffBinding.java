/*
 * Holds the log-off layout's check icon, log-off container and four text views as final typed
 * references. The inflate overloads create R.layout.activity_logoff and pass its root to bind.
 * bind resolves six IDs in order and returns a binding only when all are present. There is no
 * toolbar include here, and the root is a LinearLayout, so getRoot returns that type.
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

/**
 * 【ActivityLogoff - 布局文件】
 * <p>
 * 注销账号页面。
 * 包含注销说明、同意勾选项和注销按钮。
 * </p>
 */
public final class ActivityLogoffBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so bind accepts only roots of that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * A RelativeLayout child found by rl_logoff, distinct from the root.
   */
  @NonNull
  public final RelativeLayout logoffLayout;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView contextText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView urlText;

  public ActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull RelativeLayout logoffLayout, @NonNull TextView agreeText,
      @NonNull TextView contextText, @NonNull TextView titleText, @NonNull TextView urlText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.logoffLayout = logoffLayout;
    this.agreeText = agreeText;
    this.contextText = contextText;
    this.titleText = titleText;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The view is added separately below, so bind
    // gets the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and missingId names that view.
    String missingId;
    missingId: {
      missingId = "ivCheck";
      ImageView checkIcon = (ImageView) rootView.findViewById(R.id.iv_check);
      if (checkIcon == null) {
        break missingId;
      }

      missingId = "rlLogoff";
      RelativeLayout logoffLayout = (RelativeLayout) rootView.findViewById(R.id.rl_logoff);
      if (logoffLayout == null) {
        break missingId;
      }

      missingId = "tvAgree";
      TextView agreeText = (TextView) rootView.findViewById(R.id.tv_agree);
      if (agreeText == null) {
        break missingId;
      }

      // The field name drops part of the ID: contextText comes from tv_logoff_context, while the
      // error text uses tvLogoffContext.
      missingId = "tvLogoffContext";
      TextView contextText = (TextView) rootView.findViewById(R.id.tv_logoff_context);
      if (contextText == null) {
        break missingId;
      }

      missingId = "tvLogoffTitle";
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_logoff_title);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvLogoffUrl";
      TextView urlText = (TextView) rootView.findViewById(R.id.tv_logoff_url);
      if (urlText == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's top element is another
      // type.
      return new ActivityLogoffBinding((LinearLayout) rootView, checkIcon, logoffLayout, agreeText,
          contextText, titleText, urlText);
    }
    // Reached only via break. For example, a layout lacking iv_check gives "Missing required view
    // with ID: ivCheck" before anything else is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
