/*
 * Binds the cell_contact_item layout: it looks up an image and a name label under a
 * ConstraintLayout root and keeps them as fields. inflate builds the view and calls bind, and bind
 * throws with the missing view's resource name if either child is absent.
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

public final class CellContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discloseImage;

  @NonNull
  public final TextView nameLabel;

  /**
   * Private so that bind, which checks both children first, is the only way to create an instance.
   */
  private CellContactItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CellContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so addView below is the only place it joins the
    // parent.
    View root = inflater.inflate(R.layout.cell_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContactItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // discloseImage is checked first, so if both children are missing the error names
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

      // Reaching this line means both lookups succeeded; the cast then requires a ConstraintLayout
      // root.
      return new CellContactItemBinding((ConstraintLayout) rootView, discloseImage, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
