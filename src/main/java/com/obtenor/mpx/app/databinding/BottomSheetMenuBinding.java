/*
 * Binds a ConstraintLayout-rooted layout with a cancelButton, a RecyclerView and a titleLabel
 * TextView. Each inflate overload builds the tree and delegates to bind. bind resolves the three
 * children in field order and throws on the first one absent. Callers get a binding with every
 * view non-null, plus the container through getRoot.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.bottom_sheet_menu.
 */
public final class BottomSheetMenuBinding implements ViewBinding {
  /**
   * Private and final; getRoot is its only accessor, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleLabel;

  private BottomSheetMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout params, and the addView
    // below attaches on request.
    View root = inflater.inflate(R.layout.bottom_sheet_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    // The order is cancelButton, recyclerView, titleLabel. A break carries the id of the first
    // view not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // All three children were found at this point. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BottomSheetMenuBinding((ConstraintLayout) rootView, cancelButton, recyclerView,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if titleLabel is the only missing child, both earlier lookups pass and the message
    // names titleLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
