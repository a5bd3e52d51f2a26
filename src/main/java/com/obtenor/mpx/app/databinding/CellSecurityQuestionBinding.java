/*
 * Binds the cell_security_question layout: a RelativeLayout root with two TextViews, answerLabel
 * and questionLabel, and an ImageView named arrow. inflate builds the view tree and hands its root
 * to bind. bind looks the three children up in the order answerLabel, arrow, questionLabel and
 * stops at the first one missing. Only a fully resolved set reaches the private constructor, so
 * every field of a returned binding is non-null.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellSecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView questionLabel;

  private CellSecurityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerLabel, @NonNull ImageView arrow, @NonNull TextView questionLabel) {
    this.rootView = rootView;
    this.answerLabel = answerLabel;
    this.arrow = arrow;
    this.questionLabel = questionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets parent give the root its layout params
    // even when nothing is attached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSecurityQuestionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Example: if answerLabel is found but arrow is not, the break leaves id at R.id.arrow and
    // questionLabel is never looked up.
    missingId: {
      id = R.id.answerLabel;
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new CellSecurityQuestionBinding((RelativeLayout) rootView, answerLabel, arrow,
          questionLabel);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
