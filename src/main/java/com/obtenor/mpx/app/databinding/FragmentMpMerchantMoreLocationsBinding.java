/*
 * Binds the fragment_mp_merchant_more_locations layout. inflate creates the tree and passes its
 * root to bind. bind requires four descendants, namely an inner container, an error label, a list
 * and a spinner, and then wraps them with the root in an immutable binding. A missing id stops
 * bind with an exception naming that id, so a returned binding never has a null field.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentMpMerchantMoreLocationsBinding implements ViewBinding {
  /**
   * Outer root, separate from the container field below; both are ConstraintLayouts, but only this
   * one is cast and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found by id under the root; it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  private FragmentMpMerchantMoreLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView errorLabel,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.container = container;
    this.errorLabel = errorLabel;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpMerchantMoreLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpMerchantMoreLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root as the layout's own top view, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_mp_merchant_more_locations, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpMerchantMoreLocationsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept in id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The spinner id is resolved only within this rootView, so other layouts that use the same
      // id name do not interfere.
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only if all four views were found; a root that is not a ConstraintLayout fails
      // this cast.
      return new FragmentMpMerchantMoreLocationsBinding((ConstraintLayout) rootView, container,
          errorLabel, recyclerView, spinner);
    }
    // The message carries the full resource name of the first id not found, in the order
    // container, errorLabel, recyclerView, spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
