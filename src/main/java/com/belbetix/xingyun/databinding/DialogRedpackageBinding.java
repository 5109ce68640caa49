/*
 * Exposes the six child views of the dialog_redpackage layout, including a Lottie animation view,
 * plus its LinearLayout root, as typed, non-null fields. inflate builds the tree and bind resolves
 * the children in declaration order, stopping at the first absent one. Only when all six are found
 * is the binding constructed. The fields are final and set once by the constructor.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belbetix.xingyun.R;

/**
 * {@link ViewBinding} for {@code dialog_redpackage.xml}.
 */
public final class DialogRedpackageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout rlAdContainer;

  /**
   * bind casts the view under rl_video_redbag to LinearLayout, so a different class at that id
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlVideoRedbag;

  @NonNull
  public final TextView tvRedbagMax;

  @NonNull
  public final TextView tvRewardGiveUp;

  public DialogRedpackageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RelativeLayout rlAdContainer, @NonNull LinearLayout rlVideoRedbag,
      @NonNull TextView tvRedbagMax, @NonNull TextView tvRewardGiveUp) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.lottieAnimationView = lottieAnimationView;
    this.rlAdContainer = rlAdContainer;
    this.rlVideoRedbag = rlVideoRedbag;
    this.tvRedbagMax = tvRedbagMax;
    this.tvRewardGiveUp = tvRewardGiveUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true; the parent only shapes
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_redpackage, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpackageBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // Each break skips the remaining lookups and jumps to the throw; with rl_ad_container missing,
    // the message ends in rlAdContainer and tv_redbag_max is never looked up.
    missingId: {
      id = R.id.fl_ad_container_video_red;
      missingId = "flAdContainerVideoRed";
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      missingId = "lottieAnimationView";
      // A view under this id that is not a LottieAnimationView makes the cast throw
      // ClassCastException, not the NullPointerException below.
      LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rl_ad_container;
      missingId = "rlAdContainer";
      RelativeLayout rlAdContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_redbag;
      missingId = "rlVideoRedbag";
      LinearLayout rlVideoRedbag = (LinearLayout) rootView.findViewById(id);
      if (rlVideoRedbag == null) {
        break missingId;
      }

      id = R.id.tv_redbag_max;
      missingId = "tvRedbagMax";
      TextView tvRedbagMax = (TextView) rootView.findViewById(id);
      if (tvRedbagMax == null) {
        break missingId;
      }

      id = R.id.tv_reward_give_up;
      missingId = "tvRewardGiveUp";
      TextView tvRewardGiveUp = (TextView) rootView.findViewById(id);
      if (tvRewardGiveUp == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child lookup succeeds, so a wrong root
      // class surfaces after the child checks, not before.
      return new DialogRedpackageBinding((LinearLayout) rootView, adContainer,
          lottieAnimationView, rlAdContainer, rlVideoRedbag, tvRedbagMax, tvRewardGiveUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
