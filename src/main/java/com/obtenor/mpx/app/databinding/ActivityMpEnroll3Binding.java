/*
 * Binds this enrolment step's layout: name, member-id and Fop message labels alongside
 * addFopButton and startUsingMpxButton. inflate builds R.layout.activity_mp_enroll_3 and delegates
 * to bind. bind locates all five views, throws if any is missing, and otherwise returns an
 * immutable holder whose getRoot is the ConstraintLayout root.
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

/**
 * Binding for R.layout.activity_mp_enroll_3.
 */
public final class ActivityMpEnroll3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addFopButton;

  @NonNull
  public final TextView enrollmentFopMessageLabel;

  @NonNull
  public final TextView memberIdLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Button startUsingMpxButton;

  /**
   * Three TextView parameters sit together here, so the call in bind must keep
   * enrollmentFopMessageLabel, memberIdLabel and nameLabel in this order. A swap would compile and
   * put text in the wrong label.
   */
  private ActivityMpEnroll3Binding(@NonNull ConstraintLayout rootView, @NonNull Button addFopButton,
      @NonNull TextView enrollmentFopMessageLabel, @NonNull TextView memberIdLabel,
      @NonNull TextView nameLabel, @NonNull Button startUsingMpxButton) {
    this.rootView = rootView;
    this.addFopButton = addFopButton;
    this.enrollmentFopMessageLabel = enrollmentFopMessageLabel;
    this.memberIdLabel = memberIdLabel;
    this.nameLabel = nameLabel;
    this.startUsingMpxButton = startUsingMpxButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpEnroll3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpEnroll3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching is handled
    // explicitly below, so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.activity_mp_enroll_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpEnroll3Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups. For example, if nameLabel were missing,
    // the first three lookups succeed, the fourth breaks, and the message names nameLabel.
    missingId: {
      id = R.id.addFopButton;
      Button addFopButton = ViewBindings.findChildViewById(rootView, id);
      if (addFopButton == null) {
        break missingId;
      }

      id = R.id.enrollmentFopMessageLabel;
      TextView enrollmentFopMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentFopMessageLabel == null) {
        break missingId;
      }

      id = R.id.memberIdLabel;
      TextView memberIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberIdLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Reaching this check means the four earlier views were all found, so a failure here can
      // only report startUsingMpxButton.
      id = R.id.startUsingMpxButton;
      Button startUsingMpxButton = ViewBindings.findChildViewById(rootView, id);
      if (startUsingMpxButton == null) {
        break missingId;
      }

      return new ActivityMpEnroll3Binding((ConstraintLayout) rootView, addFopButton,
          enrollmentFopMessageLabel, memberIdLabel, nameLabel, startUsingMpxButton);
    }
    // The throw is outside the labeled block, so it runs only after a break and never after the
    // successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
