/*
 * Binds the dish-edit screen's widgets to its presenter. The presenter pushes in the title, photo,
 * weight text, weight background, state and nutrient rows through the setters, while back clicks
 * and weight edits go back out as presenter calls. Each setter except submitItems looks its widget
 * up again from requireView(), so it needs the fragment view to exist. Weight edits are reported
 * only after initView attaches the shared text watcher.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.view.DishStateView
import com.welvivex.alternatives.ui.view.EditDishCardView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.utils.unsafeLazy
import java.io.File
import javax.inject.Inject

@PerPresentation
class UserDishEditFragmentView @Inject constructor() : BaseView<UserDishEditFragmentPresenter>() {
    private val nutrientsAdapter by lazy { BaseAdapter() }

    /**
     * One shared watcher instance lets setWeight detach and reattach exactly this listener. Text
     * that does not parse as a number, such as "" or "1,5", reaches the presenter as null instead
     * of throwing.
     */
    private val weightTextWatcher by lazy {
        SimpleTextWatcher({ value: String ->
            presenter.onWeightChanged(value.toDoubleOrNull())
        })
    }

    fun submitItems(items: List<AdapterItemModel>) {
        nutrientsAdapter.submitList(items)
    }

    fun setDishTitle(title: String?) {
        unsafeLazy { requireView().findViewById<EditDishCardView>(R.id.userDishEditCardView) }.value
            .setDishTitle(title)
    }

    fun setDishPhoto(filePath: File?) {
        // The cast selects the String overload, so a missing file is handled the same way as a
        // null URL.
        if (filePath == null) return setDishPhoto(null as String?)
        unsafeLazy { requireView().findViewById<EditDishCardView>(R.id.userDishEditCardView) }.value
            .setDishImage(Uri.fromFile(filePath))
    }

    fun setDishPhoto(imageUrl: String?) {
        unsafeLazy { requireView().findViewById<EditDishCardView>(R.id.userDishEditCardView) }.value
            .setDishImage(imageUrl)
    }

    fun setWeight(weight: String) {
        with(unsafeLazy { requireView().findViewById<EditText>(R.id.userDishEditWeightEnterView) }.value) {
            // Detach the watcher so setting the text programmatically doesn't report a change
            removeTextChangedListener(weightTextWatcher)
            setText(weight)
            // Puts the cursor after the new text, so "250" places it at index 3.
            setSelection(weight.length)
            addTextChangedListener(weightTextWatcher)
        }
    }

    fun setWeightBackground(resId: Int) {
        unsafeLazy { requireView().findViewById<EditText>(R.id.userDishEditWeightEnterView) }.value
            .setBackgroundResource(resId)
    }

    fun setState(state: DishStateView.State) {
        unsafeLazy { requireView().findViewById<DishStateView>(R.id.userDishEditStateView) }.value
            .setState(state)
    }

    override fun initView() {
        unsafeLazy { requireView().findViewById<ActionBarView>(R.id.userDishEditActionBar) }.value
            .setOnActionClickListener { presenter.onActionBack() }
        unsafeLazy { requireView().findViewById<RecyclerView>(R.id.userDishEditNutrientsRecycler) }.value.run {
            // NOWRAP keeps all nutrient items on one horizontal row instead of wrapping.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)
            adapter = nutrientsAdapter
        }
        // setWeight removes this same watcher instance while it writes text programmatically, then
        // adds it back.
        unsafeLazy { requireView().findViewById<EditText>(R.id.userDishEditWeightEnterView) }.value
            .addTextChangedListener(weightTextWatcher)
    }
}
