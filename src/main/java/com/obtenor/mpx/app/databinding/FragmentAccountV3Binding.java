/*
 * Binds fragment_account_v3, whose ConstraintLayout root holds a logo area, a view pager with a
 * TabLayout, pairs of title and value TextViews for member details, an app version label and a
 * sign-out TextView. inflate builds the tree, and bind looks up all twenty children one by one in
 * field order, building the object only after every lookup succeeds. The first id that is not
 * found ends the search, and bind throws NullPointerException with that id's resource name. A
 * layout edit that drops or renames any of these views therefore fails at binding time rather than
 * later.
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

public final class FragmentAccountV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout aboutLogoContainer;

  @NonNull
  public final ImageView aboutLogoImage;

  /**
   * Typed as MPViewPager, so the view with this id must be of that class or a subclass, or the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final MPViewPager accountViewPager;

  @NonNull
  public final TextView appVersionLabel;

  /**
   * Typed only as View, so callers get no widget-specific methods; bind needs only some view with
   * this id.
   */
  @NonNull
  public final View divider1;

  /**
   * A ConstraintLayout Guideline, which is a layout helper and is not drawn; it is still required,
   * so removing it from the layout breaks bind.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Title and label fields come in pairs, such as memberIdTitle with memberIdLabel, and each one
   * is a separate required TextView.
   */
  @NonNull
  public final TextView memberIdLabel;

  @NonNull
  public final TextView memberIdTitle;

  @NonNull
  public final TextView memberLevelLabel;

  @NonNull
  public final TextView memberLevelTitle;

  /**
   * Paired in the layout with nameLabel; there is no memberNameLabel field.
   */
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
   * Declared as a TextView, not a Button, so any click handling goes through the plain View
   * listener methods.
   */
  @NonNull
  public final TextView signOutButton;

  @NonNull
  public final TabLayout tabButtons;

  /**
   * Private; the arguments arrive in the same order as the lookups in bind. Most share the
   * TextView type, so swapping two of them would still compile but put views in the wrong fields.
   */
  private FragmentAccountV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutLogoContainer, @NonNull ImageView aboutLogoImage,
      @NonNull MPViewPager accountViewPager, @NonNull TextView appVersionLabel,
      @NonNull View divider1, @NonNull Guideline guideline, @NonNull TextView memberIdLabel,
      @NonNull TextView memberIdTitle, @NonNull TextView memberLevelLabel,
      @NonNull TextView memberLevelTitle, @NonNull TextView memberNameTitle,
      @NonNull TextView memberSinceLabel, @NonNull TextView memberSinceTitle,
      @NonNull TextView mileagePlusBalanceLabel, @NonNull TextView milesExpiredOnTitle,
      @NonNull TextView milesExpiresOnLabel, @NonNull TextView mpBalanceTitle,
      @NonNull TextView nameLabel, @NonNull TextView signOutButton, @NonNull TabLayout tabButtons) {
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
    this.signOutButton = signOutButton;
    this.tabButtons = tabButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountV3Binding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each of the twenty lookups sets id first, so the throw after the block names exactly the
    // view that stopped the chain. For example, if guideline and nameLabel were both absent, only
    // guideline, the sixth lookup, would be reported.
    missingId: {
      id = R.id.aboutLogoContainer;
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

      id = R.id.signOutButton;
      TextView signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      // Looked up by R.id.tab_buttons, while the field is named tabButtons; the id and the field
      // name differ in form, so renaming either must keep this line in step.
      id = R.id.tab_buttons;
      TabLayout tabButtons = ViewBindings.findChildViewById(rootView, id);
      if (tabButtons == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, for the same reason the
      // constructor gives: a swap among the TextViews compiles but binds them to the wrong fields.
      return new FragmentAccountV3Binding((ConstraintLayout) rootView, aboutLogoContainer,
          aboutLogoImage, accountViewPager, appVersionLabel, divider1, guideline, memberIdLabel,
          memberIdTitle, memberLevelLabel, memberLevelTitle, memberNameTitle, memberSinceLabel,
          memberSinceTitle, mileagePlusBalanceLabel, milesExpiredOnTitle, milesExpiresOnLabel,
          mpBalanceTitle, nameLabel, signOutButton, tabButtons);
    }
    // Reached only by a break; for the last lookup, the resource name would be the full name
    // ending in id/tab_buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
