/*
 * Binds the merchant detail layout into one object that holds alert message views, two dividers, a
 * banner pager, the logo and name, a pay button, a tab layout and one included earn-rate section.
 * Either inflate overload builds the tree and hands its root to bind, and bind also works on a
 * tree inflated elsewhere. bind fetches each required child by ID in a fixed order and throws on
 * the first one missing, so every field of a returned instance is set. The included section is
 * kept as its own ReuseEarnRateBinding, not as a raw View.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

/**
 * Binding file for Merchant Detail screen
 */
public final class ActivityMpMerchantDetailBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot. bind obtains it by casting the passed root, which
     * throws ClassCastException if the layout root is not a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout alertMessageContainer;

    @NonNull
    public final TextView alertMessageText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final MPViewPager featureOffersBannerViewPager;

    /**
     * A nested binding for the included layout, so its inner views are reached through this object
     * instead of through a View field.
     */
    @NonNull
    public final ReuseEarnRateBinding includedEarnRateContainer;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final FrameLayout milesOnlyMerchantMessage;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final Button payNowButton;

    @NonNull
    public final TabLayout tabButtons;

    @NonNull
    public final View topRoundedBar;

    /**
     * Private, so instances come only from bind, which has already verified that each argument is
     * non-null.
     */
    private ActivityMpMerchantDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout alertMessageContainer, @NonNull TextView alertMessageText,
        @NonNull View divider1, @NonNull View divider2,
        @NonNull MPViewPager featureOffersBannerViewPager,
        @NonNull ReuseEarnRateBinding includedEarnRateContainer, @NonNull ImageView logoImage,
        @NonNull FrameLayout milesOnlyMerchantMessage, @NonNull TextView nameLabel,
        @NonNull Button payNowButton, @NonNull TabLayout tabButtons, @NonNull View topRoundedBar) {
        this.rootView = rootView;
        this.alertMessageContainer = alertMessageContainer;
        this.alertMessageText = alertMessageText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.featureOffersBannerViewPager = featureOffersBannerViewPager;
        this.includedEarnRateContainer = includedEarnRateContainer;
        this.logoImage = logoImage;
        this.milesOnlyMerchantMessage = milesOnlyMerchantMessage;
        this.nameLabel = nameLabel;
        this.payNowButton = payNowButton;
        this.tabButtons = tabButtons;
        this.topRoundedBar = topRoundedBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMpMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMpMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout parameters for the root. The
        // inflater always gets false, and attaching happens separately below, so the root is never
        // added twice.
        View root = inflater.inflate(R.layout.activity_mp_merchant_detail, parent, false);
        // When attachToParent is true a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMpMerchantDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so a break out of this labeled block carries the ID of the
        // first missing view to the code after the block. Later lookups are skipped once one
        // fails.
        missingId: {
            id = R.id.alertMessageContainer;
            // The lookup result is cast to the declared type, so a view found under this ID with
            // another class throws ClassCastException.
            LinearLayout alertMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (alertMessageContainer == null) {
                break missingId;
            }

            id = R.id.alertMessageText;
            TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
            if (alertMessageText == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.featureOffersBannerViewPager;
            MPViewPager featureOffersBannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (featureOffersBannerViewPager == null) {
                break missingId;
            }

            id = R.id.includedEarnRateContainer;
            // The included section is first located as a plain View. Only once it is found is it
            // handed to ReuseEarnRateBinding.bind to bind its inner views.
            View includedEarnRateContainer = ViewBindings.findChildViewById(rootView, id);
            if (includedEarnRateContainer == null) {
                break missingId;
            }
            ReuseEarnRateBinding binding_includedEarnRateContainer = ReuseEarnRateBinding.bind(includedEarnRateContainer);

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.milesOnlyMerchantMessage;
            FrameLayout milesOnlyMerchantMessage = ViewBindings.findChildViewById(rootView, id);
            if (milesOnlyMerchantMessage == null) {
                break missingId;
            }

            id = R.id.nameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.payNowButton;
            Button payNowButton = ViewBindings.findChildViewById(rootView, id);
            if (payNowButton == null) {
                break missingId;
            }

            // The resource ID is named tab_buttons while the field is tabButtons, so if this view
            // is missing the message shows tab_buttons, not the field name.
            id = R.id.tab_buttons;
            TabLayout tabButtons = ViewBindings.findChildViewById(rootView, id);
            if (tabButtons == null) {
                break missingId;
            }

            id = R.id.topRoundedBar;
            View topRoundedBar = ViewBindings.findChildViewById(rootView, id);
            if (topRoundedBar == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a missing child is
            // reported before a wrong root class would be.
            return new ActivityMpMerchantDetailBinding((ConstraintLayout) rootView,
                alertMessageContainer, alertMessageText, divider1, divider2,
                featureOffersBannerViewPager, binding_includedEarnRateContainer, logoImage,
                milesOnlyMerchantMessage, nameLabel, payNowButton, tabButtons, topRoundedBar);
        }
        // Reached only through a break. For example, a missing payNowButton gives a resource name
        // of the form package:id/payNowButton in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
