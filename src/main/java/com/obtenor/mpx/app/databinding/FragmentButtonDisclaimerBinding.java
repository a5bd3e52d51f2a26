/*
 * Binds the disclaimer layout, rooted at a ConstraintLayout, exposing three text labels, a
 * CheckBox, cancel and continue buttons, and an inner ConstraintLayout. Every instance comes from
 * bind, either called directly on an existing view or reached through inflate. bind throws unless
 * all seven child views are found. The instance keeps no state beyond these final references into
 * the view tree.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentButtonDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyLabel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView headerLabel;

  /**
   * Looked up beneath the root by its own id, so it is a different container from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView termsLabel;

  /**
   * Private so that only bind, after all seven lookups succeed, can create an instance.
   */
  private FragmentButtonDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyLabel, @NonNull Button cancelButton, @NonNull CheckBox checkbox,
      @NonNull Button continueButton, @NonNull TextView headerLabel,
      @NonNull ConstraintLayout mainContainer, @NonNull TextView termsLabel) {
    this.rootView = rootView;
    this.bodyLabel = bodyLabel;
    this.cancelButton = cancelButton;
    this.checkbox = checkbox;
    this.continueButton = continueButton;
    this.headerLabel = headerLabel;
    this.mainContainer = mainContainer;
    this.termsLabel = termsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without parent layout params; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attachment is done explicitly below, so the
    // method returns the inflated root and not parent. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_button_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in alphabetical field order; a layout missing several views
   * reports whichever comes first in this order.
   */
  @NonNull
  public static FragmentButtonDisclaimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.bodyLabel;
      TextView bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      // Declaring the type as ConstraintLayout means a view with this id of another class throws
      // ClassCastException rather than breaking out.
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout for the cast to succeed.
      return new FragmentButtonDisclaimerBinding((ConstraintLayout) rootView, bodyLabel,
          cancelButton, checkbox, continueButton, headerLabel, mainContainer, termsLabel);
    }
    // Example: with bodyLabel present but cancelButton absent, id is R.id.cancelButton here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
