/*
 * Binds the activity_visa_join layout to typed fields: an add-card button, a banner image and six
 * text views under a ConstraintLayout root. inflate builds the tree from the layout resource and
 * hands its root to bind. bind checks the eight children in a fixed order inside a labelled block
 * and leaves the block at the first null, so the exception can name that id. Only a fully bound
 * instance is ever returned, so callers can use every field without null checks.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityVisaJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addVisaCardButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView forLimitedTimeLabelBody;

  @NonNull
  public final TextView forLimitedTimeLabelHeader;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView visaJoinBodyLabel;

  @NonNull
  public final TextView visaJoinBodyLabel2;

  @NonNull
  public final TextView visaJoinHeaderLabel;

  /**
   * Six parameters share the TextView type, so two swapped arguments would still compile; the call
   * in bind must pass them in exactly this order.
   */
  private ActivityVisaJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addVisaCardButton, @NonNull ImageView bannerImage,
      @NonNull TextView forLimitedTimeLabelBody, @NonNull TextView forLimitedTimeLabelHeader,
      @NonNull TextView termsLabel, @NonNull TextView visaJoinBodyLabel,
      @NonNull TextView visaJoinBodyLabel2, @NonNull TextView visaJoinHeaderLabel) {
    this.rootView = rootView;
    this.addVisaCardButton = addVisaCardButton;
    this.bannerImage = bannerImage;
    this.forLimitedTimeLabelBody = forLimitedTimeLabelBody;
    this.forLimitedTimeLabelHeader = forLimitedTimeLabelHeader;
    this.termsLabel = termsLabel;
    this.visaJoinBodyLabel = visaJoinBodyLabel;
    this.visaJoinBodyLabel2 = visaJoinBodyLabel2;
    this.visaJoinHeaderLabel = visaJoinHeaderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take LayoutParams from it, while attach set to false makes
    // inflate return the root itself for bind. addView does the attaching afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_visa_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaJoinBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.addVisaCardButton;
      Button addVisaCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addVisaCardButton == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.forLimitedTimeLabelBody;
      TextView forLimitedTimeLabelBody = ViewBindings.findChildViewById(rootView, id);
      if (forLimitedTimeLabelBody == null) {
        break missingId;
      }

      id = R.id.forLimitedTimeLabelHeader;
      TextView forLimitedTimeLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (forLimitedTimeLabelHeader == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.visaJoinBodyLabel;
      TextView visaJoinBodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (visaJoinBodyLabel == null) {
        break missingId;
      }

      // visaJoinBodyLabel2 is checked after visaJoinBodyLabel; if both are absent the error names
      // visaJoinBodyLabel, since the block is left at the first null.
      id = R.id.visaJoinBodyLabel2;
      TextView visaJoinBodyLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (visaJoinBodyLabel2 == null) {
        break missingId;
      }

      id = R.id.visaJoinHeaderLabel;
      TextView visaJoinHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (visaJoinHeaderLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast assumes the inflated root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityVisaJoinBinding((ConstraintLayout) rootView, addVisaCardButton, bannerImage,
          forLimitedTimeLabelBody, forLimitedTimeLabelHeader, termsLabel, visaJoinBodyLabel,
          visaJoinBodyLabel2, visaJoinHeaderLabel);
    }
    // getResourceName turns the numeric id into text such as com.obtenor.mpx.app:id/termsLabel for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
