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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

/**
 * Holds the money screen's views: the ad container, the cash and gold totals with their unit
 * labels, the unlock amount and the task list. The root must be a LinearLayout.
 */
public final class FragmentMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout cashNumLayout;

  @NonNull
  public final TextView cashTitleTv;

  @NonNull
  public final ConstraintLayout clTopEarning;

  @NonNull
  public final TextView coinTitleTv;

  @NonNull
  public final ImageView inviteIv;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCashAmount;

  @NonNull
  public final LinearLayout llGoldAmount;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvCashAmount;

  @NonNull
  public final TextView tvGoldAmount;

  @NonNull
  public final TextView tvGoldAmountUnit;

  @NonNull
  public final TextView tvGoldLabel;

  @NonNull
  public final TextView tvUnlockAmount;

  @NonNull
  public final TextView tvUnlockAmountUnit;

  @NonNull
  public final TextView tvUnlockLabel;

  /**
   * Only bind calls this, after checking every view, so all fields stay non-null for the
   * instance's lifetime.
   */
  private FragmentMoneyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout cashNumLayout, @NonNull TextView cashTitleTv,
      @NonNull ConstraintLayout clTopEarning, @NonNull TextView coinTitleTv,
      @NonNull ImageView inviteIv, @NonNull View line, @NonNull LinearLayout llCashAmount,
      @NonNull LinearLayout llGoldAmount, @NonNull RecyclerView rvTaskList,
      @NonNull View statusBarPlaceholder, @NonNull TextView tvCashAmount,
      @NonNull TextView tvGoldAmount, @NonNull TextView tvGoldAmountUnit,
      @NonNull TextView tvGoldLabel, @NonNull TextView tvUnlockAmount,
      @NonNull TextView tvUnlockAmountUnit, @NonNull TextView tvUnlockLabel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cashNumLayout = cashNumLayout;
    this.cashTitleTv = cashTitleTv;
    this.clTopEarning = clTopEarning;
    this.coinTitleTv = coinTitleTv;
    this.inviteIv = inviteIv;
    this.line = line;
    this.llCashAmount = llCashAmount;
    this.llGoldAmount = llGoldAmount;
    this.rvTaskList = rvTaskList;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvCashAmount = tvCashAmount;
    this.tvGoldAmount = tvGoldAmount;
    this.tvGoldAmountUnit = tvGoldAmountUnit;
    this.tvGoldLabel = tvGoldLabel;
    this.tvUnlockAmount = tvUnlockAmount;
    this.tvUnlockAmountUnit = tvUnlockAmountUnit;
    this.tvUnlockLabel = tvUnlockLabel;
  }

  /**
   * Returns the outer LinearLayout, which owns all the views bound below.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters. When attachToParent
   * is true the root is added afterwards, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FragmentMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 18 views anywhere below rootView, in the order they are declared. The search
   * stops at the first one that is absent.
   */
  @NonNull
  public static FragmentMoneyBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found breaks out and is reported by its ID.
    int id;
    missingId: {
      // id must be assigned before each lookup so that, after a break, it names the view that was
      // missing.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cash_num_layout;
      LinearLayout cashNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashNumLayout == null) {
        break missingId;
      }

      id = R.id.cash_title_tv;
      TextView cashTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTitleTv == null) {
        break missingId;
      }

      id = R.id.cl_top_earning;
      ConstraintLayout clTopEarning = ViewBindings.findChildViewById(rootView, id);
      if (clTopEarning == null) {
        break missingId;
      }

      id = R.id.coin_title_tv;
      TextView coinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTv == null) {
        break missingId;
      }

      id = R.id.invite_iv;
      ImageView inviteIv = ViewBindings.findChildViewById(rootView, id);
      if (inviteIv == null) {
        break missingId;
      }

      // The view with ID line is looked up as a plain View, so any view type with that ID passes.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_cash_amount;
      LinearLayout llCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCashAmount == null) {
        break missingId;
      }

      id = R.id.ll_gold_amount;
      LinearLayout llGoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (llGoldAmount == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      // Also a plain View, so only its presence is checked, not its type.
      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_cash_amount;
      TextView tvCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAmount == null) {
        break missingId;
      }

      id = R.id.tv_gold_amount;
      TextView tvGoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldAmount == null) {
        break missingId;
      }

      id = R.id.tv_gold_amount_unit;
      TextView tvGoldAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_gold_label;
      TextView tvGoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldLabel == null) {
        break missingId;
      }

      id = R.id.tv_unlock_amount;
      TextView tvUnlockAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAmount == null) {
        break missingId;
      }

      id = R.id.tv_unlock_amount_unit;
      TextView tvUnlockAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_unlock_label;
      TextView tvUnlockLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Otherwise ClassCastException is thrown,
      // even after all 18 lookups succeed.
      return new FragmentMoneyBinding((LinearLayout) rootView, adContainer, cashNumLayout,
          cashTitleTv, clTopEarning, coinTitleTv, inviteIv, line, llCashAmount, llGoldAmount,
          rvTaskList, statusBarPlaceholder, tvCashAmount, tvGoldAmount, tvGoldAmountUnit,
          tvGoldLabel, tvUnlockAmount, tvUnlockAmountUnit, tvUnlockLabel);
    }
    // Turns the numeric ID into its resource name for the message. Only the first missing view is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
