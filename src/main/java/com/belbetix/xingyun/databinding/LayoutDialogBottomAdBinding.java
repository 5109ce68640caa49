/*
 * Gives typed access to nine child views of a layout rooted in a RelativeLayout. The children
 * include the custom MoveAroundFrameLayout and RoundRectLayout types alongside framework views.
 * Either inflate overload inflates the layout and hands it to bind. bind finds each child by id in
 * a fixed order, casting it to its field type, and either returns a binding with every reference
 * set or throws on the first missing id.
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
import com.belbetix.xingyun.widget.MoveAroundFrameLayout;
import com.belbetix.xingyun.widget.RoundRectLayout;

public final class LayoutDialogBottomAdBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llInfoADView;

    @NonNull
    public final RelativeLayout rlExpressADView;

    /**
     * Typed as RoundRectLayout, so the view with id rl_expressContent must be that class or a
     * subclass, otherwise binding throws ClassCastException.
     */
    @NonNull
    public final RoundRectLayout rlExpressContent;

    @NonNull
    public final TextView tvAdDetail;

    @NonNull
    public final TextView tvAdTitle;

    @NonNull
    public final ImageView ivAdImg;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Though its prefix matches llInfoADView, this field is a RelativeLayout, and the view with id
     * ll_adLayout must be one.
     */
    @NonNull
    public final RelativeLayout llAdLayout;

    @NonNull
    public final MoveAroundFrameLayout mflLayout;

    /**
     * Arguments follow the lookup order in bind: images, then layouts, then text. This differs
     * from the field-declaration order, and same-typed neighbours such as ivAdImg and ivLogo
     * compile if swapped.
     */
    public LayoutDialogBottomAdBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAdImg, @NonNull ImageView ivLogo,
            @NonNull RelativeLayout llAdLayout, @NonNull LinearLayout llInfoADView,
            @NonNull MoveAroundFrameLayout mflLayout, @NonNull RelativeLayout rlExpressADView,
            @NonNull RoundRectLayout rlExpressContent, @NonNull TextView tvAdDetail,
            @NonNull TextView tvAdTitle) {
        this.rootView = rootView;
        this.llInfoADView = llInfoADView;
        this.rlExpressADView = rlExpressADView;
        this.rlExpressContent = rlExpressContent;
        this.tvAdDetail = tvAdDetail;
        this.tvAdTitle = tvAdTitle;
        this.ivAdImg = ivAdImg;
        this.ivLogo = ivLogo;
        this.llAdLayout = llAdLayout;
        this.mflLayout = mflLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogBottomAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater use the parent's layout
        // params without adding the view. The addView below adds it only when asked, and throws
        // NullPointerException on a null parent.
        View root = inflater.inflate(R.layout.layout_dialog_bottom_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogBottomAdBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each lookup first records its field name in missingId, so the exception reports the
        // first absent view. For example, if mfl_layout is missing, the message ends in mflLayout
        // and the later ids are never searched.
        missingId: {
            id = R.id.iv_adImg;
            missingId = "ivAdImg";
            ImageView ivAdImg = rootView.findViewById(id);
            if (ivAdImg == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            missingId = "ivLogo";
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_adLayout;
            missingId = "llAdLayout";
            RelativeLayout llAdLayout = rootView.findViewById(id);
            if (llAdLayout == null) {
                break missingId;
            }

            id = R.id.ll_infoADView;
            missingId = "llInfoADView";
            LinearLayout llInfoADView = rootView.findViewById(id);
            if (llInfoADView == null) {
                break missingId;
            }

            id = R.id.mfl_layout;
            missingId = "mflLayout";
            // The result type comes from this variable. A view with id mfl_layout that is not a
            // MoveAroundFrameLayout throws ClassCastException rather than being reported as
            // missing.
            MoveAroundFrameLayout mflLayout = rootView.findViewById(id);
            if (mflLayout == null) {
                break missingId;
            }

            id = R.id.rl_expressADView;
            missingId = "rlExpressADView";
            RelativeLayout rlExpressADView = rootView.findViewById(id);
            if (rlExpressADView == null) {
                break missingId;
            }

            id = R.id.rl_expressContent;
            missingId = "rlExpressContent";
            RoundRectLayout rlExpressContent = rootView.findViewById(id);
            if (rlExpressContent == null) {
                break missingId;
            }

            id = R.id.tv_adDetail;
            missingId = "tvAdDetail";
            TextView tvAdDetail = rootView.findViewById(id);
            if (tvAdDetail == null) {
                break missingId;
            }

            id = R.id.tv_adTitle;
            missingId = "tvAdTitle";
            TextView tvAdTitle = rootView.findViewById(id);
            if (tvAdTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root must be a RelativeLayout or
            // the cast throws ClassCastException.
            return new LayoutDialogBottomAdBinding((RelativeLayout) rootView, ivAdImg, ivLogo,
                    llAdLayout, llInfoADView, mflLayout, rlExpressADView, rlExpressContent,
                    tvAdDetail, tvAdTitle);
        }
        // missingId holds the name set just before the lookup that returned null, since only a
        // break leads here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
