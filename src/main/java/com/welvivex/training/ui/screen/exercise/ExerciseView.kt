/*
 * Sets out what the exercise presenter may ask of its screen: render panel, rest and selector
 * states, replace the exercise list, and scroll it to one item. ExerciseActivity implements it.
 */
package com.welvivex.training.ui.screen.exercise

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.training.ui.view.ExerciseRestView
import com.welvivex.training.ui.view.PanelView
import com.welvivex.training.ui.view.SelectorView

interface ExerciseView : MvpView {
    fun setPanel(state: PanelView.State)
    fun setRest(restState: ExerciseRestView.State)
    fun setSelector(state: SelectorView.State)
    fun submitItems(items: List<AdapterItemModel>)
    fun scrollToPosition(itemPosition: Int)
}
