/*
 * Gives typed access to the twenty-six child views of the activity_withdraw layout, one of which
 * is the title bar wrapped in its own BaseToolBarBinding. Callers inflate the layout through
 * either inflate overload or pass an existing root to bind, and every path ends in bind. bind
 * looks up each child by resource ID in field-name order and casts it to its declared widget type.
 * It builds the holder only when all are present, and the first absent view stops binding with a
 * NullPointerException naming its field. All fields are final and set once by the constructor, so
 * the holder cannot be pointed at a different tree later.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * The root view, which bind requires to be a RelativeLayout and getRoot hands back to the
   * caller.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBindWxHeader;

  @NonNull
  public final ImageView ivPaytypeWxIcon;

  @NonNull
  public final ImageView ivPaytypeWxTip;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llPaytype;

  /**
   * Typed as a TextView whatever its name suggests, so code using it gets text methods, not
   * container methods.
   */
  @NonNull
  public final TextView llPaytypeDesc;

  @NonNull
  public final LinearLayout llPaytypeDiplay;

  @NonNull
  public final LinearLayout llPaytypeItem;

  /**
   * Not a raw view but a nested binding built from the title bar subtree, so its children are
   * reached as llTitleBar's fields.
   */
  @NonNull
  public final BaseToolBarBinding llTitleBar;

  @NonNull
  public final LinearLayout llTx;

  @NonNull
  public final LinearLayout llTxAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlBindWx;

  @NonNull
  public final RelativeLayout rlPaytypeWx;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAccountCoin;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAccountRecord;

  @NonNull
  public final TextView tvBindWxAction;

  @NonNull
  public final TextView tvBindWxName;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvPaytypeWxTxt;

  @NonNull
  public final TextView tvTxAction;

  @NonNull
  public final TextView tvTxDesc;

  @NonNull
  public final TextView tvTxRule;

  /**
   * Takes the root plus twenty-six children in the same order as the fields and performs no
   * checks; passing views through bind is what guarantees that each is non-null and correctly
   * typed.
   */
  public ActivityWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBindWxHeader, @NonNull ImageView ivPaytypeWxIcon,
      @NonNull ImageView ivPaytypeWxTip, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llPaytype, @NonNull TextView llPaytypeDesc,
      @NonNull LinearLayout llPaytypeDiplay, @NonNull LinearLayout llPaytypeItem,
      @NonNull BaseToolBarBinding llTitleBar, @NonNull LinearLayout llTx,
      @NonNull LinearLayout llTxAction, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlBindWx,
      @NonNull RelativeLayout rlPaytypeWx, @NonNull ScrollView scrollView,
      @NonNull TextView tvAccountCoin, @NonNull TextView tvAccountDesc,
      @NonNull TextView tvAccountRecord, @NonNull TextView tvBindWxAction,
      @NonNull TextView tvBindWxName, @NonNull TextView tvModeDesc,
      @NonNull TextView tvPaytypeWxTxt, @NonNull TextView tvTxAction,
      @NonNull TextView tvTxDesc, @NonNull TextView tvTxRule) {
    this.rootView = rootView;
    this.ivBindWxHeader = ivBindWxHeader;
    this.ivPaytypeWxIcon = ivPaytypeWxIcon;
    this.ivPaytypeWxTip = ivPaytypeWxTip;
    this.llMode = llMode;
    this.llPaytype = llPaytype;
    this.llPaytypeDesc = llPaytypeDesc;
    this.llPaytypeDiplay = llPaytypeDiplay;
    this.llPaytypeItem = llPaytypeItem;
    this.llTitleBar = llTitleBar;
    this.llTx = llTx;
    this.llTxAction = llTxAction;
    this.recyclerView = recyclerView;
    this.rlAccount = rlAccount;
    this.rlBindWx = rlBindWx;
    this.rlPaytypeWx = rlPaytypeWx;
    this.scrollView = scrollView;
    this.tvAccountCoin = tvAccountCoin;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAccountRecord = tvAccountRecord;
    this.tvBindWxAction = tvBindWxAction;
    this.tvBindWxName = tvBindWxName;
    this.tvModeDesc = tvModeDesc;
    this.tvPaytypeWxTxt = tvPaytypeWxTxt;
    this.tvTxAction = tvTxAction;
    this.tvTxDesc = tvTxDesc;
    this.tvTxRule = tvTxRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached by the inflater; it
    // is attached only by the addView below when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its name for the error message.
    int id;
    String missingId;
    missingId: {
      // The lookup order decides which name the error reports: if both iv_paytype_wx_tip and
      // tv_tx_rule are absent, only ivPaytypeWxTip is named, because the search stops at the first
      // miss.
      id = R.id.iv_bind_wx_header;
      ImageView ivBindWxHeader = (ImageView) rootView.findViewById(id);
      if (ivBindWxHeader == null) {
        missingId = "ivBindWxHeader";
        break missingId;
      }

      id = R.id.iv_paytype_wx_icon;
      ImageView ivPaytypeWxIcon = (ImageView) rootView.findViewById(id);
      if (ivPaytypeWxIcon == null) {
        missingId = "ivPaytypeWxIcon";
        break missingId;
      }

      id = R.id.iv_paytype_wx_tip;
      ImageView ivPaytypeWxTip = (ImageView) rootView.findViewById(id);
      if (ivPaytypeWxTip == null) {
        missingId = "ivPaytypeWxTip";
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = (LinearLayout) rootView.findViewById(id);
      if (llMode == null) {
        missingId = "llMode";
        break missingId;
      }

      id = R.id.ll_paytype;
      LinearLayout llPaytype = (LinearLayout) rootView.findViewById(id);
      if (llPaytype == null) {
        missingId = "llPaytype";
        break missingId;
      }

      id = R.id.ll_paytype_desc;
      // The cast to TextView throws ClassCastException, rather than reaching the null check, if
      // ll_paytype_desc exists but is another kind of view.
      TextView llPaytypeDesc = (TextView) rootView.findViewById(id);
      if (llPaytypeDesc == null) {
        missingId = "llPaytypeDesc";
        break missingId;
      }

      id = R.id.ll_paytype_diplay;
      LinearLayout llPaytypeDiplay = (LinearLayout) rootView.findViewById(id);
      if (llPaytypeDiplay == null) {
        missingId = "llPaytypeDiplay";
        break missingId;
      }

      id = R.id.ll_paytype_item;
      LinearLayout llPaytypeItem = (LinearLayout) rootView.findViewById(id);
      if (llPaytypeItem == null) {
        missingId = "llPaytypeItem";
        break missingId;
      }

      id = R.id.ll_titleBar;
      // Fetched as a plain View with no cast, because only BaseToolBarBinding.bind below needs to
      // understand its structure.
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        missingId = "llTitleBar";
        break missingId;
      }
      // Binding the toolbar's children happens before any later lookup, so a failure inside that
      // nested bind surfaces even when views further down, such as recyclerView, are also missing.
      BaseToolBarBinding binding_llTitleBar = BaseToolBarBinding.bind(llTitleBar);

      id = R.id.ll_tx;
      LinearLayout llTx = (LinearLayout) rootView.findViewById(id);
      if (llTx == null) {
        missingId = "llTx";
        break missingId;
      }

      id = R.id.ll_tx_action;
      LinearLayout llTxAction = (LinearLayout) rootView.findViewById(id);
      if (llTxAction == null) {
        missingId = "llTxAction";
        break missingId;
      }

      // This and scrollView are checked as separate IDs; each must exist somewhere under rootView,
      // since findViewById searches the whole subtree, not only direct children.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = (RelativeLayout) rootView.findViewById(id);
      if (rlAccount == null) {
        missingId = "rlAccount";
        break missingId;
      }

      id = R.id.rl_bind_wx;
      RelativeLayout rlBindWx = (RelativeLayout) rootView.findViewById(id);
      if (rlBindWx == null) {
        missingId = "rlBindWx";
        break missingId;
      }

      id = R.id.rl_paytype_wx;
      RelativeLayout rlPaytypeWx = (RelativeLayout) rootView.findViewById(id);
      if (rlPaytypeWx == null) {
        missingId = "rlPaytypeWx";
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      id = R.id.tv_account_coin;
      TextView tvAccountCoin = (TextView) rootView.findViewById(id);
      if (tvAccountCoin == null) {
        missingId = "tvAccountCoin";
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = (TextView) rootView.findViewById(id);
      if (tvAccountDesc == null) {
        missingId = "tvAccountDesc";
        break missingId;
      }

      id = R.id.tv_account_record;
      TextView tvAccountRecord = (TextView) rootView.findViewById(id);
      if (tvAccountRecord == null) {
        missingId = "tvAccountRecord";
        break missingId;
      }

      id = R.id.tv_bind_wx_action;
      TextView tvBindWxAction = (TextView) rootView.findViewById(id);
      if (tvBindWxAction == null) {
        missingId = "tvBindWxAction";
        break missingId;
      }

      id = R.id.tv_bind_wx_name;
      TextView tvBindWxName = (TextView) rootView.findViewById(id);
      if (tvBindWxName == null) {
        missingId = "tvBindWxName";
        break missingId;
      }

      id = R.id.tv_mode_desc;
      TextView tvModeDesc = (TextView) rootView.findViewById(id);
      if (tvModeDesc == null) {
        missingId = "tvModeDesc";
        break missingId;
      }

      id = R.id.tv_paytype_wx_txt;
      TextView tvPaytypeWxTxt = (TextView) rootView.findViewById(id);
      if (tvPaytypeWxTxt == null) {
        missingId = "tvPaytypeWxTxt";
        break missingId;
      }

      id = R.id.tv_tx_action;
      TextView tvTxAction = (TextView) rootView.findViewById(id);
      if (tvTxAction == null) {
        missingId = "tvTxAction";
        break missingId;
      }

      id = R.id.tv_tx_desc;
      TextView tvTxDesc = (TextView) rootView.findViewById(id);
      if (tvTxDesc == null) {
        missingId = "tvTxDesc";
        break missingId;
      }

      id = R.id.tv_tx_rule;
      TextView tvTxRule = (TextView) rootView.findViewById(id);
      if (tvTxRule == null) {
        missingId = "tvTxRule";
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two of the same type,
      // such as two TextViews, would compile but wire the wrong views to the fields.
      return new ActivityWithdrawBinding((RelativeLayout) rootView, ivBindWxHeader, ivPaytypeWxIcon,
          ivPaytypeWxTip, llMode, llPaytype, llPaytypeDesc, llPaytypeDiplay, llPaytypeItem,
          binding_llTitleBar, llTx, llTxAction, recyclerView, rlAccount, rlBindWx, rlPaytypeWx,
          scrollView, tvAccountCoin, tvAccountDesc, tvAccountRecord, tvBindWxAction, tvBindWxName,
          tvModeDesc, tvPaytypeWxTxt, tvTxAction, tvTxDesc, tvTxRule);
    }
    // Reached only after a break; for example, a missing tv_account_coin view yields "Missing
    // required view with ID: tvAccountCoin".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
