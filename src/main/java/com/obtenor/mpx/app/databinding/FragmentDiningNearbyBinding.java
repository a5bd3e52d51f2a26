/*
 * Binds the fragment_dining_nearby layout. inflate creates the view tree, and bind resolves the
 * header include, the two RelativeLayout containers and the ProgressBar spinner by id. bind throws
 * a NullPointerException naming the first id it cannot find. On success every field is non-null,
 * and the root is returned as a ConstraintLayout by getRoot.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentDiningNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReuseDiningNearbyHeaderBinding includedHeader;

  @NonNull
  public final RelativeLayout listViewContainer;

  @NonNull
  public final RelativeLayout mapViewContainer;

  /**
   * A ProgressBar here, whereas FragmentDiningNearby2Binding types its spinner as
   * ConstraintLayout, so a view under this id must match this layout's type.
   */
  @NonNull
  public final ProgressBar spinner;

  private FragmentDiningNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReuseDiningNearbyHeaderBinding includedHeader,
      @NonNull RelativeLayout listViewContainer, @NonNull RelativeLayout mapViewContainer,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.listViewContainer = listViewContainer;
    this.mapViewContainer = mapViewContainer;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the root; parent only supplies layout params, and
    // attachToParent triggers the manual addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dining_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningNearbyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The header is checked first, so a layout missing both the header and the spinner reports the
    // header id.
    missingId: {
      id = R.id.includedHeader;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested binding is built before the containers are checked, so an exception raised
      // inside it surfaces before any later missing id.
      ReuseDiningNearbyHeaderBinding binding_includedHeader = ReuseDiningNearbyHeaderBinding.bind(includedHeader);

      id = R.id.listViewContainer;
      RelativeLayout listViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listViewContainer == null) {
        break missingId;
      }

      id = R.id.mapViewContainer;
      RelativeLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // All four children are non-null here; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentDiningNearbyBinding((ConstraintLayout) rootView, binding_includedHeader,
          listViewContainer, mapViewContainer, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
