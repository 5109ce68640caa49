/*
 * Gives typed access to one RelativeLayout and five TextViews in a layout rooted in a
 * LinearLayout. Inflation goes through bind, which checks the six children in a fixed order and
 * either returns a binding with all of them set or throws, naming the first one absent.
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

public final class ItemWithdrawRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlTxReason;

    @NonNull
    public final TextView tvTxOptime;

    @NonNull
    public final TextView tvTxPaytype;

    @NonNull
    public final TextView tvTxReason;

    @NonNull
    public final TextView tvTxStatus;

    @NonNull
    public final TextView tvTxWithdraw;

    /**
     * The constructor stores its arguments without checking them; only bind guarantees they are
     * non-null. Five parameters share the TextView type, so their order must match this list.
     */
    public ItemWithdrawRecordBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlTxReason, @NonNull TextView tvTxOptime,
            @NonNull TextView tvTxPaytype, @NonNull TextView tvTxReason,
            @NonNull TextView tvTxStatus, @NonNull TextView tvTxWithdraw) {
        this.rootView = rootView;
        this.rlTxReason = rlTxReason;
        this.tvTxOptime = tvTxOptime;
        this.tvTxPaytype = tvTxPaytype;
        this.tvTxReason = tvTxReason;
        this.tvTxStatus = tvTxStatus;
        this.tvTxWithdraw = tvTxWithdraw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to take layout params from for the root,
        // and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params because attachToRoot is false. Attaching is
        // done by the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_withdraw_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawRecordBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // missingId always names the lookup currently running, so a break reports exactly which
        // view was absent. For example, if rl_tx_reason is found but tv_tx_paytype is not, the
        // message ends in tvTxPaytype.
        missingId: {
            id = R.id.rl_tx_reason;
            missingId = "rlTxReason";
            // rl_tx_reason must resolve to a RelativeLayout; a view of another class with this id
            // throws ClassCastException.
            RelativeLayout rlTxReason = rootView.findViewById(id);
            if (rlTxReason == null) {
                break missingId;
            }

            id = R.id.tv_tx_optime;
            missingId = "tvTxOptime";
            TextView tvTxOptime = rootView.findViewById(id);
            if (tvTxOptime == null) {
                break missingId;
            }

            id = R.id.tv_tx_paytype;
            missingId = "tvTxPaytype";
            TextView tvTxPaytype = rootView.findViewById(id);
            if (tvTxPaytype == null) {
                break missingId;
            }

            id = R.id.tv_tx_reason;
            missingId = "tvTxReason";
            TextView tvTxReason = rootView.findViewById(id);
            if (tvTxReason == null) {
                break missingId;
            }

            id = R.id.tv_tx_status;
            missingId = "tvTxStatus";
            TextView tvTxStatus = rootView.findViewById(id);
            if (tvTxStatus == null) {
                break missingId;
            }

            id = R.id.tv_tx_withdraw;
            missingId = "tvTxWithdraw";
            TextView tvTxWithdraw = rootView.findViewById(id);
            if (tvTxWithdraw == null) {
                break missingId;
            }

            // All six lookups succeeded here. The root must be a LinearLayout for the cast to
            // pass.
            return new ItemWithdrawRecordBinding((LinearLayout) rootView, rlTxReason, tvTxOptime,
                    tvTxPaytype, tvTxReason, tvTxStatus, tvTxWithdraw);
        }
        // Only a break reaches this throw, so missingId is never left at a value from an earlier
        // step that succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
