/*
 * Binds the fragment_mp_merchant_purchases layout. inflate builds the tree and then calls bind on
 * its root. bind requires an error label, a RecyclerView and a spinner under that root, and then
 * stores them in final fields. If any one of them is missing, bind throws instead of building the
 * object, so a caller either gets a complete binding or an exception.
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

public final class FragmentMpMerchantPurchasesBinding implements ViewBinding {
  /**
   * Top view of the layout, handed back by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  private FragmentMpMerchantPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorLabel, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpMerchantPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpMerchantPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; addView below does the actual
    // attaching, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_mp_merchant_purchases, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpMerchantPurchasesBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept in id.
    int id;
    // Falling out of this block means one lookup failed, and id records which one.
    missingId: {
      id = R.id.errorLabel;
      // A null result means no descendant has this id; a view of a class other than TextView would
      // instead fail the cast on assignment.
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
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

      // Runs only after the error label, list and spinner were all found.
      return new FragmentMpMerchantPurchasesBinding((ConstraintLayout) rootView, errorLabel,
          recyclerView, spinner);
    }
    // getResourceName gives the package:type/entry form, so the message shows the readable id name
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
