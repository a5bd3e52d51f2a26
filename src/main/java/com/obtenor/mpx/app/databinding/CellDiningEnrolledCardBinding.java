/*
 * Binds the cell_dining_enrolled_card layout to three typed child views under a ConstraintLayout
 * root: two ImageViews, cardImage and imageView10, and the TextView cardNumber. inflate creates
 * the view tree without attaching it, optionally adds it to the parent, and passes it to bind.
 * bind resolves the children in a fixed order and constructs the binding. The first child that
 * cannot be found ends binding with a NullPointerException naming that ID.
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

public final class CellDiningEnrolledCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView imageView10;

  private CellDiningEnrolledCardBinding(@NonNull ConstraintLayout rootView,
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
  public static CellDiningEnrolledCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningEnrolledCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dining_enrolled_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningEnrolledCardBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order cardImage, cardNumber, imageView10, and only the first missing one
    // is reported; a layout lacking two of them fails on the earlier ID, and the later one
    // surfaces only after that is fixed.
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

      return new CellDiningEnrolledCardBinding((ConstraintLayout) rootView, cardImage, cardNumber,
          imageView10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
