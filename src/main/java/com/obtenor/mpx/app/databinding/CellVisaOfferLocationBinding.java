/*
 * Binds a location cell layout, holding typed references to four TextViews, an ImageView and the
 * root ConstraintLayout. The root is also exposed a second time as container. inflate reads the
 * layout resource and passes the result to bind. bind checks each child ID in order and builds the
 * holder only when all five children exist; otherwise it throws NullPointerException carrying the
 * resource name of the first missing ID.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellVisaOfferLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address1Label;

  @NonNull
  public final TextView address2Label;

  /**
   * Same object as the root returned by getRoot. It is not looked up by ID, so it can never be the
   * cause of a missing-view failure.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView milesText;

  private CellVisaOfferLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address1Label, @NonNull TextView address2Label,
      @NonNull ConstraintLayout container, @NonNull TextView distanceLabel,
      @NonNull ImageView imageView2, @NonNull TextView milesText) {
    this.rootView = rootView;
    this.address1Label = address1Label;
    this.address2Label = address2Label;
    this.container = container;
    this.distanceLabel = distanceLabel;
    this.imageView2 = imageView2;
    this.milesText = milesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVisaOfferLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVisaOfferLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_visa_offer_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVisaOfferLocationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.address1Label;
      TextView address1Label = ViewBindings.findChildViewById(rootView, id);
      if (address1Label == null) {
        break missingId;
      }

      id = R.id.address2Label;
      TextView address2Label = ViewBindings.findChildViewById(rootView, id);
      if (address2Label == null) {
        break missingId;
      }

      // Filled by casting the root itself, with no ID lookup and no null check, so container and
      // the root are one view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Example: if both address labels exist but distanceLabel does not, the break leaves id as
      // R.id.distanceLabel. The thrown message then ends with that view's resource name, and
      // imageView2 and milesText are never looked up.
      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.milesText;
      TextView milesText = ViewBindings.findChildViewById(rootView, id);
      if (milesText == null) {
        break missingId;
      }

      return new CellVisaOfferLocationBinding((ConstraintLayout) rootView, address1Label,
          address2Label, container, distanceLabel, imageView2, milesText);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message points at one
    // specific layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
