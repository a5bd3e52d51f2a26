/*
 * Binds a ConstraintLayout-rooted layout that has two TextViews and a Button, and exposes each of
 * them as a final field. The inflate overloads produce the tree and call bind. bind finds the
 * three children by id in a fixed order and constructs the binding only when all of them are
 * present, and otherwise it throws and names the first one missing. Click handling and text
 * updates are left to callers, who work through the fields.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentVisaOfferOnlineBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Button openLinkButton;

  @NonNull
  public final TextView urlLabel;

  /**
   * Private, so instances come only from bind, and bind calls it only once every child view has
   * been found.
   */
  private FragmentVisaOfferOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameLabel, @NonNull Button openLinkButton, @NonNull TextView urlLabel) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.openLinkButton = openLinkButton;
    this.urlLabel = urlLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisaOfferOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaOfferOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot false makes inflate return the layout root, and addView attaches it
    // only on request. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_visa_offer_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaOfferOnlineBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out with id naming that view. If openLinkButton is missing,
    // urlLabel is not checked.
    missingId: {
      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.openLinkButton;
      Button openLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (openLinkButton == null) {
        break missingId;
      }

      id = R.id.urlLabel;
      TextView urlLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlLabel == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout.
      return new FragmentVisaOfferOnlineBinding((ConstraintLayout) rootView, nameLabel,
          openLinkButton, urlLabel);
    }
    // getResourceName converts the id to a readable name for the message, and throws
    // Resources.NotFoundException for an undefined id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
