/*
 * Binds cell_featured_merchant, whose root is a CardView rather than a ConstraintLayout, to the
 * TextView featuredLabel and the ImageViews logoImage and programIconImage. inflate builds the
 * tree, optionally attaches it and calls bind. bind looks up the three children in order and
 * throws a NullPointerException naming the first that is missing.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellFeaturedMerchantBinding implements ViewBinding {
  /**
   * Typed CardView, matching both the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView featuredLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView programIconImage;

  private CellFeaturedMerchantBinding(@NonNull CardView rootView, @NonNull TextView featuredLabel,
      @NonNull ImageView logoImage, @NonNull ImageView programIconImage) {
    this.rootView = rootView;
    this.featuredLabel = featuredLabel;
    this.logoImage = logoImage;
    this.programIconImage = programIconImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFeaturedMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFeaturedMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here, since attaching happens
    // separately on the next step.
    View root = inflater.inflate(R.layout.cell_featured_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeaturedMerchantBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.featuredLabel;
      TextView featuredLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuredLabel == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.programIconImage;
      ImageView programIconImage = ViewBindings.findChildViewById(rootView, id);
      if (programIconImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; if the root changes type, this throws
      // ClassCastException even when all three children exist.
      return new CellFeaturedMerchantBinding((CardView) rootView, featuredLabel, logoImage,
          programIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
