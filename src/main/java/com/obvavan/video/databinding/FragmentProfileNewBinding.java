/*
 * Binds the profile fragment's layout: an avatar image, a status-bar placeholder view and ten text
 * views named for nickname, user id, level, invite code, fan counts and earnings figures. inflate
 * creates the views from the layout resource and hands the root to bind. bind checks all twelve
 * ids in a fixed order and throws a NullPointerException naming the first one absent. A returned
 * binding therefore holds twelve non-null views plus the LinearLayout root that getRoot returns.
 */
package com.obvavan.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavan.video.R;

public final class FragmentProfileNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed only as View, so whatever view class carries this id in the layout passes bind.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvCoinEarnings;

  @NonNull
  public final TextView tvDirectFans;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSecondFans;

  @NonNull
  public final TextView tvTeamMoney;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWithdrawable;

  /**
   * Private: instances come only from bind, which has already null-checked every argument.
   */
  private FragmentProfileNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull View statusBarPlaceholder, @NonNull TextView tvCoinEarnings,
      @NonNull TextView tvDirectFans, @NonNull TextView tvInviteCode, @NonNull TextView tvLevel,
      @NonNull TextView tvNickname, @NonNull TextView tvSecondFans, @NonNull TextView tvTeamMoney,
      @NonNull TextView tvTotalEarnings, @NonNull TextView tvUserId,
      @NonNull TextView tvWithdrawable) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvCoinEarnings = tvCoinEarnings;
    this.tvDirectFans = tvDirectFans;
    this.tvInviteCode = tvInviteCode;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvSecondFans = tvSecondFans;
    this.tvTeamMoney = tvTeamMoney;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvUserId = tvUserId;
    this.tvWithdrawable = tvWithdrawable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent, when there is one, gives the root layout params matching that
    // parent; the root is added to it only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, avatar first and withdrawable last; if tv_level and tv_user_id
    // are both missing, the search stops at tv_level and only that id is reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_coin_earnings;
      TextView tvCoinEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinEarnings == null) {
        break missingId;
      }

      id = R.id.tv_direct_fans;
      TextView tvDirectFans = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectFans == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_second_fans;
      TextView tvSecondFans = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondFans == null) {
        break missingId;
      }

      id = R.id.tv_team_money;
      TextView tvTeamMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_earnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_withdrawable;
      TextView tvWithdrawable = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawable == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragmentProfileNewBinding((LinearLayout) rootView, ivAvatar, statusBarPlaceholder,
          tvCoinEarnings, tvDirectFans, tvInviteCode, tvLevel, tvNickname, tvSecondFans,
          tvTeamMoney, tvTotalEarnings, tvUserId, tvWithdrawable);
    }
    // getResourceName gives the package:type/entry form of the id that failed, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
