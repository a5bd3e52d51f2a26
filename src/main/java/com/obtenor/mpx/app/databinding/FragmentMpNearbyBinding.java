/*
 * Binds the fragment_mp_nearby layout. inflate turns that layout into a view tree, and bind
 * fetches six required descendants from it. These are an alert container with its text, a message
 * text, a RecyclerView, a spinner and a plain view bar. All of them must be present, and the root
 * must be a ConstraintLayout. The resulting binding holds fixed references that callers read
 * directly or through getRoot.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentMpNearbyBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; its ConstraintLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LinearLayout holding the alert; alertMessageText is looked up separately, and bind does not
   * check that the text sits inside this container.
   */
  @NonNull
  public final LinearLayout alertMessageContainer;

  @NonNull
  public final TextView alertMessageText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Typed only as View, so any view class with this id passes the cast in bind.
   */
  @NonNull
  public final View topRoundedBar;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentMpNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertMessageContainer, @NonNull TextView alertMessageText,
      @NonNull TextView messageText, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar spinner, @NonNull View topRoundedBar) {
    this.rootView = rootView;
    this.alertMessageContainer = alertMessageContainer;
    this.alertMessageText = alertMessageText;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.topRoundedBar = topRoundedBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root; when requested, attaching follows as
    // a separate step.
    View root = inflater.inflate(R.layout.fragment_mp_nearby, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpNearbyBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept in id.
    int id;
    // The block is left by break only on a failed lookup; otherwise it ends in the return below.
    missingId: {
      id = R.id.alertMessageContainer;
      // The search covers all descendants of rootView, not only direct children, and yields null
      // when the id is absent.
      LinearLayout alertMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageContainer == null) {
        break missingId;
      }

      id = R.id.alertMessageText;
      TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      id = R.id.topRoundedBar;
      // Any view class is accepted here, so this lookup can fail only when the id itself is
      // absent.
      View topRoundedBar = ViewBindings.findChildViewById(rootView, id);
      if (topRoundedBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails for a root that is not a
      // ConstraintLayout.
      return new FragmentMpNearbyBinding((ConstraintLayout) rootView, alertMessageContainer,
          alertMessageText, messageText, recyclerView, spinner, topRoundedBar);
    }
    // Reports only the first id missing in lookup order; for example, if alertMessageText and
    // spinner were both absent, only alertMessageText would appear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
