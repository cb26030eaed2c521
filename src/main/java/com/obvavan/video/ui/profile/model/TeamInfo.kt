/*
 * Holds the team data that getTeamInfo returns, with amounts and bonuses as strings and head
 * counts as integers.
 */
package com.obvavan.video.ui.profile.model

data class TeamInfo(
  val level: String,
  val teamMoney: String,
  val consumersCount: Int,
  val directFansCount: Int,
  val secondFansCount: Int,
  val directorBonus: String,
  val managerBonus: String,
  val nurturingDirectorBonus: String,
  val nurturingManagerBonus: String,
  val member: String,
  val inviteUrl: String,
)
