/*
 * Binds the merchants layout for one cuisine type, with a back button, two labels, a linear layout
 * and a recycler view, to typed public fields. Both inflate overloads inflate the same layout
 * resource and hand its root to bind, which can also be called on its own with a view inflated
 * elsewhere. bind looks the five children up in a fixed order and builds the object only when all
 * are found, so every field of a returned binding is non-null. The first missing view ends the
 * search with an exception that names it.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentDiningCuisineTypeMerchantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView cuisineTypeLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDiningCuisineTypeMerchantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView cuisineTypeLabel,
      @NonNull TextView errorLabel, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cuisineTypeLabel = cuisineTypeLabel;
    this.errorLabel = errorLabel;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningCuisineTypeMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, giving a detached root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningCuisineTypeMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_dining_cuisine_type_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningCuisineTypeMerchantsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field order and stop at the first null. If backButton and cuisineTypeLabel are
    // found but errorLabel is missing, linearLayout and recyclerView are never looked up and the
    // message names errorLabel.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cuisineTypeLabel;
      TextView cuisineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cuisineTypeLabel == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every child was found, so a root of
      // another type passes all five lookups and then fails with ClassCastException.
      return new FragmentDiningCuisineTypeMerchantsBinding((ConstraintLayout) rootView, backButton,
          cuisineTypeLabel, errorLabel, linearLayout, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
