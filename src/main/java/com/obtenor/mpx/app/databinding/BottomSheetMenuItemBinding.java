/*
 * Binds a ConstraintLayout-rooted layout with an iconImage ImageView and a titleLable TextView.
 * inflate creates the tree and passes it to bind. bind looks up iconImage and then titleLable, and
 * throws at the first missing one. A returned binding always has both fields set to views inside
 * its root.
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
 * Binding for R.layout.bottom_sheet_menu_item.
 */
public final class BottomSheetMenuItemBinding implements ViewBinding {
  /**
   * Private; available only through getRoot, which keeps the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleLable;

  private BottomSheetMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleLable) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleLable = titleLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached and uses only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens during inflation; a non-null parent only informs the layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_menu_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // iconImage is checked before titleLable. Each break leaves id set to the view that failed,
    // and any later lookup is skipped.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleLable;
      TextView titleLable = ViewBindings.findChildViewById(rootView, id);
      if (titleLable == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new BottomSheetMenuItemBinding((ConstraintLayout) rootView, iconImage, titleLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a missing titleLable with iconImage present produces a message naming titleLable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
