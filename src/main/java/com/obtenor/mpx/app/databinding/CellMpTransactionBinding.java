/*
 * Binds the cell_mp_transaction layout, a ConstraintLayout with five text labels for amount, date,
 * earned, name and status, to public fields. inflate builds the view and calls bind, which looks
 * the labels up in that order and constructs the binding only when none is missing.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Each field is non-null once constructed because bind rejects a null lookup before calling the
 * private constructor.
 */
public final class CellMpTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView earnedLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView statusLabel;

  private CellMpTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView dateLabel, @NonNull TextView earnedLabel,
      @NonNull TextView nameLabel, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.earnedLabel = earnedLabel;
    this.nameLabel = nameLabel;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMpTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the cell's root even when a parent is passed, because attachToRoot is
    // false; the parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.cell_mp_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpTransactionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      // If amountLabel is absent, the block exits at once and later labels are never looked up.
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.earnedLabel;
      TextView earnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnedLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The root is cast only now, after the five lookups; a different root type raises
      // ClassCastException.
      return new CellMpTransactionBinding((ConstraintLayout) rootView, amountLabel, dateLabel,
          earnedLabel, nameLabel, statusLabel);
    }
    // Resource names have the form package:id/entry, so a missing statusLabel is reported by its
    // statusLabel entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
