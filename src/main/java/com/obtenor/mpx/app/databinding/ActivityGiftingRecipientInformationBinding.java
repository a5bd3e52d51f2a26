/*
 * Binds the activity_gifting_recipient_information layout, whose root is a RelativeLayout holding
 * several EditText inputs, a Button, a RelativeLayout container and a TextView. Either inflate
 * overload creates the layout and passes it to bind. bind checks each required id in turn and
 * throws, naming the first one absent. Unlike the dining bindings, the root field and getRoot use
 * RelativeLayout rather than ConstraintLayout.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityGiftingRecipientInformationBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so this binding only accepts a layout whose top element
   * is a RelativeLayout or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the snake_case id R.id.button_container; the field name is its camelCase form, so
   * renaming that id also means changing the lookup in bind.
   */
  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * Held alongside emailEditText as a separate view; the binding stores both and compares nothing
   * between them.
   */
  @NonNull
  public final EditText confirmEmailEditText;

  @NonNull
  public final EditText customMessageEditText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final TextView topLabel;

  /**
   * Only stores references; bind must have found every view first. The argument order must match
   * the call in bind, because five parameters are EditText and a swap would still compile.
   */
  private ActivityGiftingRecipientInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull EditText confirmEmailEditText,
      @NonNull EditText customMessageEditText, @NonNull Button doneButton,
      @NonNull EditText emailEditText, @NonNull EditText firstNameEditText,
      @NonNull EditText lastNameEditText, @NonNull TextView topLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.confirmEmailEditText = confirmEmailEditText;
    this.customMessageEditText = customMessageEditText;
    this.doneButton = doneButton;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftingRecipientInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftingRecipientInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and any attaching is done by hand below. With attachToParent
    // true and a null parent, addView throws NullPointerException before bind is reached.
    View root = inflater.inflate(R.layout.activity_gifting_recipient_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftingRecipientInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup exit with id still set. For example, if
    // buttonContainer and confirmEmailEditText exist but customMessageEditText does not, id is
    // R.id.customMessageEditText when the break runs.
    missingId: {
      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.confirmEmailEditText;
      EditText confirmEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailEditText == null) {
        break missingId;
      }

      id = R.id.customMessageEditText;
      EditText customMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (customMessageEditText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the RelativeLayout cast of the root comes
      // last.
      return new ActivityGiftingRecipientInformationBinding((RelativeLayout) rootView,
          buttonContainer, confirmEmailEditText, customMessageEditText, doneButton, emailEditText,
          firstNameEditText, lastNameEditText, topLabel);
    }
    // getResourceName yields a name such as package:id/doneButton for the message, and the
    // exception is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
