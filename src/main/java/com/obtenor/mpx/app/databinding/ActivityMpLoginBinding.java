/*
 * Wraps the activity_mp_login layout: its ConstraintLayout root plus thirteen children exposed as
 * typed public final fields. The children are two EditText fields, three Buttons, a CheckBox, two
 * Guidelines, two RelativeLayout frames, two ImageViews and an error label. Instances come from
 * bind, either directly or after inflate has built the tree. bind resolves the views in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, and the constructor
 * runs only after all thirteen lookups succeed.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMpLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorLabel;

  /**
   * The guidelines are required just like the visible views, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final RelativeLayout legalFrame;

  @NonNull
  public final ImageView mpxLogoImage;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button programRulesButton;

  @NonNull
  public final Button signInButton;

  /**
   * Declared as ImageView, not Button, matching the type its lookup in bind is cast to.
   */
  @NonNull
  public final ImageView signUpButton;

  @NonNull
  public final RelativeLayout signUpFrame;

  @NonNull
  public final CheckBox useBiometricAuthenticationCheckBox;

  @NonNull
  public final EditText usernameEditText;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type,
   * such as the two Guidelines, two EditTexts and three Buttons, so a swap would compile but bind
   * the wrong views.
   */
  private ActivityMpLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorLabel,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull RelativeLayout legalFrame, @NonNull ImageView mpxLogoImage,
      @NonNull EditText passwordEditText, @NonNull Button privacyPolicyButton,
      @NonNull Button programRulesButton, @NonNull Button signInButton,
      @NonNull ImageView signUpButton, @NonNull RelativeLayout signUpFrame,
      @NonNull CheckBox useBiometricAuthenticationCheckBox, @NonNull EditText usernameEditText) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.legalFrame = legalFrame;
    this.mpxLogoImage = mpxLogoImage;
    this.passwordEditText = passwordEditText;
    this.privacyPolicyButton = privacyPolicyButton;
    this.programRulesButton = programRulesButton;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.signUpFrame = signUpFrame;
    this.useBiometricAuthenticationCheckBox = useBiometricAuthenticationCheckBox;
    this.usernameEditText = usernameEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root for bind, while a non-null parent still
    // supplies layout parameters. The root is then added separately, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_mp_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The resource id legal_frame maps to the field legalFrame, so renaming the id in the layout
      // means changing this R.id reference to match.
      id = R.id.legal_frame;
      RelativeLayout legalFrame = ViewBindings.findChildViewById(rootView, id);
      if (legalFrame == null) {
        break missingId;
      }

      id = R.id.mpxLogoImage;
      ImageView mpxLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (mpxLogoImage == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.programRulesButton;
      Button programRulesButton = ViewBindings.findChildViewById(rootView, id);
      if (programRulesButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      ImageView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // As with legal_frame, the resource id sign_up_frame maps to the field signUpFrame.
      id = R.id.sign_up_frame;
      RelativeLayout signUpFrame = ViewBindings.findChildViewById(rootView, id);
      if (signUpFrame == null) {
        break missingId;
      }

      id = R.id.useBiometricAuthenticationCheckBox;
      CheckBox useBiometricAuthenticationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (useBiometricAuthenticationCheckBox == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // bound tree's root is not a ConstraintLayout.
      return new ActivityMpLoginBinding((ConstraintLayout) rootView, errorLabel, guideline,
          guideline2, legalFrame, mpxLogoImage, passwordEditText, privacyPolicyButton,
          programRulesButton, signInButton, signUpButton, signUpFrame,
          useBiometricAuthenticationCheckBox, usernameEditText);
    }
    // Example: if errorLabel, both guidelines and legal_frame are found but mpxLogoImage is
    // absent, the break leaves id at R.id.mpxLogoImage and the eight later lookups never run. The
    // message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
