/*
 * Holds typed references to the invoice-upload layout's back icon, select button, invoice image
 * and URL text, each checked once when the binding is made. Both inflate overloads build the
 * layout from its resource and pass the root to bind. bind looks every id up under that root in a
 * fixed order and throws at the first absent one, so no caller gets a partly filled binding.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class ActivityInvoiceUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final TextView tvUrl;

  private ActivityInvoiceUploadBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelect,
      @NonNull ImageView ivBack, @NonNull ImageView ivInvoice, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivBack = ivBack;
    this.ivInvoice = ivInvoice;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent supply layout params for the root;
    // attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.activity_invoice_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the first missing view's
    // id for the exception message.
    missingId: {
      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_invoice;
      ImageView ivInvoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInvoice == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // bind requires a LinearLayout root; any other root class fails here with
      // ClassCastException.
      return new ActivityInvoiceUploadBinding((LinearLayout) rootView, btnSelect, ivBack, ivInvoice,
          tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
