/*
 * Collects the activity_web_view layout's title bar and WebView behind one holder rooted at a
 * RelativeLayout. Inflating goes through bind. bind first locates the title bar and wraps it in a
 * BaseToolBarBinding, then locates the WebView. A missing view ends binding with a
 * NullPointerException that carries its field name.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Exposed as a BaseToolBarBinding, so the toolbar's children are reached through this nested
   * holder.
   */
  @NonNull
  public final BaseToolBarBinding llTitleBar;

  @NonNull
  public final WebView webView;

  public ActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseToolBarBinding llTitleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it; with
    // false the root is returned unattached.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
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
      // Binding the toolbar here runs before the WebView lookup, so an error raised while binding
      // the toolbar's own children comes first.
      BaseToolBarBinding binding_llTitleBar = BaseToolBarBinding.bind(llTitleBar);

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        missingId = "webView";
        break missingId;
      }

      // Both children were found at this point, but the root must still be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityWebViewBinding((RelativeLayout) rootView, binding_llTitleBar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
