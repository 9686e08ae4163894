/*
 * Turns a score number from 1 to 5 into its display model, with separate emoji and title sets for
 * physical and emotional scores. Each public lookup builds a fresh five-entry map and reads one
 * key from it, so any other number, such as 0 or 6, returns null.
 */
package com.welvivex.base.presentation.score.mapper

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.score.ScoreUiModel
import javax.inject.Inject

class ScoreMapper @Inject constructor() {

    fun getPhysicalScoreUiModel(value: Int): ScoreUiModel? = createPhysicalScore()[value]

    fun getEmotionalScore(value: Int): ScoreUiModel? = createEmotionalScore()[value]

    /**
     * Each key equals the value field of the model it maps to, so a looked-up model always reports
     * the number it was found under.
     */
    private fun createPhysicalScore() = mapOf(
        ONE to ScoreUiModel(
            value = ONE,
            emoji = "\uD83D\uDE29", //weary face
            title = R.string.scoreOne
        ),
        TWO to ScoreUiModel(
            value = TWO,
            emoji = "\uD83D\uDE23", // persevering face
            title = R.string.scoreTwo
        ),
        THREE to ScoreUiModel(
            value = THREE,
            emoji = "\uD83D\uDC4C", //ok hand
            title = R.string.scoreThree
        ),
        FOUR to ScoreUiModel(
            value = FOUR,
            emoji = "\uD83D\uDCAA", //muscle
            title = R.string.scoreFour
        ),
        FIVE to ScoreUiModel(
            value = FIVE,
            emoji = "✌", // victory hand
            title = R.string.scoreFive
        )
    )

    /**
     * Same keys as the physical set, but titles come from the complexity string resources rather
     * than the score ones.
     */
    private fun createEmotionalScore() = mapOf(
        ONE to ScoreUiModel(
            value = ONE,
            emoji = "\uD83D\uDE1E", //Sad
            title = R.string.complexityOne
        ),
        TWO to ScoreUiModel(
            value = TWO,
            emoji = "\uD83D\uDE2B", //tired face
            title = R.string.complexityTwo
        ),
        THREE to ScoreUiModel(
            value = THREE,
            emoji = "\uD83D\uDE10", //neutral
            title = R.string.complexityThree
        ),
        FOUR to ScoreUiModel(
            value = FOUR,
            emoji = "\uD83D\uDE01", //Smiling
            title = R.string.complexityFour
        ),
        FIVE to ScoreUiModel(
            value = FIVE,
            emoji = "\uD83D\uDC4D", //thumb's up
            title = R.string.complexityFive
        )
    )

    /**
     * Shared keys for both maps; lookup works only for these five numbers.
     */
    companion object {
        private const val ONE = 1
        private const val TWO = 2
        private const val THREE = 3
        private const val FOUR = 4
        private const val FIVE = 5
    }
}
