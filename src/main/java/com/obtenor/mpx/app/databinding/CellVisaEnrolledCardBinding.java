/*
 * Holds typed references to a card cell's root ConstraintLayout and its three children: an image,
 * a number TextView and a second image. inflate builds the tree from the layout resource and
 * passes it to bind. bind looks up each child by ID and returns a holder only when all three
 * exist; otherwise it throws with the missing ID's resource name.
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

public final class CellVisaEnrolledCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView imageView10;

  private CellVisaEnrolledCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView cardNumber, @NonNull ImageView imageView10) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.imageView10 = imageView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVisaEnrolledCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVisaEnrolledCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching happens
    // separately, so the returned root is always the inflated layout's own root.
    View root = inflater.inflate(R.layout.cell_visa_enrolled_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVisaEnrolledCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Lookups run in the order cardImage, cardNumber, imageView10. id is overwritten before each
    // one, so after a break it names exactly the first view that was null.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // If the root passed to bind is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view exception.
      return new CellVisaEnrolledCardBinding((ConstraintLayout) rootView, cardImage, cardNumber,
          imageView10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
