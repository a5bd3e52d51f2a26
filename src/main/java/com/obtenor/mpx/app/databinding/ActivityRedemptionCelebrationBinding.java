/*
 * Maps the activity_redemption_celebration layout onto a holder whose root is a RelativeLayout.
 * The holder references a trophy image, a LinearLayout container, a button and five text views.
 * inflate creates the tree, attaches it to a parent only on request, and passes the root to bind.
 * bind resolves the eight views by ID one after another and either builds the holder with all of
 * them or throws a NullPointerException naming the first view it could not find.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityRedemptionCelebrationBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout rather than a ConstraintLayout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView awardSummaryTrophy;

  @NonNull
  public final LinearLayout redemptionSummaryContainer;

  @NonNull
  public final Button redemptionSummaryGotItButton;

  @NonNull
  public final TextView redemptionSummaryNewBalance;

  @NonNull
  public final TextView redemptionSummaryRedeemedMessage;

  @NonNull
  public final TextView redemptionSummarySpendAtMerchant;

  @NonNull
  public final TextView redemptionSummarySpendMiles;

  @NonNull
  public final TextView redemptionSummaryStartingBalance;

  private ActivityRedemptionCelebrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView awardSummaryTrophy, @NonNull LinearLayout redemptionSummaryContainer,
      @NonNull Button redemptionSummaryGotItButton, @NonNull TextView redemptionSummaryNewBalance,
      @NonNull TextView redemptionSummaryRedeemedMessage,
      @NonNull TextView redemptionSummarySpendAtMerchant,
      @NonNull TextView redemptionSummarySpendMiles,
      @NonNull TextView redemptionSummaryStartingBalance) {
    this.rootView = rootView;
    this.awardSummaryTrophy = awardSummaryTrophy;
    this.redemptionSummaryContainer = redemptionSummaryContainer;
    this.redemptionSummaryGotItButton = redemptionSummaryGotItButton;
    this.redemptionSummaryNewBalance = redemptionSummaryNewBalance;
    this.redemptionSummaryRedeemedMessage = redemptionSummaryRedeemedMessage;
    this.redemptionSummarySpendAtMerchant = redemptionSummarySpendAtMerchant;
    this.redemptionSummarySpendMiles = redemptionSummarySpendMiles;
    this.redemptionSummaryStartingBalance = redemptionSummaryStartingBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionCelebrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by addView, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_redemption_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionCelebrationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below with the missing view's ID.
    int id;
    missingId: {
      // Resource IDs here are snake_case, such as award_summary_trophy, while the matching fields
      // use camelCase, so renaming an ID in the layout means changing its lookup here.
      id = R.id.award_summary_trophy;
      ImageView awardSummaryTrophy = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryTrophy == null) {
        break missingId;
      }

      id = R.id.redemption_summary_container;
      // findChildViewById is generic, so each result is typed by its local variable; a view of
      // another class under this ID fails with ClassCastException rather than the missing-view
      // error.
      LinearLayout redemptionSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSummaryContainer == null) {
        break missingId;
      }

      id = R.id.redemption_summary_got_it_button;
      Button redemptionSummaryGotItButton = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSummaryGotItButton == null) {
        break missingId;
      }

      id = R.id.redemption_summary_new_balance;
      TextView redemptionSummaryNewBalance = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSummaryNewBalance == null) {
        break missingId;
      }

      id = R.id.redemption_summary_redeemed_message;
      TextView redemptionSummaryRedeemedMessage = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSummaryRedeemedMessage == null) {
        break missingId;
      }

      id = R.id.redemption_summary_spend_at_merchant;
      TextView redemptionSummarySpendAtMerchant = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSummarySpendAtMerchant == null) {
        break missingId;
      }

      // If the layout lacks redemption_summary_spend_miles, the six earlier lookups succeed and id
      // is left at that ID when this check breaks. starting_balance is never searched, and the
      // message names spend_miles.
      id = R.id.redemption_summary_spend_miles;
      TextView redemptionSummarySpendMiles = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSummarySpendMiles == null) {
        break missingId;
      }

      id = R.id.redemption_summary_starting_balance;
      TextView redemptionSummaryStartingBalance = ViewBindings.findChildViewById(rootView, id);
      if (redemptionSummaryStartingBalance == null) {
        break missingId;
      }

      // Runs only when all eight lookups found a view; a root other than RelativeLayout throws
      // ClassCastException at the cast.
      return new ActivityRedemptionCelebrationBinding((RelativeLayout) rootView, awardSummaryTrophy,
          redemptionSummaryContainer, redemptionSummaryGotItButton, redemptionSummaryNewBalance,
          redemptionSummaryRedeemedMessage, redemptionSummarySpendAtMerchant,
          redemptionSummarySpendMiles, redemptionSummaryStartingBalance);
    }
    // The message uses the full package:type/entry name of whichever ID was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
