/*
 * Binds the fragment_mp_online layout, which needs only a RecyclerView and a spinner beneath a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind checks both
 * ids and then stores the views, or throws with the name of the first id not found.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentMpOnlineBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; the cast in bind rejects roots of any other class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  private FragmentMpOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated without attaching, so the value handed to bind is that root
    // itself.
    View root = inflater.inflate(R.layout.fragment_mp_online, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpOnlineBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept in id.
    int id;
    // Only a break reaches the error path after this block; success returns from within it.
    missingId: {
      id = R.id.recyclerView;
      // A null result means no descendant of rootView carries this id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Both views were found, so the @NonNull fields are met; the root cast can still throw
      // ClassCastException.
      return new FragmentMpOnlineBinding((ConstraintLayout) rootView, recyclerView, spinner);
    }
    // The first missing id, recyclerView before spinner, is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
