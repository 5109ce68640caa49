/*
 * Binds the dialog_zou_guide layout: a LottieAnimationView, a RelativeLayout and a RedPackage view
 * from this app's widget package, all under a LinearLayout root. inflate builds the tree and bind
 * resolves the three children in order, constructing the binding only when none is missing.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belbetix.xingyun.R;
import com.belbetix.xingyun.widget.RedPackage;

/**
 * {@link ViewBinding} for {@code dialog_zou_guide.xml}.
 */
public final class DialogZouGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout rlGuideBg;

  /**
   * bind casts the view under tv_floatLeftTop to RedPackage, so any other class there throws
   * ClassCastException.
   */
  @NonNull
  public final RedPackage tvFloatLeftTop;

  public DialogZouGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RelativeLayout rlGuideBg,
      @NonNull RedPackage tvFloatLeftTop) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.rlGuideBg = rlGuideBg;
    this.tvFloatLeftTop = tvFloatLeftTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZouGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZouGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only provides layout params. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_zou_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZouGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // On the first missing child, break jumps to the throw; if rl_guide_bg is absent, the message
    // ends in rlGuideBg.
    missingId: {
      id = R.id.lottieAnimationView;
      missingId = "lottieAnimationView";
      LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rl_guide_bg;
      missingId = "rlGuideBg";
      RelativeLayout rlGuideBg = (RelativeLayout) rootView.findViewById(id);
      if (rlGuideBg == null) {
        break missingId;
      }

      id = R.id.tv_floatLeftTop;
      missingId = "tvFloatLeftTop";
      RedPackage tvFloatLeftTop = (RedPackage) rootView.findViewById(id);
      if (tvFloatLeftTop == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast then throws ClassCastException
      // if rootView is not a LinearLayout.
      return new DialogZouGuideBinding((LinearLayout) rootView, lottieAnimationView, rlGuideBg,
          tvFloatLeftTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
