/*
 * Gives typed access to twelve child views of a header layout whose root is a RelativeLayout: one
 * ImageView, four LinearLayouts and seven TextViews. Both inflate overloads funnel into bind. bind
 * finds every child by id in a fixed order and either builds a binding with all references set or
 * throws, naming the first missing view. The constructor only stores the references it is given.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ItemMineHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llAccountLayout;

    @NonNull
    public final LinearLayout llCoin;

    @NonNull
    public final LinearLayout llMoney;

    @NonNull
    public final LinearLayout llTx;

    @NonNull
    public final TextView tvCoinCount;

    @NonNull
    public final TextView tvCoinCountDes;

    @NonNull
    public final TextView tvMoneyCount;

    @NonNull
    public final TextView tvMoneyCountDes;

    @NonNull
    public final TextView tvTx;

    @NonNull
    public final TextView tvUserCode;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final ImageView ivUserHeader;

    /**
     * Arguments follow the order in which bind resolves the ids, with ivUserHeader second, not the
     * order the fields are declared in. Anyone calling this directly must match this parameter
     * list, because several neighbouring parameters share a type and a swap would still compile.
     */
    public ItemMineHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivUserHeader,
            @NonNull LinearLayout llAccountLayout, @NonNull LinearLayout llCoin,
            @NonNull LinearLayout llMoney, @NonNull LinearLayout llTx,
            @NonNull TextView tvCoinCount, @NonNull TextView tvCoinCountDes,
            @NonNull TextView tvMoneyCount, @NonNull TextView tvMoneyCountDes,
            @NonNull TextView tvTx, @NonNull TextView tvUserCode, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.llAccountLayout = llAccountLayout;
        this.llCoin = llCoin;
        this.llMoney = llMoney;
        this.llTx = llTx;
        this.tvCoinCount = tvCoinCount;
        this.tvCoinCountDes = tvCoinCountDes;
        this.tvMoneyCount = tvMoneyCount;
        this.tvMoneyCountDes = tvMoneyCountDes;
        this.tvTx = tvTx;
        this.tvUserCode = tvUserCode;
        this.tvUserName = tvUserName;
        this.ivUserHeader = ivUserHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no container, so the inflater has nothing to build the root's layout
        // params from. The root is not attached anywhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params. The explicit addView below does the attaching, and with attachToParent true and
        // a null parent that call throws NullPointerException.
        View root = inflater.inflate(R.layout.item_mine_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMineHeaderBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run top to bottom and stop at the first null. For example, if ll_coin is absent,
        // the break happens there and the message names llCoin, even when later views such as
        // tvUserName are also missing.
        missingId: {
            id = R.id.iv_userHeader;
            missingId = "ivUserHeader";
            // findViewById searches rootView and all its descendants, so each view may sit at any
            // depth under the root. If two descendants share an id, only one of them is bound.
            ImageView ivUserHeader = rootView.findViewById(id);
            if (ivUserHeader == null) {
                break missingId;
            }

            id = R.id.ll_accountLayout;
            missingId = "llAccountLayout";
            LinearLayout llAccountLayout = rootView.findViewById(id);
            if (llAccountLayout == null) {
                break missingId;
            }

            id = R.id.ll_coin;
            missingId = "llCoin";
            LinearLayout llCoin = rootView.findViewById(id);
            if (llCoin == null) {
                break missingId;
            }

            id = R.id.ll_money;
            missingId = "llMoney";
            LinearLayout llMoney = rootView.findViewById(id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.ll_tx;
            missingId = "llTx";
            LinearLayout llTx = rootView.findViewById(id);
            if (llTx == null) {
                break missingId;
            }

            id = R.id.tv_coinCount;
            missingId = "tvCoinCount";
            TextView tvCoinCount = rootView.findViewById(id);
            if (tvCoinCount == null) {
                break missingId;
            }

            id = R.id.tv_coinCountDes;
            missingId = "tvCoinCountDes";
            TextView tvCoinCountDes = rootView.findViewById(id);
            if (tvCoinCountDes == null) {
                break missingId;
            }

            id = R.id.tv_moneyCount;
            missingId = "tvMoneyCount";
            TextView tvMoneyCount = rootView.findViewById(id);
            if (tvMoneyCount == null) {
                break missingId;
            }

            id = R.id.tv_moneyCountDes;
            missingId = "tvMoneyCountDes";
            TextView tvMoneyCountDes = rootView.findViewById(id);
            if (tvMoneyCountDes == null) {
                break missingId;
            }

            id = R.id.tv_tx;
            missingId = "tvTx";
            TextView tvTx = rootView.findViewById(id);
            if (tvTx == null) {
                break missingId;
            }

            id = R.id.tv_userCode;
            missingId = "tvUserCode";
            TextView tvUserCode = rootView.findViewById(id);
            if (tvUserCode == null) {
                break missingId;
            }

            id = R.id.tv_userName;
            missingId = "tvUserName";
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The cast requires the root to be a
            // RelativeLayout, otherwise ClassCastException is thrown instead of the missing-view
            // error.
            return new ItemMineHeaderBinding((RelativeLayout) rootView, ivUserHeader, llAccountLayout,
                    llCoin, llMoney, llTx, tvCoinCount, tvCoinCountDes, tvMoneyCount, tvMoneyCountDes,
                    tvTx, tvUserCode, tvUserName);
        }
        // Only a break reaches this line, so missingId always holds the field name assigned just
        // before the failing lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
