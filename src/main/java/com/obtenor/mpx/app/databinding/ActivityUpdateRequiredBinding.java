/*
 * Binds the activity_update_required layout to typed fields: one image, two text views and an
 * update button under a ConstraintLayout root. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks each child up by id and either returns a filled-in instance or
 * throws for the first absent view. The constructor is private and bind calls it only after every
 * lookup succeeds, so no field of a returned instance is null.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityUpdateRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final Button updateButton;

  private ActivityUpdateRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull TextView textView11, @NonNull TextView textView18,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.textView11 = textView11;
    this.textView18 = textView18;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the view stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false returns the layout's own root rather than
    // parent, yet still gives it LayoutParams from parent; addView then attaches it by hand.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_update_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateRequiredBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new ActivityUpdateRequiredBinding((ConstraintLayout) rootView, imageView14, textView11,
          textView18, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
