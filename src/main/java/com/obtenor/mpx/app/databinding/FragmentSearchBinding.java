/*
 * Binds fragment_search to a holder for its ConstraintLayout root plus a RecyclerView, an
 * AppCompat SearchView, a TextView for a too-short search term and a Material TabLayout. inflate
 * builds the tree and passes it to bind. bind resolves the four views in order and throws naming
 * the first one missing, so a returned holder always has every field set.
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

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_search.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView searchTermTooShortLabel;

  /**
   * Comes from the Material Components library, so the layout must use
   * com.google.android.material.tabs.TabLayout for the assignment in bind to succeed.
   */
  @NonNull
  public final TabLayout tabs;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchBar,
      @NonNull TextView searchTermTooShortLabel, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchTermTooShortLabel = searchTermTooShortLabel;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Attached only after inflation because inflate ran with attachToRoot false; attachToParent
    // true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The searchBar check runs only after recyclerView is found, so a layout missing both
      // reports R.id.recyclerView, not this id.
      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchTermTooShortLabel;
      TextView searchTermTooShortLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchTermTooShortLabel == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root cast assumes the top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown rather than the missing-view exception.
      return new FragmentSearchBinding((ConstraintLayout) rootView, recyclerView, searchBar,
          searchTermTooShortLabel, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
