/*
 * Binds the activity_mobile_code layout, including one nested binding for an included toolbar.
 * inflate builds the tree, and bind resolves six required views directly by ID. For the toolbar,
 * bind finds the container view under ll_tool_bar and passes it to BaseToolBarBinding.bind,
 * keeping the resulting object in toolBar. The first missing ID stops binding with an exception
 * that names it.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ActivityMobileCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Nested binding built from the view under ll_tool_bar, not a view itself; reach its views
   * through this object.
   */
  @NonNull
  public final BaseToolBarBinding toolBar;

  @NonNull
  public final TextView tvCodeLable;

  @NonNull
  public final TextView tvCodeSend;

  @NonNull
  public final TextView tvNext;

  public ActivityMobileCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull View line, @NonNull LinearLayout llCode, @NonNull BaseToolBarBinding toolBar,
      @NonNull TextView tvCodeLable, @NonNull TextView tvCodeSend, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.line = line;
    this.llCode = llCode;
    this.toolBar = toolBar;
    this.tvCodeLable = tvCodeLable;
    this.tvCodeSend = tvCodeSend;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root that bind needs. addView runs
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mobile_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileCodeBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, used in the error if it is missing.
    String missingId;
    // Each lookup is guarded in order, and a null result breaks to the throw with the last name
    // recorded. For example, if tv_codeSend and tv_next were both absent, the message would name
    // "tvCodeSend".
    missingId: {
      missingId = "etCode";
      EditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llCode";
      LinearLayout llCode = rootView.findViewById(R.id.ll_code);
      if (llCode == null) {
        break missingId;
      }

      // The name recorded here is "llToolBar", matching the container view, while the field
      // holding the result is named toolBar.
      missingId = "llToolBar";
      View llToolBar = rootView.findViewById(R.id.ll_tool_bar);
      if (llToolBar == null) {
        break missingId;
      }
      // Runs only after the container is known to be non-null. Any exception raised inside
      // BaseToolBarBinding.bind passes straight out of this method, without the missing-view
      // message.
      BaseToolBarBinding toolBar = BaseToolBarBinding.bind(llToolBar);

      missingId = "tvCodeLable";
      TextView tvCodeLable = rootView.findViewById(R.id.tv_codeLable);
      if (tvCodeLable == null) {
        break missingId;
      }

      missingId = "tvCodeSend";
      TextView tvCodeSend = rootView.findViewById(R.id.tv_codeSend);
      if (tvCodeSend == null) {
        break missingId;
      }

      missingId = "tvNext";
      TextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityMobileCodeBinding((RelativeLayout) rootView, etCode, line, llCode,
          toolBar, tvCodeLable, tvCodeSend, tvNext);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
