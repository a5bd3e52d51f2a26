/*
 * Wraps the push_notification_examples layout so callers reach its twelve named child views
 * through final fields instead of repeated id lookups. Callers usually start with one of the
 * inflate overloads, which inflates the layout and passes the root to bind. bind can also be
 * called directly on a view that is already inflated. bind resolves each child by id in a fixed
 * order and either builds the instance with all of them or throws on the first one it cannot find.
 * The instance holds nothing but these view references, so it is only as current as the hierarchy
 * it was bound to.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class PushNotificationExamplesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout, so bind requires the
   * root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView pushAppText1;

  @NonNull
  public final ImageView pushLogoImage1;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so instances come only from bind, which reaches this call only after every view
   * argument was found and is non-null.
   */
  private PushNotificationExamplesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull Guideline leftGuideline,
      @NonNull TextView pushAppText1, @NonNull ImageView pushLogoImage1,
      @NonNull Guideline rightGuideline, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.leftGuideline = leftGuideline;
    this.pushAppText1 = pushAppText1;
    this.pushLogoImage1 = pushLogoImage1;
    this.rightGuideline = rightGuideline;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent here only supplies layout params, and attaching
    // happens below. When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.push_notification_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationExamplesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the id of the
    // view that was not found; the code after the block turns that id into the error message.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the block at once, so later views are not looked up and the first
      // missing one in this order is the one reported.
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pushAppText1;
      TextView pushAppText1 = ViewBindings.findChildViewById(rootView, id);
      if (pushAppText1 == null) {
        break missingId;
      }

      id = R.id.pushLogoImage1;
      ImageView pushLogoImage1 = ViewBindings.findChildViewById(rootView, id);
      if (pushLogoImage1 == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example when bind is handed a view from a
      // different layout.
      return new PushNotificationExamplesBinding((ConstraintLayout) rootView, imageView,
          leftGuideline, pushAppText1, pushLogoImage1, rightGuideline, textView, textView2,
          textView4, textView5, textView6, textView7, textView8);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing textView5 yields a message ending in id/textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
