/*
 * Binds the cell_dining_cuisine_types_list layout: an image and a name label under a
 * ConstraintLayout root become typed fields for a cuisine-type row. inflate creates the view and
 * calls bind, which requires both children and otherwise throws with the missing one's resource
 * name.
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

public final class CellDiningCuisineTypesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discloseImage;

  @NonNull
  public final TextView nameLabel;

  /**
   * Only bind calls this, after checking both children for null.
   */
  private CellDiningCuisineTypesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discloseImage, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.discloseImage = discloseImage;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiningCuisineTypesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningCuisineTypesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false during inflation so the returned view is the layout root;
    // attaching to the parent happens only through addView.
    View root = inflater.inflate(R.layout.cell_dining_cuisine_types_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningCuisineTypesListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // discloseImage is looked up before nameLabel, so if both are missing the error names
    // discloseImage.
    missingId: {
      id = R.id.discloseImage;
      ImageView discloseImage = ViewBindings.findChildViewById(rootView, id);
      if (discloseImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Both children exist at this point; the cast then requires a ConstraintLayout root, or
      // ClassCastException is thrown.
      return new CellDiningCuisineTypesListBinding((ConstraintLayout) rootView, discloseImage,
          nameLabel);
    }
    // id holds whichever lookup failed, turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
