/*
 * Gathers the activity_system_msg layout's title bar and list into one holder whose root is a
 * RelativeLayout. Both inflate overloads end in bind. bind finds the title bar first and wraps its
 * subtree in its own BaseToolBarBinding, then finds the RecyclerView. The first view that is
 * absent stops binding with a NullPointerException naming it.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so the toolbar's own children are reached through
   * this object.
   */
  @NonNull
  public final BaseToolBarBinding llTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivitySystemMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseToolBarBinding llTitleBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent when one is given, but it is attached only by the
    // addView below, and only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_titleBar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        missingId = "llTitleBar";
        break missingId;
      }
      // The toolbar subtree is bound before the RecyclerView is looked up, so a failure inside
      // BaseToolBarBinding.bind surfaces first even if recyclerView is also missing.
      BaseToolBarBinding binding_llTitleBar = BaseToolBarBinding.bind(llTitleBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ActivitySystemMsgBinding((RelativeLayout) rootView, binding_llTitleBar,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
