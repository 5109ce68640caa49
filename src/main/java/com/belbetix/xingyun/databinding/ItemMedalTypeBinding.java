/*
 * Gives typed access to the RecyclerView and TextView of the item_medal_type layout. Both inflate
 * overloads end in bind, which resolves each child by id and either returns a binding with every
 * field set or throws, so holders can read the fields without null checks.
 */
package com.belbetix.xingyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbetix.xingyun.R;

public final class ItemMedalTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvShenheMedal;

    @NonNull
    public final TextView tvTypeName;

    public ItemMedalTypeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvShenheMedal, @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.rvShenheMedal = rvShenheMedal;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMedalTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMedalTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in with attachToRoot false so the inflater can take layout params from
        // it without adding the view. Attaching happens below only on request, and requesting it
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_medal_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMedalTypeBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each step sets missingId before its lookup, so a break leaves it naming the view that
        // was not found. For example, if rv_shenhe_medal is found but tv_typeName is not, the
        // message ends in tvTypeName.
        missingId: {
            id = R.id.rv_shenhe_medal;
            missingId = "rvShenheMedal";
            RecyclerView rvShenheMedal = rootView.findViewById(id);
            if (rvShenheMedal == null) {
                break missingId;
            }

            id = R.id.tv_typeName;
            missingId = "tvTypeName";
            TextView tvTypeName = rootView.findViewById(id);
            if (tvTypeName == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemMedalTypeBinding((LinearLayout) rootView, rvShenheMedal, tvTypeName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
