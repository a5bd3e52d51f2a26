/*
 * Binds a layout with a RelativeLayout root holding a Spinner, two TextViews, an EditText and a
 * Button, and exposes each child as a final field. The inflate overloads create the tree and then
 * call bind, which resolves the five ids in a fixed order. bind either returns a fully populated
 * instance or throws, naming the first child that could not be found. Callers read the input
 * controls straight from the fields, for example the EditText text and the Spinner selection.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentVisaContactUsBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the root to that type; a root of any other type
   * fails in that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleContactVisaRewards;

  /**
   * Reached only from bind once every lookup has succeeded, so none of the five view fields can be
   * null.
   */
  private FragmentVisaContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner categorySpinner, @NonNull TextView descriptionLabel,
      @NonNull EditText messageEditText, @NonNull Button submitButton,
      @NonNull TextView titleContactVisaRewards) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.descriptionLabel = descriptionLabel;
    this.messageEditText = messageEditText;
    this.submitButton = submitButton;
    this.titleContactVisaRewards = titleContactVisaRewards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisaContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root itself, and addView
    // attaches it afterwards. The caller must pass a non-null parent whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_visa_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaContactUsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The first missing child breaks out of this block with its id still in id. Later lookups are
    // skipped, so if both messageEditText and submitButton are absent the error names only
    // messageEditText.
    missingId: {
      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This id is written in underscore style, yet the view it finds is stored in the camel-case
      // field, so renaming the id in the layout also means changing this lookup.
      id = R.id.title_contact_visa_rewards;
      TextView titleContactVisaRewards = ViewBindings.findChildViewById(rootView, id);
      if (titleContactVisaRewards == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root passed in is not a RelativeLayout.
      return new FragmentVisaContactUsBinding((RelativeLayout) rootView, categorySpinner,
          descriptionLabel, messageEditText, submitButton, titleContactVisaRewards);
    }
    // Builds the error text from the resource name of the failing id. getResourceName throws
    // Resources.NotFoundException if the id is not defined in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
