/*
 * Turns the payment layout into one object holding the amount entry views, four fixed-denomination
 * buttons, the form-of-payment views, the gifting checkbox, an included earn-rate section and the
 * pay button with its container and spinner layout. Either inflate overload builds the tree and
 * passes its root to bind, and bind also accepts a tree inflated elsewhere. bind looks up each
 * required child by ID, in the same order as the fields, and throws on the first ID it cannot
 * find. A returned instance therefore has every field set, and the included section is exposed as
 * its own ReuseEarnRateBinding. The object holds references only and changes no view state.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding file for Payment screen
 */
public final class ActivityMpPaymentBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is set from a cast in bind, so a root that is not a
     * ConstraintLayout fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText amountEditText;

    /**
     * Declared as ConstraintLayout, so bind casts the found view to that class. Changing this
     * container's class in the layout means changing this field's type too, and the same holds for
     * variableDenominationContainer.
     */
    @NonNull
    public final ConstraintLayout amountSelectionContainer;

    @NonNull
    public final LinearLayout checkBoxContainer;

    @NonNull
    public final View clickFix;

    @NonNull
    public final TextView earnOrSpendLabel;

    @NonNull
    public final TextView earnOrSpendLabelFixedDenomination;

    @NonNull
    public final TextView enterAmountLabel;

    /**
     * The first of four buttons held as separate fields, not as an array. Each has its own lookup
     * in bind, running from fdButton0 through fdButton3.
     */
    @NonNull
    public final Button fdButton0;

    @NonNull
    public final Button fdButton1;

    @NonNull
    public final Button fdButton2;

    @NonNull
    public final Button fdButton3;

    @NonNull
    public final LinearLayout fixedDenominationContainer;

    @NonNull
    public final TextView fopDetailLabel;

    @NonNull
    public final ImageView fopImage;

    @NonNull
    public final TextView fopLabel;

    @NonNull
    public final ImageView giftingArrowImage;

    @NonNull
    public final CheckBox giftingCheckBox;

    @NonNull
    public final ImageView imageView11;

    /**
     * A nested binding for the included layout, not a View, so its inner views are reached through
     * this object.
     */
    @NonNull
    public final ReuseEarnRateBinding includedEarnRateContainer;

    @NonNull
    public final TextView last4Label;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final FrameLayout milesOnlyMerchantMessage;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final Button payNowButton;

    @NonNull
    public final LinearLayout payNowButtonSpinner;

    @NonNull
    public final RelativeLayout payNowContainer;

    @NonNull
    public final TextView payUsingLabel;

    @NonNull
    public final LinearLayout selectFOPButton;

    @NonNull
    public final TextView termsLabel;

    @NonNull
    public final ConstraintLayout variableDenominationContainer;

    /**
     * Private, so only bind creates instances. It takes the root plus thirty-two views by
     * position, and many share a type, so swapping two TextView or Button arguments here or in the
     * call in bind would still compile but would bind the wrong views. Adding a field means
     * changing this signature, the assignments and that call together.
     */
    private ActivityMpPaymentBinding(@NonNull ConstraintLayout rootView,
        @NonNull EditText amountEditText, @NonNull ConstraintLayout amountSelectionContainer,
        @NonNull LinearLayout checkBoxContainer, @NonNull View clickFix,
        @NonNull TextView earnOrSpendLabel,
        @NonNull TextView earnOrSpendLabelFixedDenomination, @NonNull TextView enterAmountLabel,
        @NonNull Button fdButton0, @NonNull Button fdButton1, @NonNull Button fdButton2,
        @NonNull Button fdButton3, @NonNull LinearLayout fixedDenominationContainer,
        @NonNull TextView fopDetailLabel, @NonNull ImageView fopImage, @NonNull TextView fopLabel,
        @NonNull ImageView giftingArrowImage, @NonNull CheckBox giftingCheckBox,
        @NonNull ImageView imageView11, @NonNull ReuseEarnRateBinding includedEarnRateContainer,
        @NonNull TextView last4Label, @NonNull View line1, @NonNull View line2,
        @NonNull ImageView logoImage, @NonNull FrameLayout milesOnlyMerchantMessage,
        @NonNull TextView nameLabel, @NonNull Button payNowButton,
        @NonNull LinearLayout payNowButtonSpinner, @NonNull RelativeLayout payNowContainer,
        @NonNull TextView payUsingLabel, @NonNull LinearLayout selectFOPButton,
        @NonNull TextView termsLabel,
        @NonNull ConstraintLayout variableDenominationContainer) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.amountSelectionContainer = amountSelectionContainer;
        this.checkBoxContainer = checkBoxContainer;
        this.clickFix = clickFix;
        this.earnOrSpendLabel = earnOrSpendLabel;
        this.earnOrSpendLabelFixedDenomination = earnOrSpendLabelFixedDenomination;
        this.enterAmountLabel = enterAmountLabel;
        this.fdButton0 = fdButton0;
        this.fdButton1 = fdButton1;
        this.fdButton2 = fdButton2;
        this.fdButton3 = fdButton3;
        this.fixedDenominationContainer = fixedDenominationContainer;
        this.fopDetailLabel = fopDetailLabel;
        this.fopImage = fopImage;
        this.fopLabel = fopLabel;
        this.giftingArrowImage = giftingArrowImage;
        this.giftingCheckBox = giftingCheckBox;
        this.imageView11 = imageView11;
        this.includedEarnRateContainer = includedEarnRateContainer;
        this.last4Label = last4Label;
        this.line1 = line1;
        this.line2 = line2;
        this.logoImage = logoImage;
        this.milesOnlyMerchantMessage = milesOnlyMerchantMessage;
        this.nameLabel = nameLabel;
        this.payNowButton = payNowButton;
        this.payNowButtonSpinner = payNowButtonSpinner;
        this.payNowContainer = payNowContainer;
        this.payUsingLabel = payUsingLabel;
        this.selectFOPButton = selectFOPButton;
        this.termsLabel = termsLabel;
        this.variableDenominationContainer = variableDenominationContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, typed as ConstraintLayout instead of the plain
        // View declared by ViewBinding.
        return rootView;
    }

    @NonNull
    public static ActivityMpPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMpPaymentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create layout parameters for the root. The
        // inflater is passed false, and attaching is done by hand below, which keeps the root from
        // being added twice.
        View root = inflater.inflate(R.layout.activity_mp_payment, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMpPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before searching, so a break out of this labeled block leaves id
        // naming the first view not found. The code after the block uses it to build the message,
        // and no later lookups run.
        missingId: {
            id = R.id.amountEditText;
            // The found view is cast to the declared type, so a view that has this ID but is of
            // another class throws ClassCastException instead of yielding null.
            EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountEditText == null) {
                break missingId;
            }

            id = R.id.amountSelectionContainer;
            ConstraintLayout amountSelectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountSelectionContainer == null) {
                break missingId;
            }

            id = R.id.checkBoxContainer;
            LinearLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxContainer == null) {
                break missingId;
            }

            id = R.id.clickFix;
            View clickFix = ViewBindings.findChildViewById(rootView, id);
            if (clickFix == null) {
                break missingId;
            }

            id = R.id.earnOrSpendLabel;
            TextView earnOrSpendLabel = ViewBindings.findChildViewById(rootView, id);
            if (earnOrSpendLabel == null) {
                break missingId;
            }

            id = R.id.earnOrSpendLabelFixedDenomination;
            TextView earnOrSpendLabelFixedDenomination = ViewBindings.findChildViewById(rootView, id);
            if (earnOrSpendLabelFixedDenomination == null) {
                break missingId;
            }

            id = R.id.enterAmountLabel;
            TextView enterAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (enterAmountLabel == null) {
                break missingId;
            }

            // The four fixed-denomination buttons are fetched one by one. If fdButton2 is missing,
            // id holds R.id.fdButton2 at the break, and fdButton3 and everything after it are
            // never looked up.
            id = R.id.fdButton0;
            Button fdButton0 = ViewBindings.findChildViewById(rootView, id);
            if (fdButton0 == null) {
                break missingId;
            }

            id = R.id.fdButton1;
            Button fdButton1 = ViewBindings.findChildViewById(rootView, id);
            if (fdButton1 == null) {
                break missingId;
            }

            id = R.id.fdButton2;
            Button fdButton2 = ViewBindings.findChildViewById(rootView, id);
            if (fdButton2 == null) {
                break missingId;
            }

            id = R.id.fdButton3;
            Button fdButton3 = ViewBindings.findChildViewById(rootView, id);
            if (fdButton3 == null) {
                break missingId;
            }

            id = R.id.fixedDenominationContainer;
            LinearLayout fixedDenominationContainer = ViewBindings.findChildViewById(rootView, id);
            if (fixedDenominationContainer == null) {
                break missingId;
            }

            id = R.id.fopDetailLabel;
            TextView fopDetailLabel = ViewBindings.findChildViewById(rootView, id);
            if (fopDetailLabel == null) {
                break missingId;
            }

            id = R.id.fopImage;
            ImageView fopImage = ViewBindings.findChildViewById(rootView, id);
            if (fopImage == null) {
                break missingId;
            }

            id = R.id.fopLabel;
            TextView fopLabel = ViewBindings.findChildViewById(rootView, id);
            if (fopLabel == null) {
                break missingId;
            }

            id = R.id.giftingArrowImage;
            ImageView giftingArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (giftingArrowImage == null) {
                break missingId;
            }

            id = R.id.giftingCheckBox;
            CheckBox giftingCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (giftingCheckBox == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.includedEarnRateContainer;
            // The included section is first found as a plain View. Only after that succeeds is it
            // passed to ReuseEarnRateBinding.bind, whose result replaces the raw View in the
            // constructor call.
            View includedEarnRateContainer = ViewBindings.findChildViewById(rootView, id);
            if (includedEarnRateContainer == null) {
                break missingId;
            }
            ReuseEarnRateBinding binding_includedEarnRateContainer = ReuseEarnRateBinding.bind(includedEarnRateContainer);

            id = R.id.last4Label;
            TextView last4Label = ViewBindings.findChildViewById(rootView, id);
            if (last4Label == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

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

            id = R.id.payNowButtonSpinner;
            LinearLayout payNowButtonSpinner = ViewBindings.findChildViewById(rootView, id);
            if (payNowButtonSpinner == null) {
                break missingId;
            }

            id = R.id.payNowContainer;
            RelativeLayout payNowContainer = ViewBindings.findChildViewById(rootView, id);
            if (payNowContainer == null) {
                break missingId;
            }

            id = R.id.payUsingLabel;
            TextView payUsingLabel = ViewBindings.findChildViewById(rootView, id);
            if (payUsingLabel == null) {
                break missingId;
            }

            id = R.id.selectFOPButton;
            LinearLayout selectFOPButton = ViewBindings.findChildViewById(rootView, id);
            if (selectFOPButton == null) {
                break missingId;
            }

            id = R.id.termsLabel;
            TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
            if (termsLabel == null) {
                break missingId;
            }

            id = R.id.variableDenominationContainer;
            ConstraintLayout variableDenominationContainer = ViewBindings.findChildViewById(rootView, id);
            if (variableDenominationContainer == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. rootView is
            // cast only here, so a root of the wrong class throws ClassCastException only after
            // all thirty-two lookups have succeeded.
            return new ActivityMpPaymentBinding((ConstraintLayout) rootView, amountEditText,
                amountSelectionContainer, checkBoxContainer, clickFix, earnOrSpendLabel,
                earnOrSpendLabelFixedDenomination, enterAmountLabel, fdButton0, fdButton1, fdButton2,
                fdButton3, fixedDenominationContainer, fopDetailLabel, fopImage, fopLabel,
                giftingArrowImage, giftingCheckBox, imageView11, binding_includedEarnRateContainer,
                last4Label, line1, line2, logoImage, milesOnlyMerchantMessage, nameLabel,
                payNowButton, payNowButtonSpinner, payNowContainer, payUsingLabel, selectFOPButton,
                termsLabel, variableDenominationContainer);
        }
        // Reached only through a break. For example, if every view up to payNowButton is present
        // but payNowButtonSpinner is not, this yields a name of the form
        // package:id/payNowButtonSpinner.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers are not required to catch
        // it, and its message carries the full resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
