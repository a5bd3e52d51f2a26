/*
 * Gives typed access to the views of the fragment_mp_merchant_info layout. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up thirteen required child views
 * by id and passes them, with the root, to the private constructor. The root must be a
 * ConstraintLayout and every id must be found under it, or bind throws before any instance exists.
 * As a result, every field of a returned object is set, and none of them changes after
 * construction.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentMpMerchantInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts it to ConstraintLayout, so
   * a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView cityStateLabel;

  @NonNull
  public final ScrollView descriptionLabelContainer;

  @NonNull
  public final ImageView directionsButton;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView instructionLabel;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final ImageView mapPinIcon;

  @NonNull
  public final TextView miLabel;

  @NonNull
  public final TextView nearestLocationHeader;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Reached only from bind, after all thirteen views have been checked for null; the parameters
   * follow the same order as the lookups.
   */
  private FragmentMpMerchantInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressLabel, @NonNull ImageView callButton,
      @NonNull TextView cityStateLabel, @NonNull ScrollView descriptionLabelContainer,
      @NonNull ImageView directionsButton, @NonNull TextView distanceLabel,
      @NonNull TextView instructionLabel, @NonNull ConstraintLayout mapContainer,
      @NonNull ImageView mapPinIcon, @NonNull TextView miLabel,
      @NonNull TextView nearestLocationHeader, @NonNull TextView phoneLabel,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.callButton = callButton;
    this.cityStateLabel = cityStateLabel;
    this.descriptionLabelContainer = descriptionLabelContainer;
    this.directionsButton = directionsButton;
    this.distanceLabel = distanceLabel;
    this.instructionLabel = instructionLabel;
    this.mapContainer = mapContainer;
    this.mapPinIcon = mapPinIcon;
    this.miLabel = miLabel;
    this.nearestLocationHeader = nearestLocationHeader;
    this.phoneLabel = phoneLabel;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpMerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params for any
    // container, and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params that fit that parent, but
    // attachment is left false because attaching inside inflate would return the parent rather
    // than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_mp_merchant_info, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpMerchantInfoBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept in id.
    int id;
    // A labeled block used as a forward jump: success returns from inside it, so control reaches
    // the code after it only through a break.
    missingId: {
      id = R.id.addressLabel;
      // findChildViewById searches the descendants of rootView and gives null when no view has the
      // id; the assignment casts the result, so a view with the right id but another class throws
      // ClassCastException instead.
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if both callButton and spinner were absent, the break here
      // ends the search and only callButton is reported.
      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cityStateLabel;
      TextView cityStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityStateLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabelContainer;
      ScrollView descriptionLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabelContainer == null) {
        break missingId;
      }

      id = R.id.directionsButton;
      ImageView directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.instructionLabel;
      TextView instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapPinIcon;
      ImageView mapPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPinIcon == null) {
        break missingId;
      }

      id = R.id.miLabel;
      TextView miLabel = ViewBindings.findChildViewById(rootView, id);
      if (miLabel == null) {
        break missingId;
      }

      id = R.id.nearestLocationHeader;
      TextView nearestLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (nearestLocationHeader == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new FragmentMpMerchantInfoBinding((ConstraintLayout) rootView, addressLabel,
          callButton, cityStateLabel, descriptionLabelContainer, directionsButton, distanceLabel,
          instructionLabel, mapContainer, mapPinIcon, miLabel, nearestLocationHeader, phoneLabel,
          spinner);
    }
    // Converts the last id tried into its full resource name of the form package:type/entry, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so no caller receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
