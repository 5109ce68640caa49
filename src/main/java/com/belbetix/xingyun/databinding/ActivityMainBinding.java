/*
 * Binds the main screen layout: a content FrameLayout above a tab bar that holds four tabs, named
 * mine, task, video and zou. Each tab is built from a RelativeLayout container, an ImageView and a
 * TextView. inflate creates R.layout.activity_main and passes the root to bind, which looks up all
 * fifteen child IDs in a fixed order and constructs the binding only when every one is found. The
 * first absent ID ends binding with a NullPointerException that names it, so callers never receive
 * a binding with a null field.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

/**
 * 【ActivityMain - 布局文件】
 * <p>
 * App 主界面。
 * 包含内容容器和底部标签栏：zou、任务、视频、我的 四个标签。
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Taken from fl_main; it is the only FrameLayout here and separate from the tab bar.
   */
  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Icon fields follow the order mine, task, video, zou, matching the constructor parameters.
   */
  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView zouIcon;

  /**
   * A plain View from R.id.line, so any widget type is accepted under that ID.
   */
  @NonNull
  public final View divider;

  /**
   * The LinearLayout found by ll_tab. A different widget type there throws ClassCastException in
   * bind.
   */
  @NonNull
  public final LinearLayout tabContainer;

  /**
   * The four tab containers are RelativeLayouts found by rl_mine, rl_task, rl_video and rl_zou.
   */
  @NonNull
  public final RelativeLayout mineLayout;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RelativeLayout zouLayout;

  /**
   * Tab labels come from tv_mine, tv_task, tv_video and tv_zou.
   */
  @NonNull
  public final TextView mineText;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final TextView zouText;

  /**
   * Takes sixteen references in a fixed order. Many of them share a type, so arguments are matched
   * by position only: swapping two of them would compile but bind the wrong views, and bind's call
   * must keep this order.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView mineIcon,
      @NonNull ImageView taskIcon, @NonNull ImageView videoIcon, @NonNull ImageView zouIcon,
      @NonNull View divider, @NonNull LinearLayout tabContainer,
      @NonNull RelativeLayout mineLayout, @NonNull RelativeLayout taskLayout,
      @NonNull RelativeLayout videoLayout, @NonNull RelativeLayout zouLayout,
      @NonNull TextView mineText, @NonNull TextView taskText, @NonNull TextView videoText,
      @NonNull TextView zouText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.mineIcon = mineIcon;
    this.taskIcon = taskIcon;
    this.videoIcon = videoIcon;
    this.zouIcon = zouIcon;
    this.divider = divider;
    this.tabContainer = tabContainer;
    this.mineLayout = mineLayout;
    this.taskLayout = taskLayout;
    this.videoLayout = videoLayout;
    this.zouLayout = zouLayout;
    this.mineText = mineText;
    this.taskText = taskText;
    this.videoText = videoText;
    this.zouText = zouText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflater returns the new root. With a non-null parent,
    // it still supplies that parent's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and missingId names that view.
    String missingId;
    missingId: {
      // Lookups run in this order: content, icons, divider, tab bar, containers, labels. When
      // several IDs are missing, the earliest in this order is the one reported.
      missingId = "flMain";
      FrameLayout contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_main);
      if (contentContainer == null) {
        break missingId;
      }

      missingId = "ivMine";
      ImageView mineIcon = (ImageView) rootView.findViewById(R.id.iv_mine);
      if (mineIcon == null) {
        break missingId;
      }

      missingId = "ivTask";
      ImageView taskIcon = (ImageView) rootView.findViewById(R.id.iv_task);
      if (taskIcon == null) {
        break missingId;
      }

      missingId = "ivVideo";
      ImageView videoIcon = (ImageView) rootView.findViewById(R.id.iv_video);
      if (videoIcon == null) {
        break missingId;
      }

      missingId = "ivZou";
      ImageView zouIcon = (ImageView) rootView.findViewById(R.id.iv_zou);
      if (zouIcon == null) {
        break missingId;
      }

      missingId = "line";
      // No cast is needed, since the field is a plain View.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llTab";
      LinearLayout tabContainer = (LinearLayout) rootView.findViewById(R.id.ll_tab);
      if (tabContainer == null) {
        break missingId;
      }

      missingId = "rlMine";
      RelativeLayout mineLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine);
      if (mineLayout == null) {
        break missingId;
      }

      missingId = "rlTask";
      RelativeLayout taskLayout = (RelativeLayout) rootView.findViewById(R.id.rl_task);
      if (taskLayout == null) {
        break missingId;
      }

      missingId = "rlVideo";
      RelativeLayout videoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video);
      if (videoLayout == null) {
        break missingId;
      }

      missingId = "rlZou";
      RelativeLayout zouLayout = (RelativeLayout) rootView.findViewById(R.id.rl_zou);
      if (zouLayout == null) {
        break missingId;
      }

      missingId = "tvMine";
      TextView mineText = (TextView) rootView.findViewById(R.id.tv_mine);
      if (mineText == null) {
        break missingId;
      }

      missingId = "tvTask";
      TextView taskText = (TextView) rootView.findViewById(R.id.tv_task);
      if (taskText == null) {
        break missingId;
      }

      missingId = "tvVideo";
      TextView videoText = (TextView) rootView.findViewById(R.id.tv_video);
      if (videoText == null) {
        break missingId;
      }

      missingId = "tvZou";
      TextView zouText = (TextView) rootView.findViewById(R.id.tv_zou);
      if (zouText == null) {
        break missingId;
      }

      // All fifteen lookups have passed. The root is cast to RelativeLayout, so a top element of
      // another type throws ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, contentContainer, mineIcon,
          taskIcon, videoIcon, zouIcon, line, tabContainer, mineLayout, taskLayout, videoLayout,
          zouLayout, mineText, taskText, videoText, zouText);
    }
    // For example, a layout that has every ID except tv_video fails with "Missing required view
    // with ID: tvVideo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
