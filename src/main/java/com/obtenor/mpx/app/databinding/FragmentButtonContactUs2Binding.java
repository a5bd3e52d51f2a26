/*
 * Wraps the contact form layout, whose root is a ScrollView, in an object with typed references to
 * its five header labels, five text inputs, one footer label and the submit button. Both inflate
 * overloads build the view tree and pass it to bind, and callers with an already inflated view can
 * call bind directly. bind looks up each child once and hands them to the private constructor.
 * After that every reference is a final field, so later code reads the fields instead of searching
 * the view tree again.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentButtonContactUs2Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers attach or remove the whole form as one
   * view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contactUsHeaderLabel;

  @NonNull
  public final TextView contactUsHeaderLabel2;

  @NonNull
  public final TextView contactUsHeaderLabel3;

  @NonNull
  public final TextView contactUsHeaderLabel4;

  @NonNull
  public final TextView contactUsHeaderLabel5;

  @NonNull
  public final EditText merchantNameEditText;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final EditText orderAmountEditText;

  @NonNull
  public final TextView orderAmountFooterLabel;

  @NonNull
  public final EditText orderDateEditText;

  @NonNull
  public final EditText orderNumberEditText;

  @NonNull
  public final Button submitButton;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentButtonContactUs2Binding(@NonNull ScrollView rootView,
      @NonNull TextView contactUsHeaderLabel, @NonNull TextView contactUsHeaderLabel2,
      @NonNull TextView contactUsHeaderLabel3, @NonNull TextView contactUsHeaderLabel4,
      @NonNull TextView contactUsHeaderLabel5, @NonNull EditText merchantNameEditText,
      @NonNull EditText messageEditText, @NonNull EditText orderAmountEditText,
      @NonNull TextView orderAmountFooterLabel, @NonNull EditText orderDateEditText,
      @NonNull EditText orderNumberEditText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.contactUsHeaderLabel = contactUsHeaderLabel;
    this.contactUsHeaderLabel2 = contactUsHeaderLabel2;
    this.contactUsHeaderLabel3 = contactUsHeaderLabel3;
    this.contactUsHeaderLabel4 = contactUsHeaderLabel4;
    this.contactUsHeaderLabel5 = contactUsHeaderLabel5;
    this.merchantNameEditText = merchantNameEditText;
    this.messageEditText = messageEditText;
    this.orderAmountEditText = orderAmountEditText;
    this.orderAmountFooterLabel = orderAmountFooterLabel;
    this.orderDateEditText = orderDateEditText;
    this.orderNumberEditText = orderNumberEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that bind received, already cast to ScrollView there.
    return rootView;
  }

  @NonNull
  public static FragmentButtonContactUs2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonContactUs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_button_contact_us_2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all twelve child views by id in a fixed order and builds the binding only if every
   * one is present; the first absent view ends the search and is reported by its resource name.
   */
  @NonNull
  public static FragmentButtonContactUs2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Each result is assigned to the field's declared type, so a view with this id but an
      // incompatible class throws ClassCastException here instead of being treated as missing.
      id = R.id.contactUsHeaderLabel;
      TextView contactUsHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeaderLabel == null) {
        break missingId;
      }

      id = R.id.contactUsHeaderLabel2;
      TextView contactUsHeaderLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeaderLabel2 == null) {
        break missingId;
      }

      id = R.id.contactUsHeaderLabel3;
      TextView contactUsHeaderLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeaderLabel3 == null) {
        break missingId;
      }

      id = R.id.contactUsHeaderLabel4;
      TextView contactUsHeaderLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeaderLabel4 == null) {
        break missingId;
      }

      id = R.id.contactUsHeaderLabel5;
      TextView contactUsHeaderLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeaderLabel5 == null) {
        break missingId;
      }

      id = R.id.merchantNameEditText;
      EditText merchantNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameEditText == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.orderAmountEditText;
      EditText orderAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountEditText == null) {
        break missingId;
      }

      id = R.id.orderAmountFooterLabel;
      TextView orderAmountFooterLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountFooterLabel == null) {
        break missingId;
      }

      id = R.id.orderDateEditText;
      EditText orderDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateEditText == null) {
        break missingId;
      }

      id = R.id.orderNumberEditText;
      EditText orderNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast assumes the given root is a ScrollView; any other root view throws
      // ClassCastException even when all twelve children exist.
      return new FragmentButtonContactUs2Binding((ScrollView) rootView, contactUsHeaderLabel,
          contactUsHeaderLabel2, contactUsHeaderLabel3, contactUsHeaderLabel4,
          contactUsHeaderLabel5, merchantNameEditText, messageEditText, orderAmountEditText,
          orderAmountFooterLabel, orderDateEditText, orderNumberEditText, submitButton);
    }
    // Example: if the first seven lookups succeed and orderAmountEditText is absent, id still
    // holds R.id.orderAmountEditText, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
