/*
 * Wraps an inflated red-package widget layout, holding its RelativeLayout root together with an
 * image child and a text child found by ID. The inflate overloads inflate the layout and pass it
 * to bind, which looks up each child and builds the binding, or throws if either child is absent.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class WidgetRedpackageBinding
    implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRedpackage;

  @NonNull
  public final TextView tvRedpackage;

  public WidgetRedpackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRedpackage, @NonNull TextView tvRedpackage) {
    this.rootView = rootView;
    this.ivRedpackage = ivRedpackage;
    this.tvRedpackage = tvRedpackage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRedpackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRedpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand so that bind gets the layout root, not the
    // parent; attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.widget_redpackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRedpackageBinding bind(@NonNull View rootView) {
    // The exception names the first required child view that is missing
    String missingId;
    // A failed lookup sets missingId and breaks out of this labeled block to the throw below;
    // reaching the return means both children were found.
    missingId: {
      ImageView ivRedpackage = rootView.findViewById(R.id.iv_redpackage);
      if (ivRedpackage == null) {
        missingId = "ivRedpackage";
        break missingId;
      }

      TextView tvRedpackage = rootView.findViewById(R.id.tv_redpackage);
      if (tvRedpackage == null) {
        missingId = "tvRedpackage";
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new WidgetRedpackageBinding((RelativeLayout) rootView, ivRedpackage, tvRedpackage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
