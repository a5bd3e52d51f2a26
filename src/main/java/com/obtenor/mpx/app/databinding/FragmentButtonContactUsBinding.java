/*
 * Gives typed access to a feedback layout whose RelativeLayout root holds a text view, a category
 * Spinner, a message input and a submit button. inflate builds the view tree and passes it to
 * bind. bind resolves the four children once. The resulting final fields then replace repeated
 * lookups in the code that holds the binding.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FragmentButtonContactUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutFeedbackTextTop;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final Button submitButton;

  /**
   * Only bind calls this, after all four views have been found.
   */
  private FragmentButtonContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutFeedbackTextTop, @NonNull Spinner categorySpinner,
      @NonNull EditText messageEditText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.aboutFeedbackTextTop = aboutFeedbackTextTop;
    this.categorySpinner = categorySpinner;
    this.messageEditText = messageEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes layout params from parent but
    // is itself returned; attachment happens next only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_button_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the four ids in declaration order; the first null result breaks out with that id
   * still set, so the views after it are never looked up.
   */
  @NonNull
  public static FragmentButtonContactUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.about_feedback_text_top;
      TextView aboutFeedbackTextTop = ViewBindings.findChildViewById(rootView, id);
      if (aboutFeedbackTextTop == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Succeeds only when all four views exist and the root is a RelativeLayout; otherwise this
      // cast throws ClassCastException.
      return new FragmentButtonContactUsBinding((RelativeLayout) rootView, aboutFeedbackTextTop,
          categorySpinner, messageEditText, submitButton);
    }
    // Example: a layout without categorySpinner leaves id at R.id.categorySpinner, and the
    // exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
