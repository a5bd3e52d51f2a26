/*
 * Binds the enrolled cards layout, whose root is a ScrollView, to typed public fields: a recycler
 * view for cards, a ConstraintLayout container, six text views and an image view. Both inflate
 * overloads inflate the same layout resource and pass its root to bind, which can also wrap a view
 * inflated elsewhere. bind looks the nine children up in declaration order, builds the object only
 * when every lookup returns a view, and otherwise throws an exception naming the first view that
 * was missing. Callers therefore get a binding whose fields are all non-null or no binding at all.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentDiningEnrolledCardsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  /**
   * Looked up by id like the other children, not taken from the root, so it is a separate view
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView diningEnrolledCardsBodyLabel;

  @NonNull
  public final TextView diningEnrolledCardsTitleLabel;

  @NonNull
  public final TextView enrolledCardsHeaderLabel;

  @NonNull
  public final TextView noEnrolledCardsLabel;

  @NonNull
  public final TextView privacyPolicyLinkLabel;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final TextView visaOffersTermsLink;

  private FragmentDiningEnrolledCardsBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView cardRecyclerView, @NonNull ConstraintLayout container,
      @NonNull TextView diningEnrolledCardsBodyLabel,
      @NonNull TextView diningEnrolledCardsTitleLabel, @NonNull TextView enrolledCardsHeaderLabel,
      @NonNull TextView noEnrolledCardsLabel, @NonNull TextView privacyPolicyLinkLabel,
      @NonNull ImageView shadowImage, @NonNull TextView visaOffersTermsLink) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.container = container;
    this.diningEnrolledCardsBodyLabel = diningEnrolledCardsBodyLabel;
    this.diningEnrolledCardsTitleLabel = diningEnrolledCardsTitleLabel;
    this.enrolledCardsHeaderLabel = enrolledCardsHeaderLabel;
    this.noEnrolledCardsLabel = noEnrolledCardsLabel;
    this.privacyPolicyLinkLabel = privacyPolicyLinkLabel;
    this.shadowImage = shadowImage;
    this.visaOffersTermsLink = visaOffersTermsLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningEnrolledCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the ScrollView root comes back detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningEnrolledCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build layout params for the root;
    // attaching is left false here and done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dining_enrolled_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningEnrolledCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's id. For
    // example, if the first five views are found but privacyPolicyLinkLabel is not, id is
    // R.id.privacyPolicyLinkLabel, shadowImage and visaOffersTermsLink are never looked up, and
    // the message names privacyPolicyLinkLabel.
    missingId: {
      id = R.id.cardRecyclerView;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      // Its declared type here is ConstraintLayout, so a view with this id of another layout type
      // fails at this assignment with ClassCastException rather than reaching the null check.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.diningEnrolledCardsBodyLabel;
      TextView diningEnrolledCardsBodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (diningEnrolledCardsBodyLabel == null) {
        break missingId;
      }

      id = R.id.diningEnrolledCardsTitleLabel;
      TextView diningEnrolledCardsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (diningEnrolledCardsTitleLabel == null) {
        break missingId;
      }

      id = R.id.enrolledCardsHeaderLabel;
      TextView enrolledCardsHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (enrolledCardsHeaderLabel == null) {
        break missingId;
      }

      id = R.id.noEnrolledCardsLabel;
      TextView noEnrolledCardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noEnrolledCardsLabel == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLinkLabel;
      TextView privacyPolicyLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLinkLabel == null) {
        break missingId;
      }

      id = R.id.shadowImage;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      // Last lookup; once it returns a view, all nine fields are known to be non-null.
      id = R.id.visaOffersTermsLink;
      TextView visaOffersTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (visaOffersTermsLink == null) {
        break missingId;
      }

      // A root that is not a ScrollView passes every lookup and then fails on this cast with
      // ClassCastException.
      return new FragmentDiningEnrolledCardsBinding((ScrollView) rootView, cardRecyclerView,
          container, diningEnrolledCardsBodyLabel, diningEnrolledCardsTitleLabel,
          enrolledCardsHeaderLabel, noEnrolledCardsLabel, privacyPolicyLinkLabel, shadowImage,
          visaOffersTermsLink);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
