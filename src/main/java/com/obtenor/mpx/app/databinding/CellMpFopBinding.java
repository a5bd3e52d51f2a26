/*
 * Binds the cell_mp_fop layout, a ConstraintLayout with four labels and an icon, to public fields.
 * Inflation always goes through bind, which checks the five required children in field order. It
 * constructs the binding only when all of them are present, and otherwise throws a
 * NullPointerException that names the first absent ID.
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

/**
 * The public fields are final and set once in the constructor, so a binding keeps pointing at the
 * views it was built from.
 */
public final class CellMpFopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView defaultCardLabel;

  @NonNull
  public final TextView expirationLabel;

  @NonNull
  public final TextView fopLabel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView last4Label;

  private CellMpFopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultCardLabel, @NonNull TextView expirationLabel,
      @NonNull TextView fopLabel, @NonNull ImageView iconImage, @NonNull TextView last4Label) {
    this.rootView = rootView;
    this.defaultCardLabel = defaultCardLabel;
    this.expirationLabel = expirationLabel;
    this.fopLabel = fopLabel;
    this.iconImage = iconImage;
    this.last4Label = last4Label;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMpFopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpFopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_mp_fop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpFopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    // The labelled block lets any failed lookup skip straight past the return to the throw below,
    // with id left at the failing lookup.
    missingId: {
      id = R.id.defaultCardLabel;
      TextView defaultCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultCardLabel == null) {
        break missingId;
      }

      id = R.id.expirationLabel;
      TextView expirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationLabel == null) {
        break missingId;
      }

      id = R.id.fopLabel;
      TextView fopLabel = ViewBindings.findChildViewById(rootView, id);
      if (fopLabel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the four earlier views are all found.
      id = R.id.last4Label;
      TextView last4Label = ViewBindings.findChildViewById(rootView, id);
      if (last4Label == null) {
        break missingId;
      }

      return new CellMpFopBinding((ConstraintLayout) rootView, defaultCardLabel, expirationLabel,
          fopLabel, iconImage, last4Label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
