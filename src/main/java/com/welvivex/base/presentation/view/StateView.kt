/*
 * Switches a container between loading, empty and message views inflated from one layout, showing
 * one and hiding the other two. setEmptyStateLayout fills the empty container and should be called
 * before the Empty state is shown. Content changes nothing, so whatever the previous state made
 * visible stays as it was.
 */
package com.welvivex.base.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.visibleIf

class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Message carries string resource ids for the text and emoji, plus an optional button action.
     */
    sealed class State {
        data class Message(
            @StringRes val message: Int,
            @StringRes val emoji: Int,
            val action: ButtonAction? = null
        ) : State()

        object Loading : State()
        object Empty : State()
        object Content : State()
    }

    /**
     * callback runs on every click of the action button while this action is the latest one set.
     */
    class ButtonAction(
        @StringRes val title: Int,
        val callback: () -> Unit
    )

    init {
        View.inflate(context, R.layout.state_view, this)
    }

    /**
     * Inflates into the container without clearing it, so each call adds another copy beside
     * earlier ones.
     */
    fun setEmptyStateLayout(@LayoutRes layoutId: Int) {
        val container = findViewById<FrameLayout>(R.id.stateEmptyContainer)
        View.inflate(context, layoutId, container)
    }

    fun setState(state: State) {
        when (state) {
            is State.Message -> setMessageState(state)
            is State.Loading -> setLoadingState()
            State.Empty -> setEmptyState()
            // No views are touched, so a caller that wants to reveal content must hide this view
            // itself.
            State.Content -> Unit
        }
    }

    private fun setLoadingState() {
        val progress = findViewById<ProgressBar>(R.id.stateLoading)
        progress.visibility = View.VISIBLE

        val messageContainer = findViewById<ConstraintLayout>(R.id.stateMessageContainer)
        messageContainer.visibility = View.GONE

        val emptyContainer = findViewById<FrameLayout>(R.id.stateEmptyContainer)
        emptyContainer.visibility = View.GONE
    }

    private fun setEmptyState() {
        val progress = findViewById<ProgressBar>(R.id.stateLoading)
        progress.visibility = View.GONE

        val messageContainer = findViewById<ConstraintLayout>(R.id.stateMessageContainer)
        messageContainer.visibility = View.GONE

        val emptyContainer = findViewById<FrameLayout>(R.id.stateEmptyContainer)
        emptyContainer.visibility = View.VISIBLE
    }

    private fun setMessageState(state: State.Message) {
        val progress = findViewById<ProgressBar>(R.id.stateLoading)
        progress.visibility = View.GONE

        val emptyContainer = findViewById<FrameLayout>(R.id.stateEmptyContainer)
        emptyContainer.visibility = View.GONE

        val messageContainer = findViewById<ConstraintLayout>(R.id.stateMessageContainer)
        messageContainer.visibility = View.VISIBLE

        val messageView = findViewById<TextView>(R.id.stateMessageView)
        messageView.setText(state.message)

        val emojiView = findViewById<TextView>(R.id.stateIconView)
        emojiView.setText(state.emoji)

        val actionButton = findViewById<Button>(R.id.stateActionButton)
        // Button visibility follows whether an action is present.
        actionButton.visibleIf { state.action != null }

        // The click listener is replaced only when an action exists. Otherwise the previous
        // listener stays on the button.
        state.action?.let { action ->
            val actionButton = findViewById<Button>(R.id.stateActionButton)
            actionButton.setText(action.title)

            val actionButton1 = findViewById<Button>(R.id.stateActionButton)
            actionButton1.setOnClickListener {
                action.callback()
            }
        }
    }
}
