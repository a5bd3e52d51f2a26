/*
 * Holds direct references to the views of the cell_program_list layout so callers can reach them
 * without repeated lookups. An instance is made only through bind, either directly on an already
 * inflated view or through inflate, which inflates the layout and then binds it. bind looks up
 * each required child by id in a fixed order and fails on the first one that is absent. On success
 * all references go into final fields through the private constructor. The root must be a
 * ConstraintLayout, and it doubles as itemCell.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Each public field is final and set from a view that bind has already checked, so a binding never
 * holds a partial set of views.
 */
public final class CellProgramListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ImageView disclosureIcon;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final TextView instructionLabel;

  /**
   * Not looked up by id: bind fills it with the root view itself, so itemCell and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout itemCell;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView offerDescriptionLabel;

  @NonNull
  public final ProgressBar spinner;

  private CellProgramListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomLabel,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout detailContainer,
      @NonNull ImageView disclosureIcon, @NonNull ImageView distanceIcon,
      @NonNull TextView instructionLabel, @NonNull ConstraintLayout itemCell,
      @NonNull RelativeLayout loading, @NonNull ImageView logoImage,
      @NonNull TextView offerDescriptionLabel, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.bottomLabel = bottomLabel;
    this.contentContainer = contentContainer;
    this.detailContainer = detailContainer;
    this.disclosureIcon = disclosureIcon;
    this.distanceIcon = distanceIcon;
    this.instructionLabel = instructionLabel;
    this.itemCell = itemCell;
    this.loading = loading;
    this.logoImage = logoImage;
    this.offerDescriptionLabel = offerDescriptionLabel;
    this.spinner = spinner;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the bound hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add it somewhere.
   */
  @NonNull
  public static CellProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; parent still
    // serves to build layout params for the root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.cell_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout holding views with all the ids checked below; a
   * root of another type makes the casts throw ClassCastException.
   */
  @NonNull
  public static CellProgramListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Example: if bottomLabel and contentContainer are found but detailContainer is not, id still
    // holds R.id.detailContainer at the break, so that name is reported and the later views are
    // not checked.
    missingId: {
      id = R.id.bottomLabel;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.disclosureIcon;
      ImageView disclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIcon == null) {
        break missingId;
      }

      id = R.id.distanceIcon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.instructionLabel;
      TextView instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check; the cast relies on the same
      // ConstraintLayout assumption as the constructor argument below.
      ConstraintLayout itemCell = (ConstraintLayout) rootView;

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.offerDescriptionLabel;
      TextView offerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new CellProgramListBinding((ConstraintLayout) rootView, bottomLabel, contentContainer,
          detailContainer, disclosureIcon, distanceIcon, instructionLabel, itemCell, loading,
          logoImage, offerDescriptionLabel, spinner);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message, and the NullPointerException reports the layout mismatch to the
    // caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
