package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Holds a direct reference to every view in the earnings-detail layout, so callers never look
 * views up by ID. One instance belongs to one inflated view tree.
 */
public final class ActivityEarningsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDateRange;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAcc2;

  @NonNull
  public final TextView tvAcc3;

  @NonNull
  public final TextView tvAcc4;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvH1;

  @NonNull
  public final TextView tvH2;

  @NonNull
  public final TextView tvH3;

  @NonNull
  public final TextView tvH4;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTotal2;

  @NonNull
  public final TextView tvTotal3;

  @NonNull
  public final TextView tvTotal4;

  @NonNull
  public final TextView tvYesterday;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityEarningsDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llDateRange, @NonNull RecyclerView rvList,
      @NonNull View statusBarSpace, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvAcc2,
      @NonNull TextView tvAcc3, @NonNull TextView tvAcc4, @NonNull TextView tvAmount,
      @NonNull TextView tvBadge, @NonNull TextView tvDateRange, @NonNull TextView tvH1,
      @NonNull TextView tvH2, @NonNull TextView tvH3, @NonNull TextView tvH4,
      @NonNull TextView tvMonth, @NonNull TextView tvRate, @NonNull TextView tvTotal2,
      @NonNull TextView tvTotal3, @NonNull TextView tvTotal4, @NonNull TextView tvYesterday) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llDateRange = llDateRange;
    this.rvList = rvList;
    this.statusBarSpace = statusBarSpace;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAcc2 = tvAcc2;
    this.tvAcc3 = tvAcc3;
    this.tvAcc4 = tvAcc4;
    this.tvAmount = tvAmount;
    this.tvBadge = tvBadge;
    this.tvDateRange = tvDateRange;
    this.tvH1 = tvH1;
    this.tvH2 = tvH2;
    this.tvH3 = tvH3;
    this.tvH4 = tvH4;
    this.tvMonth = tvMonth;
    this.tvRate = tvRate;
    this.tvTotal2 = tvTotal2;
    this.tvTotal3 = tvTotal3;
    this.tvTotal4 = tvTotal4;
    this.tvYesterday = tvYesterday;
  }

  /**
   * Returns the FrameLayout root that owns every view bound below. Pass this to setContentView or
   * return it as the screen's view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater even when the view is not attached, so the root's layout
   * parameters are resolved against it.
   */
  @NonNull
  public static ActivityEarningsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching happens below through addView, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_earnings_detail, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each ID in the order the fields are declared. A missing view fails
   * here with its resource name instead of leaving a null field.
   */
  @NonNull
  public static ActivityEarningsDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found breaks out and is reported by its ID.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that failed.
      // New lookups must keep this pattern.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_date_range;
      LinearLayout llDateRange = ViewBindings.findChildViewById(rootView, id);
      if (llDateRange == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying this ID satisfies the check.
      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_acc2;
      TextView tvAcc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc2 == null) {
        break missingId;
      }

      id = R.id.tv_acc3;
      TextView tvAcc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc3 == null) {
        break missingId;
      }

      id = R.id.tv_acc4;
      TextView tvAcc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcc4 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_h1;
      TextView tvH1 = ViewBindings.findChildViewById(rootView, id);
      if (tvH1 == null) {
        break missingId;
      }

      id = R.id.tv_h2;
      TextView tvH2 = ViewBindings.findChildViewById(rootView, id);
      if (tvH2 == null) {
        break missingId;
      }

      id = R.id.tv_h3;
      TextView tvH3 = ViewBindings.findChildViewById(rootView, id);
      if (tvH3 == null) {
        break missingId;
      }

      id = R.id.tv_h4;
      TextView tvH4 = ViewBindings.findChildViewById(rootView, id);
      if (tvH4 == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_total2;
      TextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal2 == null) {
        break missingId;
      }

      id = R.id.tv_total3;
      TextView tvTotal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal3 == null) {
        break missingId;
      }

      id = R.id.tv_total4;
      TextView tvTotal4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal4 == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root throws
      // ClassCastException here, even when every child was found.
      return new ActivityEarningsDetailBinding((FrameLayout) rootView, ivBack, llDateRange, rvList,
          statusBarSpace, tv1, tv2, tv3, tv4, tvAcc2, tvAcc3, tvAcc4, tvAmount, tvBadge,
          tvDateRange, tvH1, tvH2, tvH3, tvH4, tvMonth, tvRate, tvTotal2, tvTotal3, tvTotal4,
          tvYesterday);
    }
    // Only the first missing view is named. Once it is added and bind runs again, any later
    // missing view is reported next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
