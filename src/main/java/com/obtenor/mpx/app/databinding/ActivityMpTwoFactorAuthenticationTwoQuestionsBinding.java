/*
 * Binds a ConstraintLayout-rooted layout with a continueButton, a RecyclerView and a
 * rememberMeCheckbox. Inflation through either overload ends in bind, the single place where views
 * are resolved. bind checks each child in a fixed order and throws at the first gap, so returned
 * bindings hold three non-null views. The public final fields give direct access, and getRoot
 * returns the container.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_mp_two_factor_authentication_two_questions.
 */
public final class ActivityMpTwoFactorAuthenticationTwoQuestionsBinding implements ViewBinding {
  /**
   * Private and final; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox rememberMeCheckbox;

  private ActivityMpTwoFactorAuthenticationTwoQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox rememberMeCheckbox) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.recyclerView = recyclerView;
    this.rememberMeCheckbox = rememberMeCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpTwoFactorAuthenticationTwoQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false attach, so the root comes back unattached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpTwoFactorAuthenticationTwoQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false regardless of the flag; a non-null parent only informs the layout params,
    // and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_mp_two_factor_authentication_two_questions, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpTwoFactorAuthenticationTwoQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go continueButton, recyclerView, rememberMeCheckbox. Each break carries the current
    // id to the throw, and no later lookup runs after a miss.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      // The three children have been found at this point. A root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new ActivityMpTwoFactorAuthenticationTwoQuestionsBinding((ConstraintLayout) rootView,
          continueButton, recyclerView, rememberMeCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if recyclerView is absent, the first lookup passes and the second breaks, so the
    // message names recyclerView and the checkbox is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
