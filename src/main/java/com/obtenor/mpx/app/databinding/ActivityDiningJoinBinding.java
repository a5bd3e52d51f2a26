/*
 * Wraps the dining-join layout, whose one required view is the add-Visa-card button, so screen
 * code can reach that button and the root without lookups. inflate creates the tree and defers to
 * bind. bind fails with an exception naming addVisaCardButton when that button is absent.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_dining_join.
 */
public final class ActivityDiningJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addVisaCardButton;

  private ActivityDiningJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addVisaCardButton) {
    this.rootView = rootView;
    this.addVisaCardButton = addVisaCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root below means a parent, when given, supplies layout
    // parameters even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_dining_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addVisaCardButton;
      Button addVisaCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addVisaCardButton == null) {
        break missingId;
      }

      // With a single required view the block has only one break, so id can only hold
      // R.id.addVisaCardButton when the throw below runs.
      return new ActivityDiningJoinBinding((ConstraintLayout) rootView, addVisaCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
