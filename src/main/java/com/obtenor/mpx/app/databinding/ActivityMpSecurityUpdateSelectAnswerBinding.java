/*
 * Holds the views of a layout with a questionLabel TextView and a RecyclerView under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind resolves each
 * child in turn and throws at the first one that is missing, so a returned binding never carries
 * null fields. Callers get the root from getRoot, typically to use it as the screen's content.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_mp_security_update_select_answer.
 */
public final class ActivityMpSecurityUpdateSelectAnswerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMpSecurityUpdateSelectAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionLabel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.questionLabel = questionLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpSecurityUpdateSelectAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: there is no parent, so nothing is attached and no container layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpSecurityUpdateSelectAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; a non-null parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_mp_security_update_select_answer, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpSecurityUpdateSelectAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one, so a break leaves id
    // naming exactly the view that failed.
    missingId: {
      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityMpSecurityUpdateSelectAnswerBinding((ConstraintLayout) rootView,
          questionLabel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if questionLabel is found but recyclerView is not, id was already overwritten with
    // R.id.recyclerView, so the message names recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
