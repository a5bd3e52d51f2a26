/*
 * Holds typed references to a dialog layout's root LinearLayout, its description TextView and its
 * okay Button. Either inflate overload builds the tree from the layout resource and hands it to
 * bind. bind finds both children by ID and throws NullPointerException naming the first one that
 * is absent.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class DialogContactMpShoppingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final Button okayButton;

  private DialogContactMpShoppingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionLabel, @NonNull Button okayButton) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactMpShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactMpShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // parameters. This method still controls whether and when addView runs.
    View root = inflater.inflate(R.layout.dialog_contact_mp_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactMpShoppingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // Reached only when descriptionLabel was found; a missing description stops the checks
      // before the button is looked up.
      id = R.id.okayButton;
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or this cast throws.
      return new DialogContactMpShoppingBinding((LinearLayout) rootView, descriptionLabel,
          okayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
