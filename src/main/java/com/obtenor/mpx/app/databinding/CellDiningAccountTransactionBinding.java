/*
 * Binds the five text labels of the cell_dining_account_transaction layout, under a
 * ConstraintLayout root, to typed fields for a transaction cell. inflate creates the layout and
 * hands its root to bind, and bind looks up each label by id, failing on the first that is
 * missing.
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
 * Every field is a TextView, so a child of another class under any of these ids fails when bind
 * assigns it.
 */
public final class CellDiningAccountTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView rewardLabel;

  @NonNull
  public final TextView statusLabel;

  private CellDiningAccountTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView dateLabel, @NonNull TextView nameLabel,
      @NonNull TextView rewardLabel, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.nameLabel = nameLabel;
    this.rewardLabel = rewardLabel;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiningAccountTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningAccountTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout's own root and not the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.cell_dining_account_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningAccountTransactionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups follow field order: amountLabel, dateLabel, nameLabel, rewardLabel, statusLabel. If
    // dateLabel and statusLabel were both missing, only dateLabel would be reported.
    missingId: {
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

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.rewardLabel;
      TextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // All five labels are known to be non-null here, and the cast requires the root to be a
      // ConstraintLayout.
      return new CellDiningAccountTransactionBinding((ConstraintLayout) rootView, amountLabel,
          dateLabel, nameLabel, rewardLabel, statusLabel);
    }
    // Resolves the failing id to its package:type/entry name so the message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
