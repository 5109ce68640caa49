/*
 * View binding for the base_tool_bar layout, holding its root LinearLayout, the back area
 * (ll_bar_back) and the title text (tv_bar_title). inflate builds the view tree without attaching
 * it and adds it to the parent only when asked. It then passes the root to bind, which looks up
 * both children. If a child is absent, bind throws with the name of that view.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * 【BaseToolBar - 布局文件】
 * <p>
 * 通用标题栏：返回按钮和标题。
 * </p>
 */
public final class BaseToolBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView titleText;

  public BaseToolBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.base_tool_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolBarBinding bind(@NonNull View rootView) {
    String missingId;
    // Labelled block: each lookup records its field name before searching, so a break reaches the
    // throw with the name of the missing view.
    missingId: {
      missingId = "llBarBack";
      LinearLayout backLayout = (LinearLayout) rootView.findViewById(R.id.ll_bar_back);
      if (backLayout == null) {
        break missingId;
      }

      missingId = "tvBarTitle";
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_bar_title);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new BaseToolBarBinding((LinearLayout) rootView, backLayout, titleText);
    }
    // Example: if tv_bar_title is absent, the message ends with "tvBarTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
