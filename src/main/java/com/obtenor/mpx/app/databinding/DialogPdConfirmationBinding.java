/*
 * Binds a confirmation dialog layout whose root is a RelativeLayout. It holds two TextViews for
 * title and message, an EditText, and the root again as layoutRoot. inflate builds the tree from
 * the layout resource, and bind resolves the three child IDs in order. The holder is built only
 * after every child is found; otherwise bind throws NullPointerException with the first missing
 * ID's resource name.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class DialogPdConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogPurchaseConfirmationMessage;

  @NonNull
  public final TextView dialogPurchaseConfirmationTitle;

  /**
   * Same instance as the root from getRoot, filled by casting rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final EditText pdEditText;

  private DialogPdConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogPurchaseConfirmationMessage,
      @NonNull TextView dialogPurchaseConfirmationTitle, @NonNull RelativeLayout layoutRoot,
      @NonNull EditText pdEditText) {
    this.rootView = rootView;
    this.dialogPurchaseConfirmationMessage = dialogPurchaseConfirmationMessage;
    this.dialogPurchaseConfirmationTitle = dialogPurchaseConfirmationTitle;
    this.layoutRoot = layoutRoot;
    this.pdEditText = pdEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pd_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The message view is looked up before the title, so when both are absent the exception
      // names the message ID.
      id = R.id.dialog_purchase_confirmation_message;
      TextView dialogPurchaseConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_confirmation_title;
      TextView dialogPurchaseConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseConfirmationTitle == null) {
        break missingId;
      }

      // The root is simply cast, not searched for, so only the three child lookups can break out
      // of the block.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.pdEditText;
      EditText pdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pdEditText == null) {
        break missingId;
      }

      // The root is cast twice, once for layoutRoot and once for the root field, so both fields
      // hold one RelativeLayout.
      return new DialogPdConfirmationBinding((RelativeLayout) rootView,
          dialogPurchaseConfirmationMessage, dialogPurchaseConfirmationTitle, layoutRoot,
          pdEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
