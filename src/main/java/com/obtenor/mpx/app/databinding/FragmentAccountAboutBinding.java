/*
 * Binds the fragment_account_about layout, whose ConstraintLayout root holds one required
 * RecyclerView. inflate creates the tree, and bind finds that list and returns a binding, or
 * throws NullPointerException with the missing id's resource name.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentAccountAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null after bind; it is looked up below the root, so it cannot be the root itself.
   */
  @NonNull
  public final RecyclerView aboutRecyclerView;

  private FragmentAccountAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView aboutRecyclerView) {
    this.rootView = rootView;
    this.aboutRecyclerView = aboutRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always sees the layout's own root; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAboutBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.aboutRecyclerView;
      RecyclerView aboutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aboutRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, even when
      // the list was found.
      return new FragmentAccountAboutBinding((ConstraintLayout) rootView, aboutRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
