/*
 * Binds the add/edit address layout, rooted in a RelativeLayout, to typed references for its 23
 * child views: address, city, state and zip text fields, their TextView labels, a country
 * selection Spinner, an address-type RadioGroup, two RadioButtons, a primary CheckBox and a save
 * Button with its container. inflate builds R.layout.activity_mp_add_edit_address and hands the
 * root to bind, which also accepts a view inflated elsewhere. bind checks every child in a fixed
 * order; a binding exists only when all 23 are found, and otherwise a NullPointerException names
 * the first id not found. After construction the references never change.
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

public final class ActivityMpAddEditAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressLine1EditText;

  @NonNull
  public final EditText addressLine2EditText;

  @NonNull
  public final EditText addressLine3EditText;

  /**
   * Holds the RadioGroup found under R.id.addressTypeRadioGroup; the two RadioButton fields are
   * bound separately by their own ids.
   */
  @NonNull
  public final RadioGroup addressTypeRadioGroup;

  @NonNull
  public final RadioButton businessTypeRadioButton;

  @NonNull
  public final TextView ccAddressCityLabel;

  @NonNull
  public final TextView ccAddressDescriptionLabel;

  @NonNull
  public final TextView ccAddressLine1Label;

  @NonNull
  public final TextView ccAddressLine2Label;

  @NonNull
  public final TextView ccAddressLine3Label;

  @NonNull
  public final TextView ccAddressStateLabel;

  @NonNull
  public final TextView ccCountryLabel;

  @NonNull
  public final TextView ccZipLabel;

  @NonNull
  public final EditText cityEditText;

  /**
   * countrySpinner is an android.widget.Spinner selection widget, unlike the ProgressBar fields
   * named spinner in the other bindings here.
   */
  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final RadioButton homeTypeRadioButton;

  @NonNull
  public final EditText instructionLabel;

  @NonNull
  public final CheckBox isPrimaryCheckBox;

  @NonNull
  public final Button saveButton;

  /**
   * This RelativeLayout shares R.id.save_button_container with a LinearLayout in the
   * form-of-payment binding; lookups are scoped to each root, so the two don't clash.
   */
  @NonNull
  public final RelativeLayout saveButtonContainer;

  @NonNull
  public final EditText stateEditText;

  @NonNull
  public final LinearLayout zipCountryLabel;

  @NonNull
  public final EditText zipEditText;

  /**
   * Private and only called from bind, so every field is non-null once an instance exists;
   * arguments follow field declaration order.
   */
  private ActivityMpAddEditAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressLine1EditText, @NonNull EditText addressLine2EditText,
      @NonNull EditText addressLine3EditText, @NonNull RadioGroup addressTypeRadioGroup,
      @NonNull RadioButton businessTypeRadioButton, @NonNull TextView ccAddressCityLabel,
      @NonNull TextView ccAddressDescriptionLabel, @NonNull TextView ccAddressLine1Label,
      @NonNull TextView ccAddressLine2Label, @NonNull TextView ccAddressLine3Label,
      @NonNull TextView ccAddressStateLabel, @NonNull TextView ccCountryLabel,
      @NonNull TextView ccZipLabel, @NonNull EditText cityEditText, @NonNull Spinner countrySpinner,
      @NonNull RadioButton homeTypeRadioButton, @NonNull EditText instructionLabel,
      @NonNull CheckBox isPrimaryCheckBox, @NonNull Button saveButton,
      @NonNull RelativeLayout saveButtonContainer, @NonNull EditText stateEditText,
      @NonNull LinearLayout zipCountryLabel, @NonNull EditText zipEditText) {
    // Stores each argument in the like-named field; the assignments have no required order.
    this.rootView = rootView;
    this.addressLine1EditText = addressLine1EditText;
    this.addressLine2EditText = addressLine2EditText;
    this.addressLine3EditText = addressLine3EditText;
    this.addressTypeRadioGroup = addressTypeRadioGroup;
    this.businessTypeRadioButton = businessTypeRadioButton;
    this.ccAddressCityLabel = ccAddressCityLabel;
    this.ccAddressDescriptionLabel = ccAddressDescriptionLabel;
    this.ccAddressLine1Label = ccAddressLine1Label;
    this.ccAddressLine2Label = ccAddressLine2Label;
    this.ccAddressLine3Label = ccAddressLine3Label;
    this.ccAddressStateLabel = ccAddressStateLabel;
    this.ccCountryLabel = ccCountryLabel;
    this.ccZipLabel = ccZipLabel;
    this.cityEditText = cityEditText;
    this.countrySpinner = countrySpinner;
    this.homeTypeRadioButton = homeTypeRadioButton;
    this.instructionLabel = instructionLabel;
    this.isPrimaryCheckBox = isPrimaryCheckBox;
    this.saveButton = saveButton;
    this.saveButtonContainer = saveButtonContainer;
    this.stateEditText = stateEditText;
    this.zipCountryLabel = zipCountryLabel;
    this.zipEditText = zipEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, which contains every bound child.
    return rootView;
  }

  @NonNull
  public static ActivityMpAddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only to build suitable layout params; attachToRoot is false so inflate
    // returns the RelativeLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_mp_add_edit_address, parent, false);
    if (attachToRoot) {
      // Attaching by hand after inflating keeps the result the layout root; a true attachToRoot
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpAddEditAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup break straight to the error path, leaving id at the
    // failing resource.
    missingId: {
      id = R.id.addressLine1EditText;
      // findChildViewById searches rootView's children and their subtrees, not rootView itself,
      // and the result is cast to the variable's type, so a view of another class under this id
      // throws ClassCastException on assignment.
      EditText addressLine1EditText = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1EditText == null) {
        break missingId;
      }

      id = R.id.addressLine2EditText;
      EditText addressLine2EditText = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2EditText == null) {
        break missingId;
      }

      id = R.id.addressLine3EditText;
      EditText addressLine3EditText = ViewBindings.findChildViewById(rootView, id);
      if (addressLine3EditText == null) {
        break missingId;
      }

      id = R.id.addressTypeRadioGroup;
      RadioGroup addressTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.businessTypeRadioButton;
      RadioButton businessTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeRadioButton == null) {
        break missingId;
      }

      // Snake-case ids such as cc_address_city_label map to camel-case fields such as
      // ccAddressCityLabel.
      id = R.id.cc_address_city_label;
      TextView ccAddressCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressCityLabel == null) {
        break missingId;
      }

      id = R.id.cc_address_description_label;
      TextView ccAddressDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.cc_address_line_1_label;
      TextView ccAddressLine1Label = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressLine1Label == null) {
        break missingId;
      }

      id = R.id.cc_address_line_2_label;
      TextView ccAddressLine2Label = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressLine2Label == null) {
        break missingId;
      }

      id = R.id.cc_address_line_3_label;
      TextView ccAddressLine3Label = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressLine3Label == null) {
        break missingId;
      }

      id = R.id.cc_address_state_label;
      TextView ccAddressStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressStateLabel == null) {
        break missingId;
      }

      id = R.id.cc_country_label;
      TextView ccCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccCountryLabel == null) {
        break missingId;
      }

      id = R.id.cc_zip_label;
      TextView ccZipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccZipLabel == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      // Order sets which id is reported: with both cityEditText and countrySpinner absent, the
      // cityEditText check breaks first and countrySpinner is never looked up.
      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.homeTypeRadioButton;
      RadioButton homeTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.instructionLabel;
      EditText instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      id = R.id.isPrimaryCheckBox;
      CheckBox isPrimaryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isPrimaryCheckBox == null) {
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

      id = R.id.stateEditText;
      EditText stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.zip_country_label;
      LinearLayout zipCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipCountryLabel == null) {
        break missingId;
      }

      id = R.id.zipEditText;
      EditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; rootView must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ActivityMpAddEditAddressBinding((RelativeLayout) rootView, addressLine1EditText,
          addressLine2EditText, addressLine3EditText, addressTypeRadioGroup, businessTypeRadioButton,
          ccAddressCityLabel, ccAddressDescriptionLabel, ccAddressLine1Label, ccAddressLine2Label,
          ccAddressLine3Label, ccAddressStateLabel, ccCountryLabel, ccZipLabel, cityEditText,
          countrySpinner, homeTypeRadioButton, instructionLabel, isPrimaryCheckBox, saveButton,
          saveButtonContainer, stateEditText, zipCountryLabel, zipEditText);
    }
    // Worked case: if only cityEditText is missing, the first 13 lookups pass, the 14th breaks
    // with id set to R.id.cityEditText, and getResourceName yields a package:id/cityEditText
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a null field, with the resource name appended
    // to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
