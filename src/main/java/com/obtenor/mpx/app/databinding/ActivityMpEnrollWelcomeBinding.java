/*
 * Binds the enrolment welcome layout's four buttons: add-Visa-card, FAQ, privacy policy and
 * program rules. inflate inflates the layout detached, attaches it when asked, and passes the root
 * to bind. bind confirms all four buttons exist under the root, then builds an instance whose
 * fields and root never change.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_mp_enroll_welcome.
 */
public final class ActivityMpEnrollWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addVisaCardButton;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final Button programRulesButton;

  /**
   * All four view parameters are Buttons, so only their position tells them apart. The call at the
   * end of bind must list them in this same order, or each field would hold the wrong button.
   */
  private ActivityMpEnrollWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addVisaCardButton, @NonNull Button faqButton,
      @NonNull Button privacyPolicyButton, @NonNull Button programRulesButton) {
    this.rootView = rootView;
    this.addVisaCardButton = addVisaCardButton;
    this.faqButton = faqButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.programRulesButton = programRulesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpEnrollWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches and passes no parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpEnrollWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mp_enroll_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpEnrollWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are checked alphabetically by field name. If both faqButton and
    // programRulesButton were missing, the error would name faqButton, since it comes first.
    missingId: {
      id = R.id.addVisaCardButton;
      Button addVisaCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addVisaCardButton == null) {
        break missingId;
      }

      id = R.id.faqButton;
      Button faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      // programRulesButton is the last button checked, so its absence is reported only after the
      // other three have been found.
      id = R.id.programRulesButton;
      Button programRulesButton = ViewBindings.findChildViewById(rootView, id);
      if (programRulesButton == null) {
        break missingId;
      }

      // The root cast happens only after every button is found, so a non-ConstraintLayout root
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ActivityMpEnrollWelcomeBinding((ConstraintLayout) rootView, addVisaCardButton,
          faqButton, privacyPolicyButton, programRulesButton);
    }
    // getResourceName turns the failing numeric id back into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
