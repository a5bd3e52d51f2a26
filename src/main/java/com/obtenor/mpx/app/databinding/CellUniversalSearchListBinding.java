/*
 * Wraps one inflated list cell, holding typed references to its root ConstraintLayout and five
 * child views so callers read them as fields instead of repeating lookups. Either inflate overload
 * builds the view tree from the layout resource and hands its root to bind. bind finds every child
 * by ID in a fixed order and builds the holder only when all five are found. bind can also be
 * called directly on a tree inflated elsewhere, as long as its root is a ConstraintLayout.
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

public final class CellUniversalSearchListBinding implements ViewBinding {
  /**
   * Kept private so the root is reached through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discloseImage;

  @NonNull
  public final TextView earnRateLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView programIconImage;

  private CellUniversalSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discloseImage, @NonNull TextView earnRateLabel,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel,
      @NonNull ImageView programIconImage) {
    this.rootView = rootView;
    this.discloseImage = discloseImage;
    this.earnRateLabel = earnRateLabel;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.programIconImage = programIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUniversalSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root takes no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUniversalSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Any attaching is done by addView below, which means bind receives the cell root
    // either way.
    View root = inflater.inflate(R.layout.cell_universal_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUniversalSearchListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Example: if discloseImage is found but earnRateLabel is not, id still holds
    // R.id.earnRateLabel at the break. The exception then names that view, and the last three
    // lookups never run.
    missingId: {
      id = R.id.discloseImage;
      ImageView discloseImage = ViewBindings.findChildViewById(rootView, id);
      if (discloseImage == null) {
        break missingId;
      }

      id = R.id.earnRateLabel;
      TextView earnRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnRateLabel == null) {
        break missingId;
      }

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

      id = R.id.programIconImage;
      ImageView programIconImage = ViewBindings.findChildViewById(rootView, id);
      if (programIconImage == null) {
        break missingId;
      }

      return new CellUniversalSearchListBinding((ConstraintLayout) rootView, discloseImage,
          earnRateLabel, logoImage, nameLabel, programIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
