/*
 * Gives typed, non-null access to the views of the dialog_new_hand_receive layout. Both inflate
 * overloads build the view tree and pass it to bind, which finds the five child views, checks each
 * one, and hands them with the root to the constructor. bind also works on a tree inflated
 * elsewhere. The final fields are fixed at construction.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * {@link ViewBinding} for {@code dialog_new_hand_receive.xml}.
 */
public final class DialogNewHandReceiveBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so binding a root of another class throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView earnMoreText;

  @NonNull
  public final TextView rewardNumText;

  public DialogNewHandReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull LinearLayout progressLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView earnMoreText,
      @NonNull TextView rewardNumText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.earnMoreText = earnMoreText;
    this.rewardNumText = rewardNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewHandReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewHandReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.dialog_new_hand_receive, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewHandReceiveBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // Any failed lookup breaks to the throw after this block, carrying the name set just before
    // it; if fl_nh_ad_container is found but ll_hn_progress is not, the message ends in
    // llHnProgress.
    missingId: {
      id = R.id.fl_nh_ad_container;
      missingId = "flNhAdContainer";
      // A view under this id that is of another class makes the cast throw ClassCastException
      // instead.
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ll_hn_progress;
      missingId = "llHnProgress";
      LinearLayout progressLayout = (LinearLayout) rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.pb_nh_progress;
      missingId = "pbNhProgress";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_nh_earn_more;
      missingId = "tvNhEarnMore";
      TextView earnMoreText = (TextView) rootView.findViewById(id);
      if (earnMoreText == null) {
        break missingId;
      }

      id = R.id.tv_nh_reward_num;
      missingId = "tvNhRewardNum";
      TextView rewardNumText = (TextView) rootView.findViewById(id);
      if (rewardNumText == null) {
        break missingId;
      }

      return new DialogNewHandReceiveBinding((LinearLayout) rootView, adContainer, progressLayout,
          progressBar, earnMoreText, rewardNumText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
