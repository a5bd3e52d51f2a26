/*
 * Binds fragment_account_settings, exposing a fingerprint ToggleButton, its label, a Spinner named
 * radiusDropdown and a TextView named textView12 under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind finds each of the four views by id in a fixed order and builds
 * the object only when all are present; otherwise it throws NullPointerException with the resource
 * name of the first one missing.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the toggle widget itself; reading or setting its checked state is left to callers.
   */
  @NonNull
  public final ToggleButton fingerprintAuthenticationToggleButton;

  @NonNull
  public final TextView fingerprintLabel;

  /**
   * An android.widget.Spinner for picking from a list, unlike the ProgressBar fields named spinner
   * in other bindings of this package.
   */
  @NonNull
  public final Spinner radiusDropdown;

  @NonNull
  public final TextView textView12;

  private FragmentAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton fingerprintAuthenticationToggleButton,
      @NonNull TextView fingerprintLabel, @NonNull Spinner radiusDropdown,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.fingerprintAuthenticationToggleButton = fingerprintAuthenticationToggleButton;
    this.fingerprintLabel = fingerprintLabel;
    this.radiusDropdown = radiusDropdown;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root's layout params fit it; when attachToParent is true,
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // The lookup order (toggle, label, dropdown, textView12) decides which id the error names
      // when several views are absent.
      id = R.id.fingerprintAuthenticationToggleButton;
      ToggleButton fingerprintAuthenticationToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintAuthenticationToggleButton == null) {
        break missingId;
      }

      id = R.id.fingerprintLabel;
      TextView fingerprintLabel = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLabel == null) {
        break missingId;
      }

      id = R.id.radiusDropdown;
      Spinner radiusDropdown = ViewBindings.findChildViewById(rootView, id);
      if (radiusDropdown == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new FragmentAccountSettingsBinding((ConstraintLayout) rootView,
          fingerprintAuthenticationToggleButton, fingerprintLabel, radiusDropdown, textView12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
