/*
 * Gives the activity_test_2 layout typed access to five views: top and bottom labels, encrypt and
 * decrypt buttons, and a log label. inflate builds the tree from the layout resource and passes
 * the root to bind. bind looks each view up in a fixed order and returns a holder with final
 * fields, or throws for the first id it does not find.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final Button decryptButton;

  @NonNull
  public final Button encryptButton;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView topText;

  private ActivityTest2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomText,
      @NonNull Button decryptButton, @NonNull Button encryptButton, @NonNull TextView logText,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.decryptButton = decryptButton;
    this.encryptButton = encryptButton;
    this.logText = logText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the same root when
    // asked, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_test_2, parent, false);
    // When true, this needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run bottomText, decryptButton, encryptButton, logText, topText; if decryptButton
      // and topText are both missing, the break occurs at decryptButton and only that id is
      // reported.
      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.decryptButton;
      Button decryptButton = ViewBindings.findChildViewById(rootView, id);
      if (decryptButton == null) {
        break missingId;
      }

      id = R.id.encryptButton;
      Button encryptButton = ViewBindings.findChildViewById(rootView, id);
      if (encryptButton == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Every lookup passed; the root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTest2Binding((ConstraintLayout) rootView, bottomText, decryptButton,
          encryptButton, logText, topText);
    }
    // id still holds the value assigned just before the failing lookup, which getResourceName maps
    // to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
