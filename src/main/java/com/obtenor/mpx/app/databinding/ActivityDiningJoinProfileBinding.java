/*
 * Inflates the activity_dining_join_profile layout and keeps typed references to its root
 * ConstraintLayout and ten child views, so callers use fields instead of repeated ID lookups. Both
 * inflate overloads end in bind, which looks up every child by ID once, in a fixed order. It
 * either returns an instance with every field set or throws an exception naming the first ID it
 * could not find.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityDiningJoinProfileBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, and typed as ConstraintLayout because bind casts the root view
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final TextView memberIdLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDiningJoinProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull Button continueButton,
      @NonNull TextView emailLabel, @NonNull LinearLayout headerContent,
      @NonNull TextView memberIdLabel, @NonNull TextView nameLabel, @NonNull TextView textLabel1,
      @NonNull TextView textLabel2, @NonNull TextView textView13, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.continueButton = continueButton;
    this.emailLabel = emailLabel;
    this.headerContent = headerContent;
    this.memberIdLabel = memberIdLabel;
    this.nameLabel = nameLabel;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textView13 = textView13;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningJoinProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningJoinProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it.
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, because bind needs that root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_dining_join_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningJoinProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and the break leaves
    // the block, id still holds that view's ID. For example, if bannerImage and continueButton are
    // found but emailLabel is not, id equals R.id.emailLabel at the throw, and the remaining views
    // are never looked up.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.headerContent;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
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

      id = R.id.textLabel1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.textLabel2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      return new ActivityDiningJoinProfileBinding((ConstraintLayout) rootView, bannerImage,
          continueButton, emailLabel, headerContent, memberIdLabel, nameLabel, textLabel1,
          textLabel2, textView13, textView15);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the absent layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
