/*
 * Provides typed references for this enrolment step's layout: password and re-enter fields with
 * their strength and status labels, a remember-me check box, a recycler view, a security-questions
 * container, a progress bar and a continue button. Callers go through inflate or bind, and bind
 * verifies that all nine views exist under the root before building the instance. The fields never
 * change afterward, so screen code can reach any of these views directly for the life of the
 * binding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_mp_enroll_2.
 */
public final class ActivityMpEnroll2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText passwordReenterEditText;

  @NonNull
  public final TextView passwordReenterStatusLabel;

  @NonNull
  public final TextView passwordStrengthLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox rememberMeCheckbox;

  /**
   * The declared LinearLayout type is enforced when bind assigns the lookup result, so if the
   * layout declares this id on another view class, bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout securityQuestionsContainer;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Two EditTexts and two TextViews sit next to each other in this parameter list. A swapped
   * argument in bind would compile yet bind the wrong view, so the call in bind must follow this
   * exact order.
   */
  private ActivityMpEnroll2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull EditText passwordEditText,
      @NonNull EditText passwordReenterEditText, @NonNull TextView passwordReenterStatusLabel,
      @NonNull TextView passwordStrengthLabel, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox rememberMeCheckbox, @NonNull LinearLayout securityQuestionsContainer,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.passwordEditText = passwordEditText;
    this.passwordReenterEditText = passwordReenterEditText;
    this.passwordReenterStatusLabel = passwordReenterStatusLabel;
    this.passwordStrengthLabel = passwordStrengthLabel;
    this.recyclerView = recyclerView;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.securityQuestionsContainer = securityQuestionsContainer;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpEnroll2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always detaches first and then attaches on request, so the value passed to bind is
   * the layout's own root in both cases.
   */
  @NonNull
  public static ActivityMpEnroll2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mp_enroll_2, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpEnroll2Binding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in sequence, and the first null skips the rest. A layout missing both
    // spinner and continueButton therefore reports continueButton, which is checked first.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordReenterEditText;
      EditText passwordReenterEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordReenterEditText == null) {
        break missingId;
      }

      // The status label and the strength label are both TextViews and differ only by id. Renaming
      // either id in the layout changes which one this step reports as missing.
      id = R.id.passwordReenterStatusLabel;
      TextView passwordReenterStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordReenterStatusLabel == null) {
        break missingId;
      }

      id = R.id.passwordStrengthLabel;
      TextView passwordStrengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckbox;
      CheckBox rememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckbox == null) {
        break missingId;
      }

      id = R.id.securityQuestionsContainer;
      LinearLayout securityQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionsContainer == null) {
        break missingId;
      }

      // spinner is checked last, so its absence is reported only after the eight views before it
      // have all been found.
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, which matters because
      // several neighbours share a type.
      return new ActivityMpEnroll2Binding((ConstraintLayout) rootView, continueButton,
          passwordEditText, passwordReenterEditText, passwordReenterStatusLabel,
          passwordStrengthLabel, recyclerView, rememberMeCheckbox, securityQuestionsContainer,
          spinner);
    }
    // The int held in id is turned into its resource name for the message. It is always one of the
    // nine R.id values above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
