/*
 * Binds cell_security_questions_list_item, a RelativeLayout root with an ImageView named arrow and
 * a TextView named questionLabel. inflate creates the views and delegates to bind. bind resolves
 * arrow and then questionLabel, and throws a NullPointerException naming the first id it cannot
 * find. Only when both are found does the private constructor store them, together with the root,
 * in final fields.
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

public final class CellSecurityQuestionsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView questionLabel;

  private CellSecurityQuestionsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView questionLabel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.questionLabel = questionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSecurityQuestionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSecurityQuestionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; the root is attached by the
    // addView below only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_security_questions_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSecurityQuestionsListItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // arrow is checked before questionLabel, so when both are missing the message names arrow.
    missingId: {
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

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new CellSecurityQuestionsListItemBinding((RelativeLayout) rootView, arrow,
          questionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
