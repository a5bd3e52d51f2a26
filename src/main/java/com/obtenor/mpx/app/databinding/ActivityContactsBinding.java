/*
 * Gives the contacts screen typed access to its instruction label, recycler view and search view.
 * Both inflate overloads create the layout and hand the root to bind. bind is the only path to the
 * private constructor, and it confirms that all three views exist under the root first, so every
 * public field is non-null on any instance that exists.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for R.layout.activity_contacts.
 */
public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView instructionLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  private ActivityContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView instructionLabel, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.instructionLabel = instructionLabel;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters. Passing false makes
    // it return the inflated root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    // A true flag with a null parent fails on the next line, so callers must supply a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the view that was not found.
    // For example, if the label is present but the recycler view is absent, the message names
    // recyclerView.
    missingId: {
      id = R.id.instructionLabel;
      TextView instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityContactsBinding((ConstraintLayout) rootView, instructionLabel,
          recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
