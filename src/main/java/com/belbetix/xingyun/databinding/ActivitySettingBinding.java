/*
 * Holds typed references to the views of the activity_setting layout, so callers can reach them
 * without looking each one up. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an existing root view to bind directly. bind looks
 * up ten child views by resource ID in a fixed order. It builds the holder only when all ten are
 * found, and the first absent one ends the search with a NullPointerException naming it. The
 * fields are final and set once in the constructor, so a holder keeps pointing at the tree it was
 * bound to.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout; getRoot returns it so a caller
   * can display or attach the whole screen.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLogOff;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlCheckUpdate;

  @NonNull
  public final RelativeLayout rlClearStore;

  @NonNull
  public final RelativeLayout rlLogOff;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvStoreSize;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Stores each view exactly as given and checks nothing itself; only the bind path guarantees
   * that none is null and that each has its declared type.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLogOff,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlCheckUpdate,
      @NonNull RelativeLayout rlClearStore, @NonNull RelativeLayout rlLogOff,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvLogOff, @NonNull TextView tvLogout,
      @NonNull TextView tvStoreSize, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.llLogOff = llLogOff;
    this.rlAbout = rlAbout;
    this.rlCheckUpdate = rlCheckUpdate;
    this.rlClearStore = rlClearStore;
    this.rlLogOff = rlLogOff;
    this.rlUserInfo = rlUserInfo;
    this.tvLogOff = tvLogOff;
    this.tvLogout = tvLogout;
    this.tvStoreSize = tvStoreSize;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while false defers
    // attaching so it happens below only when requested.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name for the error message.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field-name order, so only the first absent view is reported: if rl_about
      // and tv_logout are both missing, the message names rlAbout.
      id = R.id.ll_logOff;
      // If a view with this ID exists but is not a LinearLayout, the cast throws
      // ClassCastException instead of reaching the null check.
      LinearLayout llLogOff = (LinearLayout) rootView.findViewById(id);
      if (llLogOff == null) {
        missingId = "llLogOff";
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = (RelativeLayout) rootView.findViewById(id);
      if (rlAbout == null) {
        missingId = "rlAbout";
        break missingId;
      }

      id = R.id.rl_checkUpdate;
      RelativeLayout rlCheckUpdate = (RelativeLayout) rootView.findViewById(id);
      if (rlCheckUpdate == null) {
        missingId = "rlCheckUpdate";
        break missingId;
      }

      id = R.id.rl_clearStore;
      RelativeLayout rlClearStore = (RelativeLayout) rootView.findViewById(id);
      if (rlClearStore == null) {
        missingId = "rlClearStore";
        break missingId;
      }

      id = R.id.rl_logOff;
      RelativeLayout rlLogOff = (RelativeLayout) rootView.findViewById(id);
      if (rlLogOff == null) {
        missingId = "rlLogOff";
        break missingId;
      }

      id = R.id.rl_userInfo;
      RelativeLayout rlUserInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlUserInfo == null) {
        missingId = "rlUserInfo";
        break missingId;
      }

      id = R.id.tv_logOff;
      TextView tvLogOff = (TextView) rootView.findViewById(id);
      if (tvLogOff == null) {
        missingId = "tvLogOff";
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) rootView.findViewById(id);
      if (tvLogout == null) {
        missingId = "tvLogout";
        break missingId;
      }

      id = R.id.tv_storeSize;
      TextView tvStoreSize = (TextView) rootView.findViewById(id);
      if (tvStoreSize == null) {
        missingId = "tvStoreSize";
        break missingId;
      }

      id = R.id.tv_versionName;
      TextView tvVersionName = (TextView) rootView.findViewById(id);
      if (tvVersionName == null) {
        missingId = "tvVersionName";
        break missingId;
      }

      // bind accepts only a root that is itself a LinearLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new ActivitySettingBinding((LinearLayout) rootView, llLogOff, rlAbout, rlCheckUpdate,
          rlClearStore, rlLogOff, rlUserInfo, tvLogOff, tvLogout, tvStoreSize, tvVersionName);
    }
    // Reached only through a break; for example, a missing tv_storeSize view yields "Missing
    // required view with ID: tvStoreSize", using the field name rather than the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
