/*
 * Binds the cell_mp_fop_action layout, a ConstraintLayout holding a disclosure image and an offer
 * description label, to typed fields. The inflate overloads create the view and hand it to bind,
 * which requires both children before the private constructor runs.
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

public final class CellMpFopActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discloseImage;

  @NonNull
  public final TextView offerDescriptionLabel;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CellMpFopActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discloseImage, @NonNull TextView offerDescriptionLabel) {
    this.rootView = rootView;
    this.discloseImage = discloseImage;
    this.offerDescriptionLabel = offerDescriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMpFopActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpFopActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is the cell itself; attachToParent is then
    // honoured with an explicit addView.
    View root = inflater.inflate(R.layout.cell_mp_fop_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpFopActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.discloseImage;
      // Lookup order decides which ID is reported: if both children are missing, discloseImage is
      // named.
      ImageView discloseImage = ViewBindings.findChildViewById(rootView, id);
      if (discloseImage == null) {
        break missingId;
      }

      id = R.id.offerDescriptionLabel;
      TextView offerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionLabel == null) {
        break missingId;
      }

      return new CellMpFopActionBinding((ConstraintLayout) rootView, discloseImage,
          offerDescriptionLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
