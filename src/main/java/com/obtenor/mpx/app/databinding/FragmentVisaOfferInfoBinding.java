/*
 * Binds a layout whose root is a ScrollView holding five TextViews and a RecyclerView, and exposes
 * each child as a final field. Either inflate overload creates the tree and forwards its root to
 * bind. bind looks up all six ids in a fixed order and leaves at the first one it cannot find. So
 * a returned binding always has every field set, and otherwise the error names exactly one missing
 * view.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentVisaOfferInfoBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching the cast in bind, so getRoot returns the scroll container itself
   * rather than its content.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView chaseIsNotResponsible;

  @NonNull
  public final TextView earningIsEasyLabel;

  @NonNull
  public final TextView instructionLabel;

  @NonNull
  public final TextView offerDescriptionLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView termsLabel;

  /**
   * Only bind invokes this, after all six lookups succeed.
   */
  private FragmentVisaOfferInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView chaseIsNotResponsible, @NonNull TextView earningIsEasyLabel,
      @NonNull TextView instructionLabel, @NonNull TextView offerDescriptionLabel,
      @NonNull RecyclerView recyclerView, @NonNull TextView termsLabel) {
    this.rootView = rootView;
    this.chaseIsNotResponsible = chaseIsNotResponsible;
    this.earningIsEasyLabel = earningIsEasyLabel;
    this.instructionLabel = instructionLabel;
    this.offerDescriptionLabel = offerDescriptionLabel;
    this.recyclerView = recyclerView;
    this.termsLabel = termsLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisaOfferInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container until the caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaOfferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate receives attachToRoot false so that it returns the layout root, and any attachment
    // is done by addView afterwards. A true attachToParent with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_visa_offer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaOfferInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in the order the fields are declared, and the first null breaks out with
    // that id kept. For example, if offerDescriptionLabel and termsLabel are both missing, the
    // message names offerDescriptionLabel.
    missingId: {
      id = R.id.chaseIsNotResponsible;
      TextView chaseIsNotResponsible = ViewBindings.findChildViewById(rootView, id);
      if (chaseIsNotResponsible == null) {
        break missingId;
      }

      id = R.id.earningIsEasyLabel;
      TextView earningIsEasyLabel = ViewBindings.findChildViewById(rootView, id);
      if (earningIsEasyLabel == null) {
        break missingId;
      }

      id = R.id.instructionLabel;
      TextView instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      id = R.id.offerDescriptionLabel;
      TextView offerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise the cast throws ClassCastException after all the
      // children were found.
      return new FragmentVisaOfferInfoBinding((ScrollView) rootView, chaseIsNotResponsible,
          earningIsEasyLabel, instructionLabel, offerDescriptionLabel, recyclerView, termsLabel);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
