/*
 * Binds a list layout made of a ConstraintLayout root, a RecyclerView and a ProgressBar. inflate
 * builds the tree. bind resolves both children once and throws with the resource name of the first
 * missing view.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentButtonMerchantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a ProgressBar, not the Spinner widget used in the feedback layout binding.
   */
  @NonNull
  public final ProgressBar spinner;

  private FragmentButtonMerchantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_button_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks recyclerView before spinner, so a layout lacking both reports recyclerView.
   */
  @NonNull
  public static FragmentButtonMerchantsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentButtonMerchantsBinding((ConstraintLayout) rootView, recyclerView, spinner);
    }
    // Example: with the list present but no spinner, id is R.id.spinner and the message shows its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
