/*
 * Maps the activity_celebration layout, whose root is a ScrollView, onto twenty-nine typed view
 * references that callers read from public fields. inflate builds the tree from the layout and
 * hands its root to bind. bind can also be called on a root inflated elsewhere. bind looks up each
 * id in a fixed order, stops at the first absent one and throws a NullPointerException naming it.
 * Since the constructor is private and called only from bind, an instance exists only when every
 * listed view is present with a matching class, so the layout and this class must change together.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityCelebrationBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as plain View, so any view class under award_chase_summary_line passes the lookup.
   * Only the more specific field types constrain the layout's widget classes.
   */
  @NonNull
  public final View awardChaseSummaryLine;

  @NonNull
  public final View awardNoChaseSummaryLine;

  @NonNull
  public final View awardSummaryAwardDividerLine;

  /**
   * Typed as WebView, so the layout must place a WebView or a subclass under award_summary_banner,
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final WebView awardSummaryBanner;

  /**
   * Each of the three RelativeLayout container fields is found by its own id, independently of the
   * TextView fields that share its prefix. The code does not check that those text views sit
   * inside it.
   */
  @NonNull
  public final RelativeLayout awardSummaryChaseAwardContainer;

  /**
   * The chase, no-chase and wallet groups each have an amount, a calculation and a text TextView
   * with parallel names, so the three groups line up field for field.
   */
  @NonNull
  public final TextView awardSummaryChaseAwardMilesAmount;

  @NonNull
  public final TextView awardSummaryChaseAwardMilesCalculation;

  @NonNull
  public final TextView awardSummaryChaseAwardMilesText;

  @NonNull
  public final TextView awardSummaryChaseWhatsThis;

  @NonNull
  public final TextView awardSummaryCongratulations;

  /**
   * The id is award_summary_divider_line_2. Its trailing digit becomes part of the field name with
   * no separator.
   */
  @NonNull
  public final View awardSummaryDividerLine2;

  @NonNull
  public final TextView awardSummaryDollarAmount;

  @NonNull
  public final TextView awardSummaryEarned;

  /**
   * The only Button in this binding: the view under award_summary_got_it_button must be a Button
   * or a subclass of it.
   */
  @NonNull
  public final Button awardSummaryGotItButton;

  @NonNull
  public final TextView awardSummaryHeader;

  @NonNull
  public final View awardSummaryLine;

  @NonNull
  public final TextView awardSummaryMerchant;

  @NonNull
  public final RelativeLayout awardSummaryNoChaseAwardContainer;

  @NonNull
  public final TextView awardSummaryNoChaseAwardMilesAmount;

  @NonNull
  public final TextView awardSummaryNoChaseAwardMilesCalculation;

  @NonNull
  public final TextView awardSummaryNoChaseAwardMilesText;

  @NonNull
  public final TextView awardSummaryNoChaseBecomeMember;

  /**
   * The two total fields stand outside the chase, no-chase and wallet groups. They are looked up
   * after every no-chase id and just before the trophy.
   */
  @NonNull
  public final TextView awardSummaryTotalAwardMilesAmount;

  @NonNull
  public final TextView awardSummaryTotalAwardMilesText;

  /**
   * Typed as ImageView, so any ImageView subclass under award_summary_trophy also binds.
   */
  @NonNull
  public final ImageView awardSummaryTrophy;

  @NonNull
  public final RelativeLayout awardSummaryWalletAwardContainer;

  @NonNull
  public final TextView awardSummaryWalletAwardMilesAmount;

  @NonNull
  public final TextView awardSummaryWalletAwardMilesCalculation;

  @NonNull
  public final TextView awardSummaryWalletAwardMilesText;

  /**
   * Private: instances come only from bind, which passes each reference after checking it is
   * non-null, so the NonNull marks hold for all twenty-nine fields.
   */
  private ActivityCelebrationBinding(@NonNull ScrollView rootView,
      @NonNull View awardChaseSummaryLine, @NonNull View awardNoChaseSummaryLine,
      @NonNull View awardSummaryAwardDividerLine, @NonNull WebView awardSummaryBanner,
      @NonNull RelativeLayout awardSummaryChaseAwardContainer,
      @NonNull TextView awardSummaryChaseAwardMilesAmount,
      @NonNull TextView awardSummaryChaseAwardMilesCalculation,
      @NonNull TextView awardSummaryChaseAwardMilesText,
      @NonNull TextView awardSummaryChaseWhatsThis,
      @NonNull TextView awardSummaryCongratulations, @NonNull View awardSummaryDividerLine2,
      @NonNull TextView awardSummaryDollarAmount, @NonNull TextView awardSummaryEarned,
      @NonNull Button awardSummaryGotItButton, @NonNull TextView awardSummaryHeader,
      @NonNull View awardSummaryLine, @NonNull TextView awardSummaryMerchant,
      @NonNull RelativeLayout awardSummaryNoChaseAwardContainer,
      @NonNull TextView awardSummaryNoChaseAwardMilesAmount,
      @NonNull TextView awardSummaryNoChaseAwardMilesCalculation,
      @NonNull TextView awardSummaryNoChaseAwardMilesText,
      @NonNull TextView awardSummaryNoChaseBecomeMember,
      @NonNull TextView awardSummaryTotalAwardMilesAmount,
      @NonNull TextView awardSummaryTotalAwardMilesText, @NonNull ImageView awardSummaryTrophy,
      @NonNull RelativeLayout awardSummaryWalletAwardContainer,
      @NonNull TextView awardSummaryWalletAwardMilesAmount,
      @NonNull TextView awardSummaryWalletAwardMilesCalculation,
      @NonNull TextView awardSummaryWalletAwardMilesText) {
    this.rootView = rootView;
    this.awardChaseSummaryLine = awardChaseSummaryLine;
    this.awardNoChaseSummaryLine = awardNoChaseSummaryLine;
    this.awardSummaryAwardDividerLine = awardSummaryAwardDividerLine;
    this.awardSummaryBanner = awardSummaryBanner;
    this.awardSummaryChaseAwardContainer = awardSummaryChaseAwardContainer;
    this.awardSummaryChaseAwardMilesAmount = awardSummaryChaseAwardMilesAmount;
    this.awardSummaryChaseAwardMilesCalculation = awardSummaryChaseAwardMilesCalculation;
    this.awardSummaryChaseAwardMilesText = awardSummaryChaseAwardMilesText;
    this.awardSummaryChaseWhatsThis = awardSummaryChaseWhatsThis;
    this.awardSummaryCongratulations = awardSummaryCongratulations;
    this.awardSummaryDividerLine2 = awardSummaryDividerLine2;
    this.awardSummaryDollarAmount = awardSummaryDollarAmount;
    this.awardSummaryEarned = awardSummaryEarned;
    this.awardSummaryGotItButton = awardSummaryGotItButton;
    this.awardSummaryHeader = awardSummaryHeader;
    this.awardSummaryLine = awardSummaryLine;
    this.awardSummaryMerchant = awardSummaryMerchant;
    this.awardSummaryNoChaseAwardContainer = awardSummaryNoChaseAwardContainer;
    this.awardSummaryNoChaseAwardMilesAmount = awardSummaryNoChaseAwardMilesAmount;
    this.awardSummaryNoChaseAwardMilesCalculation = awardSummaryNoChaseAwardMilesCalculation;
    this.awardSummaryNoChaseAwardMilesText = awardSummaryNoChaseAwardMilesText;
    this.awardSummaryNoChaseBecomeMember = awardSummaryNoChaseBecomeMember;
    this.awardSummaryTotalAwardMilesAmount = awardSummaryTotalAwardMilesAmount;
    this.awardSummaryTotalAwardMilesText = awardSummaryTotalAwardMilesText;
    this.awardSummaryTrophy = awardSummaryTrophy;
    this.awardSummaryWalletAwardContainer = awardSummaryWalletAwardContainer;
    this.awardSummaryWalletAwardMilesAmount = awardSummaryWalletAwardMilesAmount;
    this.awardSummaryWalletAwardMilesCalculation = awardSummaryWalletAwardMilesCalculation;
    this.awardSummaryWalletAwardMilesText = awardSummaryWalletAwardMilesText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCelebrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new ScrollView rather than parent, which bind
    // needs. When attachToParent is true the root is added afterwards, and parent must then be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing: it works on any root whose subtree holds all twenty-nine ids, including a
   * root built by other code.
   */
  @NonNull
  public static ActivityCelebrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with break. The block itself ends in a return, so the
    // lines after it run only when a view is missing.
    missingId: {
      id = R.id.award_chase_summary_line;
      // findChildViewById gives null when no view under rootView has this id. A view of the wrong
      // class is not null and fails the implicit cast to the variable's declared type instead.
      View awardChaseSummaryLine = ViewBindings.findChildViewById(rootView, id);
      if (awardChaseSummaryLine == null) {
        break missingId;
      }

      id = R.id.award_no_chase_summary_line;
      View awardNoChaseSummaryLine = ViewBindings.findChildViewById(rootView, id);
      if (awardNoChaseSummaryLine == null) {
        break missingId;
      }

      id = R.id.award_summary_award_divider_line;
      View awardSummaryAwardDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryAwardDividerLine == null) {
        break missingId;
      }

      id = R.id.award_summary_banner;
      // The lookup order decides which id gets reported. With both award_summary_banner and
      // award_summary_trophy absent, only award_summary_banner is named, because the method stops
      // here first.
      WebView awardSummaryBanner = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryBanner == null) {
        break missingId;
      }

      id = R.id.award_summary_chase_award_container;
      RelativeLayout awardSummaryChaseAwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryChaseAwardContainer == null) {
        break missingId;
      }

      id = R.id.award_summary_chase_award_miles_amount;
      TextView awardSummaryChaseAwardMilesAmount = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryChaseAwardMilesAmount == null) {
        break missingId;
      }

      id = R.id.award_summary_chase_award_miles_calculation;
      TextView awardSummaryChaseAwardMilesCalculation = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryChaseAwardMilesCalculation == null) {
        break missingId;
      }

      id = R.id.award_summary_chase_award_miles_text;
      TextView awardSummaryChaseAwardMilesText = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryChaseAwardMilesText == null) {
        break missingId;
      }

      id = R.id.award_summary_chase_whats_this;
      TextView awardSummaryChaseWhatsThis = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryChaseWhatsThis == null) {
        break missingId;
      }

      id = R.id.award_summary_congratulations;
      TextView awardSummaryCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryCongratulations == null) {
        break missingId;
      }

      id = R.id.award_summary_divider_line_2;
      View awardSummaryDividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryDividerLine2 == null) {
        break missingId;
      }

      id = R.id.award_summary_dollar_amount;
      TextView awardSummaryDollarAmount = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryDollarAmount == null) {
        break missingId;
      }

      id = R.id.award_summary_earned;
      TextView awardSummaryEarned = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryEarned == null) {
        break missingId;
      }

      id = R.id.award_summary_got_it_button;
      // A missing or mistyped button here stops binding before the header, merchant and later ids
      // are checked.
      Button awardSummaryGotItButton = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryGotItButton == null) {
        break missingId;
      }

      id = R.id.award_summary_header;
      TextView awardSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryHeader == null) {
        break missingId;
      }

      id = R.id.award_summary_line;
      View awardSummaryLine = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryLine == null) {
        break missingId;
      }

      id = R.id.award_summary_merchant;
      TextView awardSummaryMerchant = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryMerchant == null) {
        break missingId;
      }

      id = R.id.award_summary_no_chase_award_container;
      RelativeLayout awardSummaryNoChaseAwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryNoChaseAwardContainer == null) {
        break missingId;
      }

      id = R.id.award_summary_no_chase_award_miles_amount;
      TextView awardSummaryNoChaseAwardMilesAmount = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryNoChaseAwardMilesAmount == null) {
        break missingId;
      }

      id = R.id.award_summary_no_chase_award_miles_calculation;
      TextView awardSummaryNoChaseAwardMilesCalculation = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryNoChaseAwardMilesCalculation == null) {
        break missingId;
      }

      id = R.id.award_summary_no_chase_award_miles_text;
      TextView awardSummaryNoChaseAwardMilesText = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryNoChaseAwardMilesText == null) {
        break missingId;
      }

      id = R.id.award_summary_no_chase_become_member;
      TextView awardSummaryNoChaseBecomeMember = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryNoChaseBecomeMember == null) {
        break missingId;
      }

      id = R.id.award_summary_total_award_miles_amount;
      TextView awardSummaryTotalAwardMilesAmount = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryTotalAwardMilesAmount == null) {
        break missingId;
      }

      id = R.id.award_summary_total_award_miles_text;
      TextView awardSummaryTotalAwardMilesText = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryTotalAwardMilesText == null) {
        break missingId;
      }

      id = R.id.award_summary_trophy;
      ImageView awardSummaryTrophy = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryTrophy == null) {
        break missingId;
      }

      id = R.id.award_summary_wallet_award_container;
      RelativeLayout awardSummaryWalletAwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryWalletAwardContainer == null) {
        break missingId;
      }

      id = R.id.award_summary_wallet_award_miles_amount;
      TextView awardSummaryWalletAwardMilesAmount = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryWalletAwardMilesAmount == null) {
        break missingId;
      }

      id = R.id.award_summary_wallet_award_miles_calculation;
      TextView awardSummaryWalletAwardMilesCalculation = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryWalletAwardMilesCalculation == null) {
        break missingId;
      }

      id = R.id.award_summary_wallet_award_miles_text;
      TextView awardSummaryWalletAwardMilesText = ViewBindings.findChildViewById(rootView, id);
      if (awardSummaryWalletAwardMilesText == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups passed. The ScrollView cast is the last check,
      // so a root of another class fails with ClassCastException only when every id was found.
      return new ActivityCelebrationBinding((ScrollView) rootView, awardChaseSummaryLine,
          awardNoChaseSummaryLine, awardSummaryAwardDividerLine, awardSummaryBanner,
          awardSummaryChaseAwardContainer, awardSummaryChaseAwardMilesAmount,
          awardSummaryChaseAwardMilesCalculation, awardSummaryChaseAwardMilesText,
          awardSummaryChaseWhatsThis, awardSummaryCongratulations, awardSummaryDividerLine2,
          awardSummaryDollarAmount, awardSummaryEarned, awardSummaryGotItButton,
          awardSummaryHeader, awardSummaryLine, awardSummaryMerchant,
          awardSummaryNoChaseAwardContainer, awardSummaryNoChaseAwardMilesAmount,
          awardSummaryNoChaseAwardMilesCalculation, awardSummaryNoChaseAwardMilesText,
          awardSummaryNoChaseBecomeMember, awardSummaryTotalAwardMilesAmount,
          awardSummaryTotalAwardMilesText, awardSummaryTrophy, awardSummaryWalletAwardContainer,
          awardSummaryWalletAwardMilesAmount, awardSummaryWalletAwardMilesCalculation,
          awardSummaryWalletAwardMilesText);
    }
    // id holds the failed lookup, and getResourceName turns it into a string of the form
    // package:id/entry. For example, a missing merchant view gives a name ending in
    // id/award_summary_merchant.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught here, so it reaches whichever caller inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
