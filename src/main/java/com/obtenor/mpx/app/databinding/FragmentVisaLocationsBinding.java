/*
 * Binds a layout with a ConstraintLayout root containing a TextView, a RecyclerView and a
 * ProgressBar, and exposes each child as a final field. The inflate overloads build the tree and
 * pass its root to bind. bind checks the three ids in order and either returns a complete binding
 * or throws, naming the first missing child. The instance has no other state, so each call to bind
 * on the same root returns a new wrapper around the same views.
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

public final class FragmentVisaLocationsBinding implements ViewBinding {
  /**
   * The tree root, stored after the cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Called only by bind after all three lookups succeed, so no field holds null.
   */
  private FragmentVisaLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorLabel, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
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
  public static FragmentVisaLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root, and parent is used only for
    // its layout params. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_visa_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaLocationsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup exits this block with id still set to that child's id. For example, if
    // recyclerView is absent, spinner is never looked up and the message names recyclerView.
    missingId: {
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

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type.
      return new FragmentVisaLocationsBinding((ConstraintLayout) rootView, errorLabel, recyclerView,
          spinner);
    }
    // Resolves the failing id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
