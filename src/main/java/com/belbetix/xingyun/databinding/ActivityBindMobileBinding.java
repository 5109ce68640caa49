/*
 * Wraps the bind-mobile layout in a set of typed, final view references. Either inflate overload
 * creates R.layout.activity_bind_mobile and hands its root to bind. bind resolves the six required
 * children in a fixed order, builds a nested BaseToolBarBinding for the toolbar include, and
 * constructs the binding only when every lookup succeeds. A missing ID ends binding with a
 * NullPointerException naming that view, so no partly filled binding is returned.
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
 * 【ActivityBindMobile - 布局文件】
 * <p>
 * 绑定手机号页面。
 * 用户输入手机号进行绑定。
 * </p>
 */
public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText mobileInput;

  /**
   * Looked up as R.id.line and kept as a plain View, so any widget type with that ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final BaseToolBarBinding titleBar;

  @NonNull
  public final TextView inputDescriptionText;

  @NonNull
  public final TextView nextStepText;

  public ActivityBindMobileBinding(@NonNull RelativeLayout rootView, @NonNull EditText mobileInput,
      @NonNull View divider, @NonNull LinearLayout inputContainer,
      @NonNull BaseToolBarBinding titleBar, @NonNull TextView inputDescriptionText,
      @NonNull TextView nextStepText) {
    this.rootView = rootView;
    this.mobileInput = mobileInput;
    this.divider = divider;
    this.inputContainer = inputContainer;
    this.titleBar = titleBar;
    this.inputDescriptionText = inputDescriptionText;
    this.nextStepText = nextStepText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving layout params to whoever later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, the inflater takes layout params from the parent without
    // adding the view. With a null parent, none are applied.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and missingId names that view.
    String missingId;
    missingId: {
      // The string assigned before each lookup is what the exception reports. It is in camel case
      // (etMobile) rather than the resource name et_mobile.
      missingId = "etMobile";
      EditText mobileInput = (EditText) rootView.findViewById(R.id.et_mobile);
      if (mobileInput == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llInput";
      LinearLayout inputContainer = (LinearLayout) rootView.findViewById(R.id.ll_input);
      if (inputContainer == null) {
        break missingId;
      }

      missingId = "llTitleBar";
      View llTitleBar = rootView.findViewById(R.id.ll_titleBar);
      if (llTitleBar == null) {
        break missingId;
      }
      // This nested binding runs after ll_titleBar is found and before the remaining text views
      // are checked, so its own failures surface first.
      BaseToolBarBinding titleBar = BaseToolBarBinding.bind(llTitleBar);

      missingId = "tvInputDes";
      TextView inputDescriptionText = (TextView) rootView.findViewById(R.id.tv_inputDes);
      if (inputDescriptionText == null) {
        break missingId;
      }

      missingId = "tvNextStep";
      TextView nextStepText = (TextView) rootView.findViewById(R.id.tv_nextStep);
      if (nextStepText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityBindMobileBinding((RelativeLayout) rootView, mobileInput, line,
          inputContainer, titleBar, inputDescriptionText, nextStepText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
