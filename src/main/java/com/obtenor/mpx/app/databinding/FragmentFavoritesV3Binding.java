/*
 * Builds and holds the views of the fragment_favorites_v3 layout. inflate creates the tree and
 * bind collects two RecyclerViews, a TextView and a ProgressBar by id, then stores them with the
 * ConstraintLayout root in final fields. The two RecyclerViews share a type, so only their
 * distinct ids tell them apart. Passing an id of one to the other's lookup would silently bind the
 * wrong list.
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

/**
 * Binding for R.layout.fragment_favorites_v3.
 */
public final class FragmentFavoritesV3Binding implements ViewBinding {
  /**
   * Comes from casting bind's argument, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.favoritesRecyclerView, separate from the featured-merchants list below even
   * though both are RecyclerViews.
   */
  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final RecyclerView featuredMerchantsRecyclerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar spinner;

  private FragmentFavoritesV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoritesRecyclerView,
      @NonNull RecyclerView featuredMerchantsRecyclerView, @NonNull TextView messageText,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.featuredMerchantsRecyclerView = featuredMerchantsRecyclerView;
    this.messageText = messageText;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the view is attached before bind
    // checks its children.
    View root = inflater.inflate(R.layout.fragment_favorites_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run favoritesRecyclerView, featuredMerchantsRecyclerView, messageText, spinner.
      // For example, if messageText is absent, id is R.id.messageText at the break, and spinner is
      // never looked up.
      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.featuredMerchantsRecyclerView;
      RecyclerView featuredMerchantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuredMerchantsRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Constructed only after every lookup has returned non-null.
      return new FragmentFavoritesV3Binding((ConstraintLayout) rootView, favoritesRecyclerView,
          featuredMerchantsRecyclerView, messageText, spinner);
    }
    // getResourceName converts the last assigned id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
