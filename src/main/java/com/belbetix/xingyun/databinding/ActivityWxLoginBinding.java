/*
 * Binds the activity_wx_login layout's nine child views, including a toolbar wrapped in its own
 * BaseToolBarBinding, into one holder rooted at a RelativeLayout. Both inflate overloads end in
 * bind, which can also be called directly on a root that already exists. bind looks up each child
 * by resource ID in field-name order and casts it to its declared type. Only when all are present
 * does it construct the holder; the first missing view ends binding with a NullPointerException
 * that names its field.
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

public final class ActivityWxLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLoginBottom;

  /**
   * A nested binding for the toolbar subtree, so its children are reached through this object
   * rather than by separate lookups.
   */
  @NonNull
  public final BaseToolBarBinding llToolBar;

  @NonNull
  public final LinearLayout llWxLogin;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Assigns its arguments directly without checks; bind is the path that ensures each one is a
   * non-null view of the declared type.
   */
  public ActivityWxLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llLoginBottom,
      @NonNull BaseToolBarBinding llToolBar, @NonNull LinearLayout llWxLogin, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreement, @NonNull TextView tvMobile, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivLogo = ivLogo;
    this.llLoginBottom = llLoginBottom;
    this.llToolBar = llToolBar;
    this.llWxLogin = llWxLogin;
    this.tvAgree = tvAgree;
    this.tvAgreement = tvAgreement;
    this.tvMobile = tvMobile;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to the addView below,
    // which runs only for attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wx_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name for the error message.
    int id;
    String missingId;
    missingId: {
      // Because lookups stop at the first miss, a layout lacking both iv_check and tv_protocol
      // reports only ivCheck.
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        missingId = "ivCheck";
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        missingId = "ivLogo";
        break missingId;
      }

      id = R.id.ll_login_bottom;
      LinearLayout llLoginBottom = (LinearLayout) rootView.findViewById(id);
      if (llLoginBottom == null) {
        missingId = "llLoginBottom";
        break missingId;
      }

      // This binding looks the toolbar up under ll_tool_bar, so this layout must give its toolbar
      // that ID for binding to succeed.
      id = R.id.ll_tool_bar;
      View llToolBar = rootView.findViewById(id);
      if (llToolBar == null) {
        missingId = "llToolBar";
        break missingId;
      }
      // The toolbar's own children are bound here, before ll_wxLogin and the text views are
      // checked, so an error inside the toolbar is raised first.
      BaseToolBarBinding binding_llToolBar = BaseToolBarBinding.bind(llToolBar);

      id = R.id.ll_wxLogin;
      LinearLayout llWxLogin = (LinearLayout) rootView.findViewById(id);
      if (llWxLogin == null) {
        missingId = "llWxLogin";
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        missingId = "tvAgree";
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        missingId = "tvAgreement";
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = (TextView) rootView.findViewById(id);
      if (tvMobile == null) {
        missingId = "tvMobile";
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = (TextView) rootView.findViewById(id);
      if (tvProtocol == null) {
        missingId = "tvProtocol";
        break missingId;
      }

      // Argument order must match the constructor's parameters; the four TextViews share a type,
      // so swapping any two of them would compile yet mislabel the fields.
      return new ActivityWxLoginBinding((RelativeLayout) rootView, ivCheck, ivLogo,
          llLoginBottom, binding_llToolBar, llWxLogin, tvAgree, tvAgreement, tvMobile, tvProtocol);
    }
    // Reached only after a break; for example, a missing tv_mobile view yields "Missing required
    // view with ID: tvMobile", built by concatenating the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
