/*
 * Binds cell_mp_catalog, a ConstraintLayout cell with two required children: the ImageView
 * discloseImage and the TextView nameLabel. inflate creates the view tree and optionally attaches
 * it before calling bind. bind resolves both children in order and either returns a complete
 * binding or throws a NullPointerException carrying the missing ID's resource name.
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

public final class CellMpCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discloseImage;

  @NonNull
  public final TextView nameLabel;

  private CellMpCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discloseImage, @NonNull TextView nameLabel) {
    // Fields are set once here and are final, so a binding keeps pointing at these views for its
    // lifetime; binding a different view tree requires a new call to bind.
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
  public static CellMpCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_mp_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpCatalogBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.discloseImage;
      // Assigned to ImageView, so a view of another type with this ID throws ClassCastException
      // instead of reaching the break.
      ImageView discloseImage = ViewBindings.findChildViewById(rootView, id);
      if (discloseImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      return new CellMpCatalogBinding((ConstraintLayout) rootView, discloseImage, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
