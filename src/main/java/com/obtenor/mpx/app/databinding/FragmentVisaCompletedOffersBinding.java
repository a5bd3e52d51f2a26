/*
 * Binds a layout with three text labels, a RecyclerView and a ProgressBar under a ConstraintLayout
 * root, and exposes each of these children as a final field. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id and stops at the first one that
 * is absent. The instance is constructed only when every child was found, so a binding always
 * refers to one complete view tree and callers never see a null field.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentVisaCompletedOffersBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the supplied root to that
   * type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfoLabel;

  @NonNull
  public final TextView disclaimerFooterLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView statusLabel;

  /**
   * Only bind calls this, and only after all five lookups returned non-null views, so every field
   * is set to a real child of rootView.
   */
  private FragmentVisaCompletedOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoLabel, @NonNull TextView disclaimerFooterLabel,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner,
      @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.additionalInfoLabel = additionalInfoLabel;
    this.disclaimerFooterLabel = disclaimerFooterLabel;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisaCompletedOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so the caller must
    // attach the tree through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaCompletedOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate makes it return the layout's own root rather than parent, while
    // parent still supplies the layout params. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_visa_completed_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaCompletedOffersBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup leaves this block at the first null and skips the constructor, so the ids after
    // it are never checked. For example, if both spinner and statusLabel are absent, id still
    // holds the spinner id on exit, and only that view is named in the error.
    missingId: {
      id = R.id.additionalInfoLabel;
      TextView additionalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLabel == null) {
        break missingId;
      }

      id = R.id.disclaimerFooterLabel;
      TextView disclaimerFooterLabel = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerFooterLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if every
      // child was found.
      return new FragmentVisaCompletedOffersBinding((ConstraintLayout) rootView,
          additionalInfoLabel, disclaimerFooterLabel, recyclerView, spinner, statusLabel);
    }
    // getResourceName converts the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
