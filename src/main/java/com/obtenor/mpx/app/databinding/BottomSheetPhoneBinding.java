/*
 * Binds a ConstraintLayout-rooted layout with an addButton and a RecyclerView. Both inflate
 * overloads end in bind, which resolves addButton and then recyclerView. bind throws on the first
 * missing view, so a binding is returned only when both exist. The public final fields give direct
 * access, and getRoot supplies the container.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.bottom_sheet_phone.
 */
public final class BottomSheetPhoneBinding implements ViewBinding {
  /**
   * Private; read it through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root is returned unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False prevents attaching during inflation; the parent, if non-null, only contributes layout
    // params.
    View root = inflater.inflate(R.layout.bottom_sheet_phone, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the resource id of the
    // first missing view, addButton or recyclerView.
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both views are found here. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new BottomSheetPhoneBinding((ConstraintLayout) rootView, addButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if addButton is missing, the method stops at the first lookup and the message names
    // addButton, even when recyclerView is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
