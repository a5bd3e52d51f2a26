/*
 * Binds the merchant category layout. Either inflate overload produces the root view, and bind
 * looks up its search view and its list by id before constructing the binding. Both children are
 * required: if either id is absent, bind throws a NullPointerException naming it, and the root
 * must be a ConstraintLayout for the cast to succeed.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityMpCategoryMerchantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView merchantsSearchBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMpCategoryMerchantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView merchantsSearchBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.merchantsSearchBar = merchantsSearchBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpCategoryMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root by hand, so the result is the layout root, not
   * the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityMpCategoryMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mp_category_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpCategoryMerchantsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The search bar is looked up first, so when both ids are absent the error names
    // merchantsSearchBar.
    missingId: {
      id = R.id.merchantsSearchBar;
      SearchView merchantsSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (merchantsSearchBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new ActivityMpCategoryMerchantsBinding((ConstraintLayout) rootView, merchantsSearchBar,
          recyclerView);
    }
    // getResourceName turns the failed numeric id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
