/*
 * Lays out a horizontal row of equally wide score cells, each inflated from a layout and showing
 * an emoji and a description. The tapped Score.ScoreItem is forwarded to scoreSelectorDelegate.
 * setItems rebuilds both the child views and the ScoreObject list from scratch, and the delegate
 * must be set before any cell is tapped.
 */
package com.welvivex.profiling.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.welvivex.base.presentation.utils.dip
import com.welvivex.profiling.bl.model.Score
import com.welvivex.profiling.ui.R

class ScoreSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val scoreArray = ArrayList<ScoreObject>()

    init {
        orientation = HORIZONTAL
    }

    fun setItems(scoreItems: List<Score.ScoreItem>) {
        scoreArray.clear()
        removeAllViews()
        // scoreArray was just cleared, so this is 0. With no positive weightSum, a LinearLayout
        // divides space by the children's total weight, so each of n cells with weight 1 gets 1/n
        // of the width.
        weightSum = scoreArray.size.toFloat()
        scoreItems.forEachIndexed { index, item ->
            val score = ScoreObject()
            score.position = index
            score.score = item

            val scoreView =
                LayoutInflater.from(context).inflate(R.layout.chat_answer_score, this, false)

            val emojiView = scoreView.findViewById<TextView>(R.id.emojiView)
            emojiView.text = item.emoji

            val scoreTextView = scoreView.findViewById<TextView>(R.id.scoreView)
            // descriptionId goes to setText as a string resource id, so it must name an existing
            // string.
            scoreTextView.setText(item.descriptionId)

            scoreView.setOnClickListener {
                scoreSelectorDelegate(item)
            }

            scoreArray.add(score)

            addView(scoreView, index, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F).apply {
                // Only inner edges get 4dp, so neighbouring cells sit 8dp apart and the outer
                // cells stay flush; with three items the margins are (0,4), (4,4), (4,0).
                marginStart = if (index == 0) 0 else dip(4)
                marginEnd = if (index == scoreItems.size - 1) 0 else dip(4)
            })
        }
    }

    lateinit var scoreSelectorDelegate: ((Score.ScoreItem) -> Unit)

    inner class ScoreObject {
        var position: Int = 0
        var score: Score.ScoreItem? = null
    }
}
