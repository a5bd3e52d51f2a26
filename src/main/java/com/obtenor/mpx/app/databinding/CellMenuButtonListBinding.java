/*
 * Binds cell_menu_button_list, a ConstraintLayout cell, to its logoImage and nameLabel views.
 * Either inflate overload inflates the layout without attaching it, adds it to the parent only
 * when asked, and returns the result of bind. bind resolves both children and throws a
 * NullPointerException naming the first one missing.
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

public final class CellMenuButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  private CellMenuButtonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMenuButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMenuButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_menu_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMenuButtonListBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views, so neither public field is ever
      // null.
      return new CellMenuButtonListBinding((ConstraintLayout) rootView, logoImage, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a resource exception, so callers catching
    // failures from bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
