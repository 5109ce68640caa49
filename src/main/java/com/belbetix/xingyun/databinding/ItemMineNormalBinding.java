/*
 * Gives typed access to a layout rooted in a LinearLayout that holds two ImageViews and one
 * TextView. Callers inflate through either inflate overload or pass an existing view to bind. bind
 * checks the three children in order and throws if any is missing, so a returned binding has no
 * null fields.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ItemMineNormalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivMineItemLeft;

    @NonNull
    public final ImageView ivMineItemRight;

    @NonNull
    public final TextView tvMineItem;

    /**
     * Parameter order is left image, right image, then text. Both image parameters have the same
     * type, so swapping them compiles but binds the wrong views.
     */
    public ItemMineNormalBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivMineItemLeft, @NonNull ImageView ivMineItemRight,
            @NonNull TextView tvMineItem) {
        this.rootView = rootView;
        this.ivMineItemLeft = ivMineItemLeft;
        this.ivMineItemRight = ivMineItemRight;
        this.tvMineItem = tvMineItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMineNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
        // params without attaching the view. The optional addView does the attaching, and it needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_mine_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMineNormalBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // missingId is updated before each lookup so the exception can name the field. For
        // example, if iv_mineItemRight is missing, the message ends in ivMineItemRight and
        // tv_mineItem is never searched.
        missingId: {
            id = R.id.iv_mineItemLeft;
            missingId = "ivMineItemLeft";
            ImageView ivMineItemLeft = rootView.findViewById(id);
            if (ivMineItemLeft == null) {
                break missingId;
            }

            id = R.id.iv_mineItemRight;
            missingId = "ivMineItemRight";
            ImageView ivMineItemRight = rootView.findViewById(id);
            if (ivMineItemRight == null) {
                break missingId;
            }

            id = R.id.tv_mineItem;
            missingId = "tvMineItem";
            TextView tvMineItem = rootView.findViewById(id);
            if (tvMineItem == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; binding a view of another type fails here
            // with ClassCastException.
            return new ItemMineNormalBinding((LinearLayout) rootView, ivMineItemLeft,
                    ivMineItemRight, tvMineItem);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
