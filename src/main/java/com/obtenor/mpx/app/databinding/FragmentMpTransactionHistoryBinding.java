/*
 * Binds the fragment_mp_transaction_history layout. inflate creates the tree, and bind collects
 * eight required descendants from it: an empty-state text, a RecyclerView, a shadow image, a
 * spinner, three header texts and the header row. The views are checked one at a time in a fixed
 * order, and the first one missing stops bind with an exception. A successful call stores every
 * view, with the ConstraintLayout root, in final fields.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentMpTransactionHistoryBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noTransactionsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final ProgressBar spinner;

  /**
   * The three header texts are each found by their own id; bind does not check that they are
   * children of transactionHeaders, only that they exist somewhere under the root.
   */
  @NonNull
  public final TextView transactionHeader1;

  @NonNull
  public final TextView transactionHeader2;

  @NonNull
  public final TextView transactionHeader3;

  /**
   * Row of headers as a LinearLayout; a view with this id but another class fails the cast in
   * bind.
   */
  @NonNull
  public final LinearLayout transactionHeaders;

  /**
   * Private; bind is the only caller and passes views that have all been null-checked, in lookup
   * order.
   */
  private FragmentMpTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noTransactionsText, @NonNull RecyclerView recyclerView,
      @NonNull ImageView shadowImage, @NonNull ProgressBar spinner,
      @NonNull TextView transactionHeader1, @NonNull TextView transactionHeader2,
      @NonNull TextView transactionHeader3, @NonNull LinearLayout transactionHeaders) {
    this.rootView = rootView;
    this.noTransactionsText = noTransactionsText;
    this.recyclerView = recyclerView;
    this.shadowImage = shadowImage;
    this.spinner = spinner;
    this.transactionHeader1 = transactionHeader1;
    this.transactionHeader2 = transactionHeader2;
    this.transactionHeader3 = transactionHeader3;
    this.transactionHeaders = transactionHeaders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment false gives the root fitting layout params but
    // keeps the returned view the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_mp_transaction_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpTransactionHistoryBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept in id.
    int id;
    // Every lookup below sets id before searching, so a break always leaves id set to the view
    // that was missing.
    missingId: {
      id = R.id.noTransactionsText;
      // findChildViewById searches all descendants of rootView and returns null when the id is
      // absent.
      TextView noTransactionsText = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadowImage;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.transactionHeader1;
      // The three header lookups run in order 1, 2, 3; if headers 2 and 3 were both missing, the
      // break at header 2 means only that one is reported.
      TextView transactionHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (transactionHeader1 == null) {
        break missingId;
      }

      id = R.id.transactionHeader2;
      TextView transactionHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (transactionHeader2 == null) {
        break missingId;
      }

      id = R.id.transactionHeader3;
      TextView transactionHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (transactionHeader3 == null) {
        break missingId;
      }

      id = R.id.transactionHeaders;
      // Last lookup; passing it means all eight required views were found.
      LinearLayout transactionHeaders = ViewBindings.findChildViewById(rootView, id);
      if (transactionHeaders == null) {
        break missingId;
      }

      // Builds the binding from the cast root and the eight found views; a root of another class
      // throws ClassCastException here.
      return new FragmentMpTransactionHistoryBinding((ConstraintLayout) rootView, noTransactionsText,
          recyclerView, shadowImage, spinner, transactionHeader1, transactionHeader2,
          transactionHeader3, transactionHeaders);
    }
    // Turns the failing id into its full resource name so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
