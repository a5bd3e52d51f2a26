/*
 * Wraps the view tree of the activity_button_merchant_detail layout and gives callers typed
 * references to its named views through public final fields. inflate builds the tree and passes
 * its root to bind. bind can also be called directly on a root inflated elsewhere. bind looks up
 * each required id below the root and wraps the earn-rate section in a nested
 * ReuseButtonEarnRateBinding. It creates an instance only when every lookup succeeds. A missing id
 * ends in a NullPointerException that names the resource, so the layout and this class must keep
 * the same ids and view classes.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class ActivityButtonMerchantDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MPViewPager buttonMerchantDetailViewPager;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final RelativeLayout disclaimerContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Holds the nested binding built from the view with id earn_rate_container, not that view
   * itself.
   */
  @NonNull
  public final ReuseButtonEarnRateBinding earnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TabLayout tabButtons;

  @NonNull
  public final TextView termsLabel;

  private ActivityButtonMerchantDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MPViewPager buttonMerchantDetailViewPager, @NonNull ConstraintLayout container,
      @NonNull Button continueButton, @NonNull RelativeLayout disclaimerContainer,
      @NonNull View divider1, @NonNull View divider2,
      @NonNull ReuseButtonEarnRateBinding earnRateContainer, @NonNull ImageView logoImage,
      @NonNull TextView nameLabel, @NonNull TabLayout tabButtons, @NonNull TextView termsLabel) {
    this.rootView = rootView;
    this.buttonMerchantDetailViewPager = buttonMerchantDetailViewPager;
    this.container = container;
    this.continueButton = continueButton;
    this.disclaimerContainer = disclaimerContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.earnRateContainer = earnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.tabButtons = tabButtons;
    this.termsLabel = termsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButtonMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButtonMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false keeps inflate returning the new
    // root instead of parent, which is what bind needs. Attaching happens below instead, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_button_merchant_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityButtonMerchantDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path after it. The block ends in a
    // return, so those lines run only for a missing view.
    missingId: {
      id = R.id.buttonMerchantDetailViewPager;
      // The target type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException instead of reaching the null check.
      MPViewPager buttonMerchantDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (buttonMerchantDetailViewPager == null) {
        break missingId;
      }

      // This cast runs right after the first lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException before the later ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.disclaimerContainer;
      RelativeLayout disclaimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContainer == null) {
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

      id = R.id.earn_rate_container;
      View earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }
      // Built only after the container view was found. Any exception from
      // ReuseButtonEarnRateBinding.bind is not caught here and leaves this method as is.
      ReuseButtonEarnRateBinding binding_earnRateContainer = ReuseButtonEarnRateBinding.bind(earnRateContainer);

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tab_buttons;
      TabLayout tabButtons = ViewBindings.findChildViewById(rootView, id);
      if (tabButtons == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new ActivityButtonMerchantDetailBinding((ConstraintLayout) rootView,
          buttonMerchantDetailViewPager, container, continueButton, disclaimerContainer, divider1,
          divider2, binding_earnRateContainer, logoImage, nameLabel, tabButtons, termsLabel);
    }
    // id still holds the first lookup that failed. For example, a layout without termsLabel yields
    // a name of the form package:id/termsLabel in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
