/*
 * Five-level score that Gson writes as the strings "1" to "5". Two fixed scales pair each level
 * with an emoji, a string resource and an integer value.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.profiling.bl.R

import java.io.Serializable

enum class Score : Serializable {
  @SerializedName("1")
  ONE,

  @SerializedName("2")
  TWO,

  @SerializedName("3")
  THREE,

  @SerializedName("4")
  FOUR,

  @SerializedName("5")
  FIVE;

  companion object {

    /**
     * Mood scale: each call builds a new list in ascending order, where value is the ordinal plus
     * one, for example THREE maps to 3.
     */
    fun getEmotionalItems(): List<ScoreItem> =
      listOf(
        ScoreItem(ONE, "\uD83D\uDE1E", R.string.scoreOne, 1),
        ScoreItem(TWO, "\uD83D\uDE2B", R.string.scoreTwo, 2),
        ScoreItem(THREE, "\uD83D\uDE10", R.string.scoreThree, 3),
        ScoreItem(FOUR, "\uD83D\uDE01", R.string.scoreFour, 4),
        ScoreItem(FIVE, "\uD83D\uDC4D", R.string.scoreFive, 5)
      )

    /**
     * Effort scale built from the complexity string resources, with the same order and values as
     * the mood scale.
     */
    fun getPhysicalItems(): List<ScoreItem> =
      listOf(
        ScoreItem(ONE, "\uD83D\uDE29", R.string.complexityOne, 1),
        ScoreItem(TWO, "\uD83D\uDE23", R.string.complexityTwo, 2),
        ScoreItem(THREE, "\uD83D\uDC4C", R.string.complexityThree, 3),
        ScoreItem(FOUR, "\uD83D\uDCAA", R.string.complexityFour, 4),
        ScoreItem(FIVE, "✌", R.string.complexityFive, 5)
      )
  }

  /**
   * descriptionId is an Android string resource id.
   */
  data class ScoreItem(val score: Score, val emoji: String, val descriptionId: Int, val value: Int)
}
