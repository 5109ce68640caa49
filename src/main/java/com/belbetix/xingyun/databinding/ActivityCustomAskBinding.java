/*
 * Collects the custom-ask layout's question field, toolbar, confirm text and word-count text into
 * one immutable holder. inflate builds R.layout.activity_custom_ask and forwards the new root to
 * bind. bind checks four IDs in order and converts the toolbar include into a BaseToolBarBinding.
 * The binding exists only if all four are present; otherwise a NullPointerException names the
 * first absent one.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * 【ActivityCustomAsk - 布局文件】
 * <p>
 * 自定义问答页面。
 * 用户可输入自定义问题提交。
 * </p>
 */
public final class ActivityCustomAskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText questionInput;

  /**
   * Not a view: a child binding whose root is the view with ID ll_titleBar.
   */
  @NonNull
  public final BaseToolBarBinding titleBar;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView wordCountText;

  public ActivityCustomAskBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText questionInput, @NonNull BaseToolBarBinding titleBar,
      @NonNull TextView confirmText, @NonNull TextView wordCountText) {
    this.rootView = rootView;
    this.questionInput = questionInput;
    this.titleBar = titleBar;
    this.confirmText = confirmText;
    this.wordCountText = wordCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false in the inflater call, because inflating with attach true would return
    // the parent instead of the new root that bind needs. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_custom_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAskBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and missingId names that view.
    String missingId;
    missingId: {
      // Lookup order decides which ID is reported when several are missing. With both et_question
      // and tv_confirm absent, the message names etQuestion.
      missingId = "etQuestion";
      EditText questionInput = (EditText) rootView.findViewById(R.id.et_question);
      if (questionInput == null) {
        break missingId;
      }

      missingId = "llTitleBar";
      View llTitleBar = rootView.findViewById(R.id.ll_titleBar);
      if (llTitleBar == null) {
        break missingId;
      }
      BaseToolBarBinding titleBar = BaseToolBarBinding.bind(llTitleBar);

      missingId = "tvConfirm";
      TextView confirmText = (TextView) rootView.findViewById(R.id.tv_confirm);
      if (confirmText == null) {
        break missingId;
      }

      missingId = "tvWordCount";
      TextView wordCountText = (TextView) rootView.findViewById(R.id.tv_wordCount);
      if (wordCountText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityCustomAskBinding((RelativeLayout) rootView, questionInput, titleBar,
          confirmText, wordCountText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
