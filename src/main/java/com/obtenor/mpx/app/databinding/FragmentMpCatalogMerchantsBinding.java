/*
 * Binds fragment_mp_catalog_merchants, holding its ConstraintLayout root plus a back button, a
 * category label, an AppCompat SearchView and a RecyclerView. inflate produces the view tree and
 * passes it to bind. bind resolves the four views one after another and stops at the first missing
 * id, so the private constructor is reached only with all four present.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Binding for R.layout.fragment_mp_catalog_merchants.
 */
public final class FragmentMpCatalogMerchantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView categoryTypeLabel;

  /**
   * Typed as androidx.appcompat.widget.SearchView, not the framework android.widget.SearchView, so
   * the layout must use the AppCompat class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView merchantsSearchBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMpCatalogMerchantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView categoryTypeLabel,
      @NonNull SearchView merchantsSearchBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryTypeLabel = categoryTypeLabel;
    this.merchantsSearchBar = merchantsSearchBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpCatalogMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpCatalogMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mp_catalog_merchants, parent, false);
    // attachToParent true requires parent to be non-null; inflation itself accepts a null parent
    // and then gives the root no parent layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpCatalogMerchantsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backButton, categoryTypeLabel, merchantsSearchBar, recyclerView. For example, if
    // only the search bar is missing, the first two succeed and id is left as
    // R.id.merchantsSearchBar when the block is exited.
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

      return new FragmentMpCatalogMerchantsBinding((ConstraintLayout) rootView, backButton,
          categoryTypeLabel, merchantsSearchBar, recyclerView);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
