/*
 * Displays a dish action bar that shows one action button, a cancel and submit pair, or nothing,
 * depending on the sealed State handed to setState. setState first sets the visibility of the
 * whole view, the button group and the single button from the state. It then fills each button
 * that is in use with its title, enabled flag, click action and background tint.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf

class DishStateView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * These lookups run lazily, so they happen only after init has inflated the layout into this
   * view.
   */
  private val dishSingleActionButton by unsafeLazy { findViewById<Button>(R.id.dishSingleActionButton) }
  private val dishCancelActionButton by unsafeLazy { findViewById<Button>(R.id.dishCancelActionButton) }
  private val dishSubmitActionButton by unsafeLazy { findViewById<Button>(R.id.dishSubmitActionButton) }
  private val dishSelectorButtonsGroup by unsafeLazy { findViewById<Group>(R.id.dishSelectorButtonsGroup) }

  init {
    inflate(context, R.layout.state_dish_layout, this)
  }

  fun setState(state: State) {
    visibleIf { state != State.Empty }
    dishSelectorButtonsGroup.visibleIf { state is State.SelectorAction }
    dishSingleActionButton.visibleIf { state is State.SingleAction }

    when (state) {
      is State.SingleAction -> setSingleState(state)
      is State.SelectorAction -> setSelectorState(state)
      // Empty needs no button setup, because the visibility calls above already handled it.
      State.Empty -> {}
    }
  }

  private fun setSingleState(state: State.SingleAction) {
    setupButton(dishSingleActionButton, state)
  }

  private fun setSelectorState(state: State.SelectorAction) {
    // firstAction always goes to the cancel button and secondAction to the submit button.
    setupButton(dishCancelActionButton, state.firstAction)
    setupButton(dishSubmitActionButton, state.secondAction)
  }

  /**
   * Every call replaces the click listener, so rebinding a button with a new state drops its
   * previous action.
   */
  private fun setupButton(button: Button, singleAction: State.SingleAction) {
    button.setOnClickListener {
      singleAction.action()
    }
    button.isEnabled = singleAction.enabled
    button.text = singleAction.title
    // The colour resource is resolved against the button's own context.
    button.backgroundTintList = ContextCompat.getColorStateList(button.context, singleAction.backgroundColorRes)
  }

  /**
   * SelectorAction reuses SingleAction for each of its two buttons, so every button is described
   * the same way.
   */
  sealed class State {
    data class SingleAction(
      val title: String,
      val enabled: Boolean,
      val action: () -> Unit,
      @ColorRes val backgroundColorRes: Int
    ) : State()

    data class SelectorAction(
      val firstAction: SingleAction,
      val secondAction: SingleAction,
    ) : State()

    object Empty : State()
  }
}
