/*
 * Binds the cell_security_question_answer_item layout, whose RelativeLayout root holds one
 * required TextView, answerLabel. inflate creates the view and passes it to bind. bind looks up
 * answerLabel, throws if it is absent, and otherwise wraps the root and the label in a new binding
 * with final fields.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellSecurityQuestionAnswerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerLabel;

  private CellSecurityQuestionAnswerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerLabel) {
    this.rootView = rootView;
    this.answerLabel = answerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSecurityQuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSecurityQuestionAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent only supplies layout params; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.cell_security_question_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSecurityQuestionAnswerItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // With a single lookup, id can only be R.id.answerLabel when the break is taken.
    missingId: {
      id = R.id.answerLabel;
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CellSecurityQuestionAnswerItemBinding((RelativeLayout) rootView, answerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
