/*
 * Holds direct references to every view of the add/edit phone layout, so callers reach them as
 * fields instead of searching the tree each time. Either inflate overload produces the root view
 * and hands it to bind. bind looks up each of the fourteen child views by id and calls the private
 * constructor only after all of them are found, so an instance never exists with a missing field.
 * A layout lacking any required id makes bind throw a NullPointerException naming that id instead
 * of returning.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMpAddEditPhoneBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and exposed only through getRoot, which returns
   * it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText areaCodeEditText;

  @NonNull
  public final RadioButton businessTypeRadioButton;

  @NonNull
  public final TextView ccAddressDescriptionLabel;

  @NonNull
  public final TextView ccPhoneCountryLabel;

  /**
   * Typed as a LinearLayout container rather than a TextView, both here and in its lookup in bind.
   */
  @NonNull
  public final LinearLayout ccPhoneNumberLabel;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final EditText extensionEditText;

  @NonNull
  public final RadioButton homeTypeRadioButton;

  @NonNull
  public final CheckBox isPrimaryCheckBox;

  @NonNull
  public final EditText phoneDescriptionEditText;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final RadioGroup phoneTypeRadioGroup;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout saveButtonContainer;

  private ActivityMpAddEditPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText areaCodeEditText, @NonNull RadioButton businessTypeRadioButton,
      @NonNull TextView ccAddressDescriptionLabel, @NonNull TextView ccPhoneCountryLabel,
      @NonNull LinearLayout ccPhoneNumberLabel, @NonNull Spinner countrySpinner,
      @NonNull EditText extensionEditText, @NonNull RadioButton homeTypeRadioButton,
      @NonNull CheckBox isPrimaryCheckBox, @NonNull EditText phoneDescriptionEditText,
      @NonNull EditText phoneNumberEditText, @NonNull RadioGroup phoneTypeRadioGroup,
      @NonNull Button saveButton, @NonNull RelativeLayout saveButtonContainer) {
    this.rootView = rootView;
    this.areaCodeEditText = areaCodeEditText;
    this.businessTypeRadioButton = businessTypeRadioButton;
    this.ccAddressDescriptionLabel = ccAddressDescriptionLabel;
    this.ccPhoneCountryLabel = ccPhoneCountryLabel;
    this.ccPhoneNumberLabel = ccPhoneNumberLabel;
    this.countrySpinner = countrySpinner;
    this.extensionEditText = extensionEditText;
    this.homeTypeRadioButton = homeTypeRadioButton;
    this.isPrimaryCheckBox = isPrimaryCheckBox;
    this.phoneDescriptionEditText = phoneDescriptionEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneTypeRadioGroup = phoneTypeRadioGroup;
    this.saveButton = saveButton;
    this.saveButtonContainer = saveButtonContainer;
  }

  /**
   * Returns the same view that was passed to bind, so it is the view a caller displays or
   * attaches.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent-specific layout params and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityMpAddEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpAddEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for that parent type, but
    // attachToRoot stays false so inflate returns the new root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_mp_add_edit_phone, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; it only searches beneath rootView and never inflates
   * or attaches.
   */
  @NonNull
  public static ActivityMpAddEditPhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // leaving id set to the id that failed, for the error path below.
    missingId: {
      id = R.id.areaCodeEditText;
      // findChildViewById returns null rather than throwing when no descendant of rootView has the
      // id, which is what each check tests.
      EditText areaCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeEditText == null) {
        break missingId;
      }

      id = R.id.businessTypeRadioButton;
      RadioButton businessTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.cc_address_description_label;
      TextView ccAddressDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.cc_phone_country_label;
      TextView ccPhoneCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccPhoneCountryLabel == null) {
        break missingId;
      }

      id = R.id.cc_phone_number_label;
      LinearLayout ccPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.extensionEditText;
      EditText extensionEditText = ViewBindings.findChildViewById(rootView, id);
      if (extensionEditText == null) {
        break missingId;
      }

      id = R.id.homeTypeRadioButton;
      RadioButton homeTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.isPrimaryCheckBox;
      CheckBox isPrimaryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isPrimaryCheckBox == null) {
        break missingId;
      }

      id = R.id.phoneDescriptionEditText;
      EditText phoneDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneTypeRadioGroup;
      RadioGroup phoneTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_button_container;
      RelativeLayout saveButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast also requires the layout
      // root to be a RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ActivityMpAddEditPhoneBinding((RelativeLayout) rootView, areaCodeEditText,
          businessTypeRadioButton, ccAddressDescriptionLabel, ccPhoneCountryLabel,
          ccPhoneNumberLabel, countrySpinner, extensionEditText, homeTypeRadioButton,
          isPrimaryCheckBox, phoneDescriptionEditText, phoneNumberEditText, phoneTypeRadioGroup,
          saveButton, saveButtonContainer);
    }
    // Example: if phoneNumberEditText is absent, the ten lookups before it succeed, id holds
    // R.id.phoneNumberEditText at the break, and getResourceName turns it into the readable
    // package:id/phoneNumberEditText form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
