/*
 * Binds the teen-mode layout's close button, password field and back icon. The inflate overloads
 * turn the layout resource into views and call bind, which resolves btn_close, et_password and
 * iv_back in that order. The first unresolved id ends the search and is reported in a
 * NullPointerException, so a returned binding always has all three views.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityTeenModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  private ActivityTeenModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull EditText etPassword, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout that has btn_close but lacks et_password throws with et_password's name,
    // even if iv_back is also missing.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new ActivityTeenModeBinding((LinearLayout) rootView, btnClose, etPassword, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
