/*
 * Gives typed access to eleven child views of a layout rooted in a RelativeLayout: six TextViews,
 * two LinearLayouts, two RelativeLayouts and one ImageView. Either inflate overload builds the
 * tree and passes it to bind. bind looks up each child by id, casts it to its field type, and
 * either returns a fully populated binding or throws naming the first child not found.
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

public final class ItemWithdrawBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvModeAmount;

    @NonNull
    public final TextView tvModeAmount2;

    @NonNull
    public final TextView tvModeIcon;

    @NonNull
    public final TextView tvModeIcon2;

    @NonNull
    public final TextView tvModeRighttip;

    @NonNull
    public final TextView tvModeTime2;

    /**
     * Despite its prefix, this field is a RelativeLayout, so the view with id ll_content must be a
     * RelativeLayout or binding fails.
     */
    @NonNull
    public final RelativeLayout llContent;

    @NonNull
    public final LinearLayout llModeDiplay;

    @NonNull
    public final LinearLayout llModeDiplay2;

    @NonNull
    public final RelativeLayout rlMode;

    @NonNull
    public final ImageView ivModeLefttip;

    /**
     * Parameters follow the lookup order in bind, not the field-declaration order. Six of them are
     * TextViews, so a call with swapped arguments compiles but binds views to the wrong fields.
     */
    public ItemWithdrawBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivModeLefttip,
            @NonNull RelativeLayout llContent, @NonNull LinearLayout llModeDiplay,
            @NonNull LinearLayout llModeDiplay2, @NonNull RelativeLayout rlMode,
            @NonNull TextView tvModeAmount, @NonNull TextView tvModeAmount2,
            @NonNull TextView tvModeIcon, @NonNull TextView tvModeIcon2,
            @NonNull TextView tvModeRighttip, @NonNull TextView tvModeTime2) {
        this.rootView = rootView;
        this.tvModeAmount = tvModeAmount;
        this.tvModeAmount2 = tvModeAmount2;
        this.tvModeIcon = tvModeIcon;
        this.tvModeIcon2 = tvModeIcon2;
        this.tvModeRighttip = tvModeRighttip;
        this.tvModeTime2 = tvModeTime2;
        this.llContent = llContent;
        this.llModeDiplay = llModeDiplay;
        this.llModeDiplay2 = llModeDiplay2;
        this.rlMode = rlMode;
        this.ivModeLefttip = ivModeLefttip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only contributes layout params. The view is attached
        // by the addView below, which throws NullPointerException when attachToParent is true but
        // parent is null.
        View root = inflater.inflate(R.layout.item_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each step sets missingId before searching, so the exception names the first absent view.
        // For example, if ll_mode_diplay2 is missing, the message ends in llModeDiplay2, and
        // rl_mode and later ids are never searched.
        missingId: {
            id = R.id.iv_mode_lefttip;
            missingId = "ivModeLefttip";
            ImageView ivModeLefttip = rootView.findViewById(id);
            if (ivModeLefttip == null) {
                break missingId;
            }

            id = R.id.ll_content;
            missingId = "llContent";
            // The lookup's result type is inferred from this variable. A view with this id that is
            // not a RelativeLayout throws ClassCastException rather than the missing-view error.
            RelativeLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_mode_diplay;
            missingId = "llModeDiplay";
            LinearLayout llModeDiplay = rootView.findViewById(id);
            if (llModeDiplay == null) {
                break missingId;
            }

            id = R.id.ll_mode_diplay2;
            missingId = "llModeDiplay2";
            LinearLayout llModeDiplay2 = rootView.findViewById(id);
            if (llModeDiplay2 == null) {
                break missingId;
            }

            id = R.id.rl_mode;
            missingId = "rlMode";
            RelativeLayout rlMode = rootView.findViewById(id);
            if (rlMode == null) {
                break missingId;
            }

            id = R.id.tv_mode_amount;
            missingId = "tvModeAmount";
            TextView tvModeAmount = rootView.findViewById(id);
            if (tvModeAmount == null) {
                break missingId;
            }

            // Each numbered id, such as tv_mode_amount2, is a separate view from its unnumbered
            // counterpart and gets its own lookup and field.
            id = R.id.tv_mode_amount2;
            missingId = "tvModeAmount2";
            TextView tvModeAmount2 = rootView.findViewById(id);
            if (tvModeAmount2 == null) {
                break missingId;
            }

            id = R.id.tv_mode_icon;
            missingId = "tvModeIcon";
            TextView tvModeIcon = rootView.findViewById(id);
            if (tvModeIcon == null) {
                break missingId;
            }

            id = R.id.tv_mode_icon2;
            missingId = "tvModeIcon2";
            TextView tvModeIcon2 = rootView.findViewById(id);
            if (tvModeIcon2 == null) {
                break missingId;
            }

            id = R.id.tv_mode_righttip;
            missingId = "tvModeRighttip";
            TextView tvModeRighttip = rootView.findViewById(id);
            if (tvModeRighttip == null) {
                break missingId;
            }

            id = R.id.tv_mode_time2;
            missingId = "tvModeTime2";
            TextView tvModeTime2 = rootView.findViewById(id);
            if (tvModeTime2 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups return a view. The root itself must be a
            // RelativeLayout for this cast to succeed.
            return new ItemWithdrawBinding((RelativeLayout) rootView, ivModeLefttip, llContent,
                    llModeDiplay, llModeDiplay2, rlMode, tvModeAmount, tvModeAmount2, tvModeIcon,
                    tvModeIcon2, tvModeRighttip, tvModeTime2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
