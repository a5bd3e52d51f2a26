/*
 * Binds the add/edit form-of-payment layout, rooted in a RelativeLayout, to typed references for
 * its 23 children: card number, CVV, expiration, name and description fields with their TextView
 * labels, address and phone areas with edit Buttons and ProgressBars, a default CheckBox, a terms
 * label and a save Button. Two children are held as nested bindings, CellProfileAddressBinding and
 * CellProfilePhoneBinding, built by handing the found view to their own bind. inflate builds
 * R.layout.activity_mp_add_edit_fop and passes the root to bind, which returns a binding only when
 * every lookup succeeds and otherwise throws naming the first id not found.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMpAddEditFopBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressList;

  @NonNull
  public final TextView ccAddressLabel;

  @NonNull
  public final TextView ccDescriptionLabel;

  @NonNull
  public final TextView ccExpirationLabel;

  @NonNull
  public final TextView ccNameLabel;

  @NonNull
  public final EditText ccNumberEditText;

  @NonNull
  public final TextView ccNumberLabel;

  @NonNull
  public final TextView ccPhoneNumberLabel;

  @NonNull
  public final EditText cvvEditText;

  @NonNull
  public final Button editAddressButton;

  @NonNull
  public final Button editPhoneButton;

  @NonNull
  public final EditText expirationDateEditText;

  @NonNull
  public final EditText fopDescriptionEditText;

  /**
   * Holds the nested binding for the view found under R.id.includedProfileAddress, not the view
   * itself; its children are reached through this object.
   */
  @NonNull
  public final CellProfileAddressBinding includedProfileAddress;

  /**
   * Same pattern as includedProfileAddress, for the view under R.id.includedProfilePhone.
   */
  @NonNull
  public final CellProfilePhoneBinding includedProfilePhone;

  @NonNull
  public final CheckBox isDefaultCheckbox;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final RelativeLayout phoneList;

  @NonNull
  public final Button saveButton;

  /**
   * A LinearLayout here, while the address binding binds the same save_button_container id as a
   * RelativeLayout; each lookup is scoped to its own root.
   */
  @NonNull
  public final LinearLayout saveButtonContainer;

  /**
   * spinnerAddress and spinnerPhone are distinct ProgressBars found under their own ids.
   */
  @NonNull
  public final ProgressBar spinnerAddress;

  @NonNull
  public final ProgressBar spinnerPhone;

  @NonNull
  public final TextView visaTermsLabel;

  /**
   * Private and only called from bind, which supplies every argument non-null, including both
   * nested bindings.
   */
  private ActivityMpAddEditFopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressList, @NonNull TextView ccAddressLabel,
      @NonNull TextView ccDescriptionLabel, @NonNull TextView ccExpirationLabel,
      @NonNull TextView ccNameLabel, @NonNull EditText ccNumberEditText,
      @NonNull TextView ccNumberLabel, @NonNull TextView ccPhoneNumberLabel,
      @NonNull EditText cvvEditText, @NonNull Button editAddressButton,
      @NonNull Button editPhoneButton, @NonNull EditText expirationDateEditText,
      @NonNull EditText fopDescriptionEditText,
      @NonNull CellProfileAddressBinding includedProfileAddress,
      @NonNull CellProfilePhoneBinding includedProfilePhone, @NonNull CheckBox isDefaultCheckbox,
      @NonNull EditText nameEditText, @NonNull RelativeLayout phoneList, @NonNull Button saveButton,
      @NonNull LinearLayout saveButtonContainer, @NonNull ProgressBar spinnerAddress,
      @NonNull ProgressBar spinnerPhone, @NonNull TextView visaTermsLabel) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.ccAddressLabel = ccAddressLabel;
    this.ccDescriptionLabel = ccDescriptionLabel;
    this.ccExpirationLabel = ccExpirationLabel;
    this.ccNameLabel = ccNameLabel;
    this.ccNumberEditText = ccNumberEditText;
    this.ccNumberLabel = ccNumberLabel;
    this.ccPhoneNumberLabel = ccPhoneNumberLabel;
    this.cvvEditText = cvvEditText;
    this.editAddressButton = editAddressButton;
    this.editPhoneButton = editPhoneButton;
    this.expirationDateEditText = expirationDateEditText;
    this.fopDescriptionEditText = fopDescriptionEditText;
    this.includedProfileAddress = includedProfileAddress;
    this.includedProfilePhone = includedProfilePhone;
    this.isDefaultCheckbox = isDefaultCheckbox;
    this.nameEditText = nameEditText;
    this.phoneList = phoneList;
    this.saveButton = saveButton;
    this.saveButtonContainer = saveButtonContainer;
    this.spinnerAddress = spinnerAddress;
    this.spinnerPhone = spinnerPhone;
    this.visaTermsLabel = visaTermsLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout bind received, which holds every bound child.
    return rootView;
  }

  @NonNull
  public static ActivityMpAddEditFopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpAddEditFopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is passed as false so inflate returns the layout's own root; the parent, if
    // any, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_mp_add_edit_fop, parent, false);
    if (attachToRoot) {
      // A true attachToRoot requires a non-null parent, since the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpAddEditFopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this block to the error path with id still naming that
    // lookup.
    missingId: {
      id = R.id.addressList;
      // findChildViewById searches rootView's children and their subtrees, not rootView itself,
      // and the result is cast to the variable's type, so a view of another class under this id
      // throws ClassCastException.
      RelativeLayout addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.cc_address_label;
      TextView ccAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccAddressLabel == null) {
        break missingId;
      }

      id = R.id.cc_description_label;
      TextView ccDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.cc_expiration_label;
      TextView ccExpirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccExpirationLabel == null) {
        break missingId;
      }

      id = R.id.cc_name_label;
      TextView ccNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccNameLabel == null) {
        break missingId;
      }

      id = R.id.ccNumberEditText;
      EditText ccNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberEditText == null) {
        break missingId;
      }

      id = R.id.cc_number_label;
      TextView ccNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccNumberLabel == null) {
        break missingId;
      }

      id = R.id.cc_phone_number_label;
      TextView ccPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.cvvEditText;
      EditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      // editAddressButton and editPhoneButton are looked up one after the other, so if both are
      // missing only editAddressButton is reported.
      id = R.id.editAddressButton;
      Button editAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (editAddressButton == null) {
        break missingId;
      }

      id = R.id.editPhoneButton;
      Button editPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneButton == null) {
        break missingId;
      }

      id = R.id.expirationDateEditText;
      EditText expirationDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateEditText == null) {
        break missingId;
      }

      id = R.id.fopDescriptionEditText;
      EditText fopDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (fopDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.includedProfileAddress;
      View includedProfileAddress = ViewBindings.findChildViewById(rootView, id);
      if (includedProfileAddress == null) {
        break missingId;
      }
      // The view found under this id becomes the root passed to the nested bind; an exception
      // thrown inside that call propagates out of this method instead of reaching the message
      // below.
      CellProfileAddressBinding binding_includedProfileAddress = CellProfileAddressBinding.bind(includedProfileAddress);

      id = R.id.includedProfilePhone;
      View includedProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (includedProfilePhone == null) {
        break missingId;
      }
      // If this lookup fails after the address nested binding was built, that binding is discarded
      // and id names includedProfilePhone.
      CellProfilePhoneBinding binding_includedProfilePhone = CellProfilePhoneBinding.bind(includedProfilePhone);

      id = R.id.isDefaultCheckbox;
      CheckBox isDefaultCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (isDefaultCheckbox == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phoneList;
      RelativeLayout phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_button_container;
      LinearLayout saveButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonContainer == null) {
        break missingId;
      }

      id = R.id.spinnerAddress;
      ProgressBar spinnerAddress = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAddress == null) {
        break missingId;
      }

      id = R.id.spinnerPhone;
      ProgressBar spinnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhone == null) {
        break missingId;
      }

      id = R.id.visaTermsLabel;
      TextView visaTermsLabel = ViewBindings.findChildViewById(rootView, id);
      if (visaTermsLabel == null) {
        break missingId;
      }

      // Reached only after all 23 lookups pass; the nested bindings, not their root views, are
      // passed in, and a non-RelativeLayout root makes this cast throw ClassCastException.
      return new ActivityMpAddEditFopBinding((RelativeLayout) rootView, addressList, ccAddressLabel,
          ccDescriptionLabel, ccExpirationLabel, ccNameLabel, ccNumberEditText, ccNumberLabel,
          ccPhoneNumberLabel, cvvEditText, editAddressButton, editPhoneButton, expirationDateEditText,
          fopDescriptionEditText, binding_includedProfileAddress, binding_includedProfilePhone,
          isDefaultCheckbox, nameEditText, phoneList, saveButton, saveButtonContainer, spinnerAddress,
          spinnerPhone, visaTermsLabel);
    }
    // Worked case: if the layout lacks phoneList, lookups 1 to 17 pass, the 18th breaks with id at
    // R.id.phoneList, and the message ends with a package:id/phoneList string; saveButton and
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, never as a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
