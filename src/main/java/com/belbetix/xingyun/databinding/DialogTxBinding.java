/*
 * Exposes the two child views of the dialog_tx layout, a LinearLayout and a TextView under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which checks both children
 * before constructing the binding.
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

/**
 * {@link ViewBinding} for {@code dialog_tx.xml}.
 */
public final class DialogTxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTx;

  @NonNull
  public final TextView tvTx;

  public DialogTxBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTx,
      @NonNull TextView tvTx) {
    this.rootView = rootView;
    this.llTx = llTx;
    this.tvTx = tvTx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, is used for layout params only. The addView below does the attaching,
    // and throws NullPointerException when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    // If ll_tx is missing, tv_tx is never looked up and the message ends in llTx.
    missingId: {
      id = R.id.ll_tx;
      missingId = "llTx";
      LinearLayout llTx = (LinearLayout) rootView.findViewById(id);
      if (llTx == null) {
        break missingId;
      }

      id = R.id.tv_tx;
      missingId = "tvTx";
      TextView tvTx = (TextView) rootView.findViewById(id);
      if (tvTx == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new DialogTxBinding((RelativeLayout) rootView, llTx, tvTx);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
