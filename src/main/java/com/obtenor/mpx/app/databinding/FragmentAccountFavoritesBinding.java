/*
 * Binds fragment_account_favorites, pairing a favorites RecyclerView with a ProgressBar under a
 * ConstraintLayout root. inflate creates the tree from the layout and hands it to bind. bind
 * requires both children and otherwise throws NullPointerException naming the first one that is
 * missing.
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

public final class FragmentAccountFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  /**
   * A ProgressBar found under this binding's root by the id spinner; the lookup searches only this
   * root, so views with the same id in other layouts do not interfere.
   */
  @NonNull
  public final ProgressBar spinner;

  private FragmentAccountFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoritesRecyclerView, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the returned root
    // is always the inflated layout; a true flag must come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFavoritesBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // The list is checked first, so when both views are absent the message names
      // favoritesRecyclerView.
      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Both locals are non-null here, because every null result breaks out of the block above.
      return new FragmentAccountFavoritesBinding((ConstraintLayout) rootView, favoritesRecyclerView,
          spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
