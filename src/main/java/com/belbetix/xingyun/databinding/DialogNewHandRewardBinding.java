/*
 * Wraps the dialog_new_hand_reward layout, whose root must be a RelativeLayout, in typed, non-null
 * fields. The inflate overloads build the tree and defer to bind, which resolves four child views
 * in a fixed order and builds the binding only when all of them are present.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * {@link ViewBinding} for {@code dialog_new_hand_reward.xml}.
 */
public final class DialogNewHandRewardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout receiveLayout;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView yuanText;

  /**
   * Stores the references unchecked; only bind checks that each lookup found a view.
   */
  public DialogNewHandRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout receiveLayout, @NonNull TextView receiveText,
      @NonNull TextView rewardText, @NonNull TextView yuanText) {
    this.rootView = rootView;
    this.receiveLayout = receiveLayout;
    this.receiveText = receiveText;
    this.rewardText = rewardText;
    this.yuanText = yuanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewHandRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewHandRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attaching happens in the next step,
    // and a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_new_hand_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewHandRewardBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // A failed lookup breaks to the throw with the last name assigned; if only tv_nh_yuan is
    // missing, the message ends in tvNhYuan.
    missingId: {
      id = R.id.rl_nh_receive;
      missingId = "rlNhReceive";
      RelativeLayout receiveLayout = (RelativeLayout) rootView.findViewById(id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.tv_nh_receive;
      missingId = "tvNhReceive";
      TextView receiveText = (TextView) rootView.findViewById(id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.tv_nh_reward;
      missingId = "tvNhReward";
      TextView rewardText = (TextView) rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tv_nh_yuan;
      missingId = "tvNhYuan";
      TextView yuanText = (TextView) rootView.findViewById(id);
      if (yuanText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a RelativeLayout, even
      // when all four children were found.
      return new DialogNewHandRewardBinding((RelativeLayout) rootView, receiveLayout, receiveText,
          rewardText, yuanText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
