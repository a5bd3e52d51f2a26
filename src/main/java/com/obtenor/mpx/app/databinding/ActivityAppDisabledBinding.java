/*
 * Binds the app-disabled screen: an image, two text views and a try-again button on a
 * ConstraintLayout root. inflate builds the tree from activity_app_disabled and hands the root to
 * bind. bind checks the four children in declaration order and either constructs the binding or
 * throws naming the first missing id.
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

public final class ActivityAppDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names match the ids looked up in bind (R.id.imageView14, R.id.textView11,
   * R.id.textView18), so changing an id in the layout means changing the matching reference there.
   */
  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final Button tryAgainButton;

  private ActivityAppDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull TextView textView11, @NonNull TextView textView18,
      @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.textView11 = textView11;
    this.textView18 = textView18;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params on the root.
    // Attachment, if requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDisabledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      // tryAgainButton is checked last. If it alone is missing, the three earlier lookups succeed
      // and the exception names the resource of R.id.tryAgainButton.
      id = R.id.tryAgainButton;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityAppDisabledBinding((ConstraintLayout) rootView, imageView14, textView11,
          textView18, tryAgainButton);
    }
    // The resource name of the failed id becomes the message of a NullPointerException.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
