/*
 * Wraps the cell_dining_enrolled_card_2 layout, whose root is a ConstraintLayout, and exposes its
 * cardImage and cardNumber views as typed fields. Both inflate overloads end in bind, which
 * locates each required child and builds the instance. A view that cannot be found stops binding
 * with a NullPointerException naming its resource.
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

public final class CellDiningEnrolledCard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  private CellDiningEnrolledCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiningEnrolledCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningEnrolledCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters; attaching
    // happens separately below, so the root is added at most once.
    View root = inflater.inflate(R.layout.cell_dining_enrolled_card_2, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this line throws a NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningEnrolledCard2Binding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when both children were found.
      return new CellDiningEnrolledCard2Binding((ConstraintLayout) rootView, cardImage, cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
