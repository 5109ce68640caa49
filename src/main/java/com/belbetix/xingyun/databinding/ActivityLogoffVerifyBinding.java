/*
 * Binds the log-off verification layout: a code input with its divider and container, a log-off
 * container and two text views. inflate creates R.layout.activity_logoff_verify and hands the root
 * to bind. bind looks up six IDs in order and builds the binding only when all are found; the
 * first absent ID ends in a NullPointerException. The root is a LinearLayout, and there is no
 * nested toolbar binding.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * 【ActivityLogoffVerify - 布局文件】
 * <p>
 * 注销验证页面。
 * 用户输入验证码确认注销操作。
 * </p>
 */
public final class ActivityLogoffVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeInput;

  /**
   * Taken from R.id.line as a plain View. Other layouts use the same ID, which works because each
   * binding searches only its own view tree.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final RelativeLayout logoffLayout;

  @NonNull
  public final TextView contextText;

  @NonNull
  public final TextView titleText;

  public ActivityLogoffVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText codeInput, @NonNull View divider,
      @NonNull LinearLayout codeContainer, @NonNull RelativeLayout logoffLayout,
      @NonNull TextView contextText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.divider = divider;
    this.codeContainer = codeContainer;
    this.logoffLayout = logoffLayout;
    this.contextText = contextText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand if asked. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_logoff_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffVerifyBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and missingId names that view.
    String missingId;
    missingId: {
      missingId = "etCode";
      EditText codeInput = (EditText) rootView.findViewById(R.id.et_code);
      if (codeInput == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llCode";
      // codeContainer is typed LinearLayout, so another widget type under ll_code throws
      // ClassCastException here.
      LinearLayout codeContainer = (LinearLayout) rootView.findViewById(R.id.ll_code);
      if (codeContainer == null) {
        break missingId;
      }

      missingId = "rlLogoff";
      RelativeLayout logoffLayout = (RelativeLayout) rootView.findViewById(R.id.rl_logoff);
      if (logoffLayout == null) {
        break missingId;
      }

      // Both text views are checked last, so they are reported only after every earlier view
      // exists.
      missingId = "tvLogoffVerifyContext";
      TextView contextText = (TextView) rootView.findViewById(R.id.tv_logoff_verify_context);
      if (contextText == null) {
        break missingId;
      }

      missingId = "tvLogoffVerifyTitle";
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_logoff_verify_title);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a LinearLayout for this cast.
      return new ActivityLogoffVerifyBinding((LinearLayout) rootView, codeInput, line, codeContainer,
          logoffLayout, contextText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
