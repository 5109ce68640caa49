/*
 * Gives typed, non-null access to the five child views of the dialog_update layout, one
 * LinearLayout and four TextViews under a LinearLayout root. Both inflate overloads end in bind,
 * which resolves the children in the order they are declared and builds the binding only if all
 * five exist. bind can also wrap a tree inflated elsewhere.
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
 * {@link ViewBinding} for {@code dialog_update.xml}.
 */
public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateYes;

  /**
   * Assigns the six references as given; null checks happen only in bind.
   */
  public DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateTips,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvUpdateYes) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTips = tvUpdateTips;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateYes = tvUpdateYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so attaching happens only through the
    // addView below, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // A failed lookup jumps to the throw with the name last assigned; with tv_update_tips absent,
    // the message ends in tvUpdateTips, and the title and yes views are not looked up.
    missingId: {
      id = R.id.ll_top;
      missingId = "llTop";
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      missingId = "tvUpdateContent";
      TextView tvUpdateContent = (TextView) rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      missingId = "tvUpdateTips";
      TextView tvUpdateTips = (TextView) rootView.findViewById(id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      missingId = "tvUpdateTitle";
      TextView tvUpdateTitle = (TextView) rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_yes;
      missingId = "tvUpdateYes";
      TextView tvUpdateYes = (TextView) rootView.findViewById(id);
      if (tvUpdateYes == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUpdateBinding((LinearLayout) rootView, llTop, tvUpdateContent, tvUpdateTips,
          tvUpdateTitle, tvUpdateYes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
