/*
 * Holds typed references to the all-offers layout's back button, category label, search bar,
 * recycler view and spinner. inflate builds the tree and passes it to bind, while bind on its own
 * wraps a tree made elsewhere. The five lookups run in the order the fields are declared and stop
 * at the first miss, so the fields are never null once an instance exists.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_shopping_all_offers.
 */
public final class FragmentShoppingAllOffersBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts rootView to that type without
   * checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView categoryTypeLabel;

  @NonNull
  public final SearchView offerSearchBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  private FragmentShoppingAllOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView categoryTypeLabel,
      @NonNull SearchView offerSearchBar, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryTypeLabel = categoryTypeLabel;
    this.offerSearchBar = offerSearchBar;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingAllOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root gets no layout params from a container
    // and stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingAllOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_all_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingAllOffersBinding bind(@NonNull View rootView) {
    int id;
    // When two views are missing, the earlier one in this order is reported; for example, with
    // backButton and spinner both gone, the message names backButton.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.categoryTypeLabel;
      TextView categoryTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryTypeLabel == null) {
        break missingId;
      }

      id = R.id.offerSearchBar;
      SearchView offerSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (offerSearchBar == null) {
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

      return new FragmentShoppingAllOffersBinding((ConstraintLayout) rootView, backButton,
          categoryTypeLabel, offerSearchBar, recyclerView, spinner);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // thrown type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
