/*
 * Gives this screen typed access to addFOPButton, milesContainer, milesDescriptionLabel, a
 * recycler view and textView21. Both inflate overloads finish in bind, the only caller of the
 * private constructor. bind walks the five ids in turn and throws with the first missing one's
 * name, so every field on a returned instance refers to a real view.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_mp_fop.
 */
public final class ActivityMpFopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addFOPButton;

  /**
   * Because this field is typed RelativeLayout, the view under R.id.milesContainer must be that
   * class or a subclass, or bind fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout milesContainer;

  @NonNull
  public final TextView milesDescriptionLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView21;

  /**
   * milesDescriptionLabel and textView21 are both TextViews, so the call in bind must keep them in
   * this parameter order; swapping them would still compile.
   */
  private ActivityMpFopBinding(@NonNull ConstraintLayout rootView, @NonNull Button addFOPButton,
      @NonNull RelativeLayout milesContainer, @NonNull TextView milesDescriptionLabel,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.addFOPButton = addFOPButton;
    this.milesContainer = milesContainer;
    this.milesDescriptionLabel = milesDescriptionLabel;
    this.recyclerView = recyclerView;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpFopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpFopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so bind always receives the
    // layout's root whether or not attachment is requested below.
    View root = inflater.inflate(R.layout.activity_mp_fop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpFopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. With a tree missing recyclerView and textView21, the first three
    // checks succeed, the fourth breaks, and the message names recyclerView.
    missingId: {
      id = R.id.addFOPButton;
      Button addFOPButton = ViewBindings.findChildViewById(rootView, id);
      if (addFOPButton == null) {
        break missingId;
      }

      id = R.id.milesContainer;
      RelativeLayout milesContainer = ViewBindings.findChildViewById(rootView, id);
      if (milesContainer == null) {
        break missingId;
      }

      id = R.id.milesDescriptionLabel;
      TextView milesDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (milesDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // textView21 is checked last, so it is reported only when the four earlier views are all
      // present.
      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null views, which is what the
      // constructor's annotations rely on.
      return new ActivityMpFopBinding((ConstraintLayout) rootView, addFOPButton, milesContainer,
          milesDescriptionLabel, recyclerView, textView21);
    }
    // id is never unset here: it always holds one of the five R.id values checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
