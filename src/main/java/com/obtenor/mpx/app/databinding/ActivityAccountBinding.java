/*
 * Binds the account screen layout, a ConstraintLayout holding an about logo, an app version label,
 * pairs of title and value text views, a divider, a guideline, a tab strip and an MPViewPager.
 * Callers reach each child through a typed public field instead of repeated id lookups. inflate
 * creates the tree from activity_account and forwards the root to bind. bind resolves all nineteen
 * children in one fixed sequence and either returns a fully populated binding or throws, naming
 * the first id it could not find.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutLogoContainer;

  @NonNull
  public final ImageView aboutLogoImage;

  /**
   * Declared as MPViewPager, so the view carrying this id in the layout must be of that class for
   * the typed lookup in bind to succeed.
   */
  @NonNull
  public final MPViewPager accountViewPager;

  @NonNull
  public final TextView appVersionLabel;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  /**
   * A Guideline is a ConstraintLayout helper. Binding it only gives code a handle on it, yet bind
   * still requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView memberIdLabel;

  @NonNull
  public final TextView memberIdTitle;

  @NonNull
  public final TextView memberLevelLabel;

  @NonNull
  public final TextView memberLevelTitle;

  @NonNull
  public final TextView memberNameTitle;

  @NonNull
  public final TextView memberSinceLabel;

  @NonNull
  public final TextView memberSinceTitle;

  @NonNull
  public final TextView mileagePlusBalanceLabel;

  @NonNull
  public final TextView milesExpiredOnTitle;

  @NonNull
  public final TextView milesExpiresOnLabel;

  @NonNull
  public final TextView mpBalanceTitle;

  @NonNull
  public final TextView nameLabel;

  /**
   * The lookup in bind reads R.id.tab_buttons, so the field name and the layout id differ, and
   * renaming the id must be matched there.
   */
  @NonNull
  public final TabLayout tabButtons;

  /**
   * Argument order must match the call at the end of bind. Many parameters share the TextView
   * type, so a swapped pair would still compile and bind labels to the wrong fields.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutLogoContainer, @NonNull ImageView aboutLogoImage,
      @NonNull MPViewPager accountViewPager, @NonNull TextView appVersionLabel,
      @NonNull View divider1, @NonNull Guideline guideline, @NonNull TextView memberIdLabel,
      @NonNull TextView memberIdTitle, @NonNull TextView memberLevelLabel,
      @NonNull TextView memberLevelTitle, @NonNull TextView memberNameTitle,
      @NonNull TextView memberSinceLabel, @NonNull TextView memberSinceTitle,
      @NonNull TextView mileagePlusBalanceLabel, @NonNull TextView milesExpiredOnTitle,
      @NonNull TextView milesExpiresOnLabel, @NonNull TextView mpBalanceTitle,
      @NonNull TextView nameLabel, @NonNull TabLayout tabButtons) {
    this.rootView = rootView;
    this.aboutLogoContainer = aboutLogoContainer;
    this.aboutLogoImage = aboutLogoImage;
    this.accountViewPager = accountViewPager;
    this.appVersionLabel = appVersionLabel;
    this.divider1 = divider1;
    this.guideline = guideline;
    this.memberIdLabel = memberIdLabel;
    this.memberIdTitle = memberIdTitle;
    this.memberLevelLabel = memberLevelLabel;
    this.memberLevelTitle = memberLevelTitle;
    this.memberNameTitle = memberNameTitle;
    this.memberSinceLabel = memberSinceLabel;
    this.memberSinceTitle = memberSinceTitle;
    this.mileagePlusBalanceLabel = mileagePlusBalanceLabel;
    this.milesExpiredOnTitle = milesExpiredOnTitle;
    this.milesExpiresOnLabel = milesExpiresOnLabel;
    this.mpBalanceTitle = mpBalanceTitle;
    this.nameLabel = nameLabel;
    this.tabButtons = tabButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params, while attachToParent stays false
    // so the root is added only once, by addView below. A true flag with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If memberIdTitle and nameLabel are both absent, id is left at
      // R.id.memberIdTitle when the block is exited, and only that name appears in the exception.
      id = R.id.aboutLogoContainer;
      // findChildViewById is generic in its return type. If the id exists but names a view of
      // another class, this assignment throws ClassCastException instead of reaching the
      // missing-id path.
      ConstraintLayout aboutLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogoContainer == null) {
        break missingId;
      }

      id = R.id.aboutLogoImage;
      ImageView aboutLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogoImage == null) {
        break missingId;
      }

      id = R.id.accountViewPager;
      MPViewPager accountViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accountViewPager == null) {
        break missingId;
      }

      id = R.id.appVersionLabel;
      TextView appVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.memberIdLabel;
      TextView memberIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberIdLabel == null) {
        break missingId;
      }

      id = R.id.memberIdTitle;
      TextView memberIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberIdTitle == null) {
        break missingId;
      }

      id = R.id.memberLevelLabel;
      TextView memberLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelLabel == null) {
        break missingId;
      }

      id = R.id.memberLevelTitle;
      TextView memberLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelTitle == null) {
        break missingId;
      }

      id = R.id.memberNameTitle;
      TextView memberNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTitle == null) {
        break missingId;
      }

      id = R.id.memberSinceLabel;
      TextView memberSinceLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberSinceLabel == null) {
        break missingId;
      }

      id = R.id.memberSinceTitle;
      TextView memberSinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberSinceTitle == null) {
        break missingId;
      }

      id = R.id.mileagePlusBalanceLabel;
      TextView mileagePlusBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mileagePlusBalanceLabel == null) {
        break missingId;
      }

      id = R.id.milesExpiredOnTitle;
      TextView milesExpiredOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (milesExpiredOnTitle == null) {
        break missingId;
      }

      id = R.id.milesExpiresOnLabel;
      TextView milesExpiresOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (milesExpiresOnLabel == null) {
        break missingId;
      }

      id = R.id.mpBalanceTitle;
      TextView mpBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpBalanceTitle == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The id here is tab_buttons, while the field is tabButtons.
      id = R.id.tab_buttons;
      TabLayout tabButtons = ViewBindings.findChildViewById(rootView, id);
      if (tabButtons == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the root must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ActivityAccountBinding((ConstraintLayout) rootView, aboutLogoContainer,
          aboutLogoImage, accountViewPager, appVersionLabel, divider1, guideline, memberIdLabel,
          memberIdTitle, memberLevelLabel, memberLevelTitle, memberNameTitle, memberSinceLabel,
          memberSinceTitle, mileagePlusBalanceLabel, milesExpiredOnTitle, milesExpiresOnLabel,
          mpBalanceTitle, nameLabel, tabButtons);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for a
    // readable message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
