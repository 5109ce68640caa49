/*
 * Binds the dialog_redpackage_loading layout: an SVGAImageView, a LinearLayout and a TextView
 * under a RelativeLayout root. inflate builds the tree and hands it to bind, which looks up the
 * three children in order and constructs the binding once all are found.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * {@link ViewBinding} for {@code dialog_redpackage_loading.xml}.
 */
public final class DialogRedpackageLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView ivLoading;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvMedalName;

  /**
   * Assigns the references without checks; bind is the path that ensures none is null.
   */
  public DialogRedpackageLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView ivLoading, @NonNull LinearLayout llLoading,
      @NonNull TextView tvMedalName) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.llLoading = llLoading;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpackageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpackageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a given parent only supplies layout params. The addView below
    // attaches the root when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_redpackage_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpackageLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // The first null lookup breaks to the throw; if iv_loading resolves but ll_loading does not,
    // the message ends in llLoading.
    missingId: {
      id = R.id.iv_loading;
      missingId = "ivLoading";
      SVGAImageView ivLoading = (SVGAImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      missingId = "llLoading";
      LinearLayout llLoading = (LinearLayout) rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_medalName;
      missingId = "tvMedalName";
      // A view under this id whose class is not TextView makes the cast throw ClassCastException.
      TextView tvMedalName = (TextView) rootView.findViewById(id);
      if (tvMedalName == null) {
        break missingId;
      }

      return new DialogRedpackageLoadingBinding((RelativeLayout) rootView, ivLoading, llLoading,
          tvMedalName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
