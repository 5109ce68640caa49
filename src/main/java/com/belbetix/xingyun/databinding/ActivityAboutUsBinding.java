/*
 * Holds typed references to the views of the about-us layout, so callers avoid repeated lookups.
 * The inflate overloads create R.layout.activity_about_us and pass the new root to bind. bind
 * looks up each required child by ID, wraps the included title bar in its own BaseToolBarBinding,
 * and throws on the first view it cannot find. All fields are final and set once in the
 * constructor, so a binding is a fixed snapshot of one inflated view tree.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * 【ActivityAboutUs - 布局文件】
 * <p>
 * 关于我们页面。
 * 包含 APP 图标、应用名、版本号和协议入口。
 * </p>
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoView;

  /**
   * Not a View but a child binding, built from the view with ID ll_titleBar.
   */
  @NonNull
  public final BaseToolBarBinding titleBar;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView versionNameText;

  public ActivityAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoView, @NonNull BaseToolBarBinding titleBar,
      @NonNull TextView agreementText, @NonNull TextView appNameText,
      @NonNull TextView protocolText, @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.titleBar = titleBar;
    this.agreementText = agreementText;
    this.appNameText = appNameText;
    this.protocolText = protocolText;
    this.versionNameText = versionNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the new root rather than the
    // parent. Attaching is done by hand below, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and missingId names that view.
    String missingId;
    missingId: {
      missingId = "ivLogo";
      // findViewById searches rootView and its descendants. A widget of another type under this ID
      // fails with ClassCastException, not through the missing-view path.
      ImageView logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
      if (logoView == null) {
        break missingId;
      }

      missingId = "llTitleBar";
      View llTitleBar = rootView.findViewById(R.id.ll_titleBar);
      if (llTitleBar == null) {
        break missingId;
      }
      // Runs only once ll_titleBar exists. Any exception from the nested bind propagates uncaught.
      BaseToolBarBinding titleBar = BaseToolBarBinding.bind(llTitleBar);

      missingId = "tvAgreement";
      TextView agreementText = (TextView) rootView.findViewById(R.id.tv_agreement);
      if (agreementText == null) {
        break missingId;
      }

      missingId = "tvAppName";
      TextView appNameText = (TextView) rootView.findViewById(R.id.tv_appName);
      if (appNameText == null) {
        break missingId;
      }

      missingId = "tvProtocol";
      TextView protocolText = (TextView) rootView.findViewById(R.id.tv_protocol);
      if (protocolText == null) {
        break missingId;
      }

      missingId = "tvVersionName";
      TextView versionNameText = (TextView) rootView.findViewById(R.id.tv_versionName);
      if (versionNameText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, logoView, titleBar,
          agreementText, appNameText, protocolText, versionNameText);
    }
    // Only the first missing view is reported. For example, a layout lacking only tv_appName
    // yields "Missing required view with ID: tvAppName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
