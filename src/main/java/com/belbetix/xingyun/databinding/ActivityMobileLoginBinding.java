/*
 * Binds the activity_mobile_login layout, the largest set here, with thirteen direct view lookups
 * and one nested toolbar binding. inflate produces the tree and hands its root to bind. bind
 * checks each child in a fixed order and stops at the first one missing. The finished object keeps
 * two EditTexts, a plain View, four LinearLayouts, six TextViews and the toolbar binding, all
 * final and non-null, under a RelativeLayout root.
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

public final class ActivityMobileLoginBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etHostPassword;

  @NonNull
  public final EditText etMobile;

  /**
   * Declared as View, so its ID may belong to any view class without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llHostClick;

  @NonNull
  public final LinearLayout llHostHidden;

  @NonNull
  public final LinearLayout llHostSelect;

  @NonNull
  public final LinearLayout llMobile;

  /**
   * A binding object built from the view under ll_tool_bar, rather than a view; its own fields
   * give access to the toolbar's views.
   */
  @NonNull
  public final BaseToolBarBinding toolBar;

  @NonNull
  public final TextView tvHostBtn;

  @NonNull
  public final TextView tvHostGrey;

  @NonNull
  public final TextView tvHostRelease;

  @NonNull
  public final TextView tvHostTest;

  @NonNull
  public final TextView tvMobileLable;

  @NonNull
  public final TextView tvNext;

  public ActivityMobileLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etHostPassword, @NonNull EditText etMobile, @NonNull View line,
      @NonNull LinearLayout llHostClick, @NonNull LinearLayout llHostHidden,
      @NonNull LinearLayout llHostSelect, @NonNull LinearLayout llMobile,
      @NonNull BaseToolBarBinding toolBar, @NonNull TextView tvHostBtn,
      @NonNull TextView tvHostGrey, @NonNull TextView tvHostRelease, @NonNull TextView tvHostTest,
      @NonNull TextView tvMobileLable, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etHostPassword = etHostPassword;
    this.etMobile = etMobile;
    this.line = line;
    this.llHostClick = llHostClick;
    this.llHostHidden = llHostHidden;
    this.llHostSelect = llHostSelect;
    this.llMobile = llMobile;
    this.toolBar = toolBar;
    this.tvHostBtn = tvHostBtn;
    this.tvHostGrey = tvHostGrey;
    this.tvHostRelease = tvHostRelease;
    this.tvHostTest = tvHostTest;
    this.tvMobileLable = tvMobileLable;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only when attachToRoot is false, and bind must receive
    // that root rather than the parent. With attachToParent true, a null parent causes addView to
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, used in the error if it is missing.
    String missingId;
    // Fourteen guarded steps run in field order, and each stores its name before the lookup so
    // that a break reports the right one. For example, if ll_host_select and tv_next were both
    // missing, etHostPassword through llHostHidden would succeed and the exception would name
    // "llHostSelect". Views found before the failure stay as locals and are dropped.
    missingId: {
      missingId = "etHostPassword";
      // The generic findViewById result is cast to EditText on assignment, so a view of another
      // class under this ID throws ClassCastException instead of reaching the missing-view
      // message.
      EditText etHostPassword = rootView.findViewById(R.id.et_host_password);
      if (etHostPassword == null) {
        break missingId;
      }

      missingId = "etMobile";
      EditText etMobile = rootView.findViewById(R.id.et_mobile);
      if (etMobile == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      // The three host LinearLayouts are checked as separate required views; a layout lacking any
      // one of them cannot be bound.
      missingId = "llHostClick";
      LinearLayout llHostClick = rootView.findViewById(R.id.ll_host_click);
      if (llHostClick == null) {
        break missingId;
      }

      missingId = "llHostHidden";
      LinearLayout llHostHidden = rootView.findViewById(R.id.ll_host_hidden);
      if (llHostHidden == null) {
        break missingId;
      }

      missingId = "llHostSelect";
      LinearLayout llHostSelect = rootView.findViewById(R.id.ll_host_select);
      if (llHostSelect == null) {
        break missingId;
      }

      missingId = "llMobile";
      LinearLayout llMobile = rootView.findViewById(R.id.ll_mobile);
      if (llMobile == null) {
        break missingId;
      }

      // The recorded name is the container's, "llToolBar", not the field name toolBar, so the
      // message names the ID to look for in the layout.
      missingId = "llToolBar";
      View llToolBar = rootView.findViewById(R.id.ll_tool_bar);
      if (llToolBar == null) {
        break missingId;
      }
      // Called only after the null check has passed. If this nested bind throws, that exception
      // passes straight out of this method.
      BaseToolBarBinding toolBar = BaseToolBarBinding.bind(llToolBar);

      // The four host TextViews and then tvMobileLable and tvNext are checked one by one in the
      // same way. tvNext is the last check, so reaching the constructor means all fourteen lookups
      // returned views.
      missingId = "tvHostBtn";
      TextView tvHostBtn = rootView.findViewById(R.id.tv_host_btn);
      if (tvHostBtn == null) {
        break missingId;
      }

      missingId = "tvHostGrey";
      TextView tvHostGrey = rootView.findViewById(R.id.tv_host_grey);
      if (tvHostGrey == null) {
        break missingId;
      }

      missingId = "tvHostRelease";
      TextView tvHostRelease = rootView.findViewById(R.id.tv_host_release);
      if (tvHostRelease == null) {
        break missingId;
      }

      missingId = "tvHostTest";
      TextView tvHostTest = rootView.findViewById(R.id.tv_host_test);
      if (tvHostTest == null) {
        break missingId;
      }

      missingId = "tvMobileLable";
      TextView tvMobileLable = rootView.findViewById(R.id.tv_mobileLable);
      if (tvMobileLable == null) {
        break missingId;
      }

      missingId = "tvNext";
      TextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Because several parameters
      // share a type, a swap would still compile but would wire the wrong views. The cast throws
      // if the root is not a RelativeLayout.
      return new ActivityMobileLoginBinding((RelativeLayout) rootView, etHostPassword, etMobile,
          line, llHostClick, llHostHidden, llHostSelect, llMobile, toolBar, tvHostBtn, tvHostGrey,
          tvHostRelease, tvHostTest, tvMobileLable, tvNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
