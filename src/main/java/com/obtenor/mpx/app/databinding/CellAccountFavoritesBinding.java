/*
 * Builds and holds the views of the cell_account_favorites layout. The tree is inflated, then bind
 * looks up two ImageViews and a TextView and packs them with the ConstraintLayout root into a
 * holder whose fields never change. bind can also be called on its own for a view inflated
 * elsewhere, as long as that view carries the same ids.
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
 * Binding for R.layout.cell_account_favorites.
 */
public final class CellAccountFavoritesBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView programIconImage;

  private CellAccountFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView nameLabel,
      @NonNull ImageView programIconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameLabel = nameLabel;
    this.programIconImage = programIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAccountFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAccountFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, before bind validates the children. A
    // failed lookup therefore leaves the view already in the parent.
    View root = inflater.inflate(R.layout.cell_account_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAccountFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. For example, if iconImage and nameLabel are found but
    // programIconImage is not, the break leaves id equal to R.id.programIconImage, and the
    // exception names that view.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.programIconImage;
      ImageView programIconImage = ViewBindings.findChildViewById(rootView, id);
      if (programIconImage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every public field holds a non-null view.
      return new CellAccountFavoritesBinding((ConstraintLayout) rootView, iconImage, nameLabel,
          programIconImage);
    }
    // Only the first missing view is reported, even if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
