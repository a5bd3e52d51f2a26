/*
 * Binds a ConstraintLayout layout holding an alert container with its text, a RecyclerView, a
 * ProgressBar and a plain View, and exposes them as final fields. bind looks up the five children
 * once, in a fixed order. inflate is a thin wrapper that creates the tree first and then calls
 * bind. This class does not change the visibility of any view; showing or hiding the alert, list
 * and progress views is left to the code that holds the binding.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentButtonNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * alertMessageText is looked up separately under the same root, not inside this container, so
   * both ids must be present.
   */
  @NonNull
  public final LinearLayout alertMessageContainer;

  @NonNull
  public final TextView alertMessageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Typed only as View, so any widget with this id is accepted and this lookup cannot fail with a
   * ClassCastException.
   */
  @NonNull
  public final View topRoundedBar;

  private FragmentButtonNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertMessageContainer, @NonNull TextView alertMessageText,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner, @NonNull View topRoundedBar) {
    this.rootView = rootView;
    this.alertMessageContainer = alertMessageContainer;
    this.alertMessageText = alertMessageText;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.topRoundedBar = topRoundedBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_button_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in the order of the fields; the first missing id breaks out and is reported,
   * and later views are not looked up.
   */
  @NonNull
  public static FragmentButtonNearbyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.alertMessageContainer;
      LinearLayout alertMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageContainer == null) {
        break missingId;
      }

      id = R.id.alertMessageText;
      TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.topRoundedBar;
      View topRoundedBar = ViewBindings.findChildViewById(rootView, id);
      if (topRoundedBar == null) {
        break missingId;
      }

      // Succeeds only if all five views exist and the root is a ConstraintLayout.
      return new FragmentButtonNearbyBinding((ConstraintLayout) rootView, alertMessageContainer,
          alertMessageText, recyclerView, spinner, topRoundedBar);
    }
    // Example: if the first three are found but no spinner exists, id is R.id.spinner and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
