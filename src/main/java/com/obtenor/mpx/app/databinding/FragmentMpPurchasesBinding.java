/*
 * Binds the fragment_mp_purchases layout. inflate builds the view tree, and bind looks up three
 * required descendants: an empty-state text, a RecyclerView and a spinner. Only when all three
 * exist are they and the ConstraintLayout root stored in an immutable binding. Otherwise bind
 * throws with the missing id's resource name.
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

public final class FragmentMpPurchasesBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noPurchasesText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Only bind constructs this, so each argument has already been checked for null.
   */
  private FragmentMpPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noPurchasesText, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.noPurchasesText = noPurchasesText;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that it returns the layout root, not the parent, for
    // bind to search.
    View root = inflater.inflate(R.layout.fragment_mp_purchases, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpPurchasesBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept in id.
    int id;
    // A failed lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.noPurchasesText;
      // findChildViewById looks through all descendants and returns null when the id is absent; a
      // wrong view class fails the cast on assignment instead.
      TextView noPurchasesText = ViewBindings.findChildViewById(rootView, id);
      if (noPurchasesText == null) {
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

      // Reached only after noPurchasesText, recyclerView and spinner were all found.
      return new FragmentMpPurchasesBinding((ConstraintLayout) rootView, noPurchasesText,
          recyclerView, spinner);
    }
    // The resource name in package:type/entry form makes the exception say which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
