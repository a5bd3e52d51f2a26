/*
 * Binds the fragment_mp_account layout, whose only required child is a ViewPager, to a holder
 * exposing that pager and the ConstraintLayout root. inflate creates the view tree and hands it to
 * bind. bind either returns a fully populated holder or throws, so no partially filled instance is
 * ever created.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_mp_account.
 */
public final class FragmentMpAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager accountViewPager;

  private FragmentMpAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager accountViewPager) {
    this.rootView = rootView;
    this.accountViewPager = accountViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mp_account, parent, false);
    if (attachToParent) {
      // The view is added by this explicit call because inflate was told not to attach;
      // attachToParent true needs a non-null parent or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountViewPager;
      ViewPager accountViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accountViewPager == null) {
        break missingId;
      }

      return new FragmentMpAccountBinding((ConstraintLayout) rootView, accountViewPager);
    }
    // Reached only through the break, so id still holds R.id.accountViewPager, which is turned
    // into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
