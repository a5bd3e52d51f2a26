/*
 * Gives typed access to every child view of the first enrollment form, whose root is a ScrollView.
 * Callers go through either inflate overload, which passes the new root to bind. bind looks up all
 * twenty-eight children by id in a fixed order and constructs the binding only once each one is
 * found. The first id with no matching view ends the search and is reported in a
 * NullPointerException, so a binding either has every field filled or is never created. The fields
 * are final, so each binding stays tied to the one view tree it was built from.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMpEnroll1Binding implements ViewBinding {
  /**
   * The outermost view, kept private so callers reach it only through getRoot, which returns it as
   * a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addressLine1EditText;

  @NonNull
  public final EditText addressLine2EditText;

  @NonNull
  public final RadioGroup addressTypeRadioGroup;

  @NonNull
  public final RadioButton businessTypeRadioButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final EditText dobEditText;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView enrollLegalLabel;

  @NonNull
  public final EditText extensionEditText;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final RadioButton genderFemaleRadioButton;

  @NonNull
  public final RadioButton genderMaleRadioButton;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final RadioButton homeTypeRadioButton;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final EditText middleInitialEditText;

  /**
   * This and the other three check boxes are separate required fields, so a layout missing any one
   * of them fails bind instead of yielding a null field.
   */
  @NonNull
  public final CheckBox mpprOptinCheckbox;

  @NonNull
  public final CheckBox mpptOptinCheckbox;

  @NonNull
  public final CheckBox opstOptinCheckbox;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText stateEditText;

  @NonNull
  public final Spinner titlesSpinner;

  @NonNull
  public final TextView topTextLabel;

  @NonNull
  public final CheckBox uadlOptinCheckbox;

  @NonNull
  public final EditText zipEditText;

  /**
   * Private and called only from bind once all twenty-eight views are found. The argument order
   * must match the call in bind, because many parameters share a type, such as the many EditText
   * ones, and a swap would still compile.
   */
  private ActivityMpEnroll1Binding(@NonNull ScrollView rootView,
      @NonNull EditText addressLine1EditText, @NonNull EditText addressLine2EditText,
      @NonNull RadioGroup addressTypeRadioGroup, @NonNull RadioButton businessTypeRadioButton,
      @NonNull RelativeLayout buttonContainer, @NonNull EditText cityEditText,
      @NonNull Button continueButton, @NonNull Spinner countrySpinner, @NonNull EditText dobEditText,
      @NonNull EditText emailEditText, @NonNull TextView enrollLegalLabel,
      @NonNull EditText extensionEditText, @NonNull EditText firstNameEditText,
      @NonNull RadioButton genderFemaleRadioButton, @NonNull RadioButton genderMaleRadioButton,
      @NonNull RadioGroup genderRadioGroup, @NonNull RadioButton homeTypeRadioButton,
      @NonNull EditText lastNameEditText, @NonNull EditText middleInitialEditText,
      @NonNull CheckBox mpprOptinCheckbox, @NonNull CheckBox mpptOptinCheckbox,
      @NonNull CheckBox opstOptinCheckbox, @NonNull EditText phoneEditText,
      @NonNull EditText stateEditText, @NonNull Spinner titlesSpinner, @NonNull TextView topTextLabel,
      @NonNull CheckBox uadlOptinCheckbox, @NonNull EditText zipEditText) {
    this.rootView = rootView;
    this.addressLine1EditText = addressLine1EditText;
    this.addressLine2EditText = addressLine2EditText;
    this.addressTypeRadioGroup = addressTypeRadioGroup;
    this.businessTypeRadioButton = businessTypeRadioButton;
    this.buttonContainer = buttonContainer;
    this.cityEditText = cityEditText;
    this.continueButton = continueButton;
    this.countrySpinner = countrySpinner;
    this.dobEditText = dobEditText;
    this.emailEditText = emailEditText;
    this.enrollLegalLabel = enrollLegalLabel;
    this.extensionEditText = extensionEditText;
    this.firstNameEditText = firstNameEditText;
    this.genderFemaleRadioButton = genderFemaleRadioButton;
    this.genderMaleRadioButton = genderMaleRadioButton;
    this.genderRadioGroup = genderRadioGroup;
    this.homeTypeRadioButton = homeTypeRadioButton;
    this.lastNameEditText = lastNameEditText;
    this.middleInitialEditText = middleInitialEditText;
    this.mpprOptinCheckbox = mpprOptinCheckbox;
    this.mpptOptinCheckbox = mpptOptinCheckbox;
    this.opstOptinCheckbox = opstOptinCheckbox;
    this.phoneEditText = phoneEditText;
    this.stateEditText = stateEditText;
    this.titlesSpinner = titlesSpinner;
    this.topTextLabel = topTextLabel;
    this.uadlOptinCheckbox = uadlOptinCheckbox;
    this.zipEditText = zipEditText;
  }

  /**
   * Returns the same ScrollView that was passed to bind, so it is the view a caller displays or
   * attaches.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-specific layout params and is not
   * attached.
   */
  @NonNull
  public static ActivityMpEnroll1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpEnroll1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new ScrollView itself. Passing
    // parent still lets the inflater build layout params for that parent type.
    View root = inflater.inflate(R.layout.activity_mp_enroll_1, parent, false);
    // Attaching by hand keeps root as the value handed to bind. With attachToParent true, parent
    // must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; it searches only beneath rootView and never inflates
   * or attaches.
   */
  @NonNull
  public static ActivityMpEnroll1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor and leaving id
    // set to the id tried last.
    missingId: {
      id = R.id.addressLine1EditText;
      // findChildViewById returns null instead of throwing when no descendant has the id, which is
      // what the checks below test.
      EditText addressLine1EditText = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1EditText == null) {
        break missingId;
      }

      id = R.id.addressLine2EditText;
      EditText addressLine2EditText = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2EditText == null) {
        break missingId;
      }

      id = R.id.addressTypeRadioGroup;
      RadioGroup addressTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeRadioGroup == null) {
        break missingId;
      }

      // The same id name appears in the phone form's binding, but the search is confined to this
      // rootView, so only the view in this layout is found.
      id = R.id.businessTypeRadioButton;
      RadioButton businessTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.dobEditText;
      EditText dobEditText = ViewBindings.findChildViewById(rootView, id);
      if (dobEditText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.enrollLegalLabel;
      // The generic result is cast to the declared type on assignment, so a view of an unrelated
      // class under this id throws ClassCastException instead of reaching the null check.
      TextView enrollLegalLabel = ViewBindings.findChildViewById(rootView, id);
      if (enrollLegalLabel == null) {
        break missingId;
      }

      id = R.id.extensionEditText;
      EditText extensionEditText = ViewBindings.findChildViewById(rootView, id);
      if (extensionEditText == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both gender buttons were missing the error would name
      // genderFemaleRadioButton, the one tried first.
      id = R.id.genderFemaleRadioButton;
      RadioButton genderFemaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (genderFemaleRadioButton == null) {
        break missingId;
      }

      id = R.id.genderMaleRadioButton;
      RadioButton genderMaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleRadioButton == null) {
        break missingId;
      }

      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.homeTypeRadioButton;
      RadioButton homeTypeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeRadioButton == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.middleInitialEditText;
      EditText middleInitialEditText = ViewBindings.findChildViewById(rootView, id);
      if (middleInitialEditText == null) {
        break missingId;
      }

      id = R.id.mpprOptinCheckbox;
      CheckBox mpprOptinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mpprOptinCheckbox == null) {
        break missingId;
      }

      id = R.id.mpptOptinCheckbox;
      CheckBox mpptOptinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mpptOptinCheckbox == null) {
        break missingId;
      }

      id = R.id.opstOptinCheckbox;
      CheckBox opstOptinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (opstOptinCheckbox == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.stateEditText;
      EditText stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.titlesSpinner;
      Spinner titlesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (titlesSpinner == null) {
        break missingId;
      }

      id = R.id.topTextLabel;
      TextView topTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (topTextLabel == null) {
        break missingId;
      }

      id = R.id.uadlOptinCheckbox;
      CheckBox uadlOptinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (uadlOptinCheckbox == null) {
        break missingId;
      }

      // This is the last lookup, so a missing zipEditText is reported only when all twenty-seven
      // earlier lookups succeeded.
      id = R.id.zipEditText;
      EditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException here even though every child was found.
      return new ActivityMpEnroll1Binding((ScrollView) rootView, addressLine1EditText,
          addressLine2EditText, addressTypeRadioGroup, businessTypeRadioButton, buttonContainer,
          cityEditText, continueButton, countrySpinner, dobEditText, emailEditText, enrollLegalLabel,
          extensionEditText, firstNameEditText, genderFemaleRadioButton, genderMaleRadioButton,
          genderRadioGroup, homeTypeRadioButton, lastNameEditText, middleInitialEditText,
          mpprOptinCheckbox, mpptOptinCheckbox, opstOptinCheckbox, phoneEditText, stateEditText,
          titlesSpinner, topTextLabel, uadlOptinCheckbox, zipEditText);
    }
    // Example: if countrySpinner is absent, the seven lookups before it succeed, id holds
    // R.id.countrySpinner at the break, and getResourceName yields its package:id/countrySpinner
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an unset field;
    // the message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
