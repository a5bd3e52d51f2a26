/*
 * Wraps the fragment_dining_nearby_map_view layout and gives typed access to its ProgressBar
 * spinner and ViewPager. Inflation goes through bind, which checks spinner and then viewPager and
 * throws a NullPointerException naming the first absent id, so no instance has a null field.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obtenor.mpx.app.R;

public final class FragmentDiningNearbyMapViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDiningNearbyMapViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinner, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningNearbyMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached, and the caller adds getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningNearbyMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root rather than parent; attaching, when
    // requested, happens explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dining_nearby_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningNearbyMapViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The view under this id must be a ViewPager; another type makes this assignment throw
      // ClassCastException instead of reaching the null check.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDiningNearbyMapViewBinding((ConstraintLayout) rootView, spinner, viewPager);
    }
    // id still holds the value set just before the failing lookup, for example R.id.viewPager when
    // spinner was found but viewPager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
