package com.welvivex.alternatives.ui.screen.mydish

import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.view.DishStateView
import com.welvivex.alternatives.ui.view.UserDishCardView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.actionbar.ActionBarView
import java.io.File
import javax.inject.Inject

/**
 * A new own dish: its title and photo, its weight, the nutrient fields, how much of the meal is
 * left, and the add (or save and delete) buttons.
 */
@PerPresentation
class MyDishView @Inject constructor() : BaseView<MyDishPresenter>() {

    private val nutrientsAdapter by lazy { BaseAdapter() }

    private val weightTextWatcher by lazy {
        SimpleTextWatcher({ value: String -> presenter.onWeightChanged(value.toDoubleOrNull()) })
    }

    private val myDishCardView: UserDishCardView get() = requireView().findViewById(R.id.myDishCardView)
    private val myDishWeightEnterView: EditText get() = requireView().findViewById(R.id.myDishWeightEnterView)

    var mealTitle: String = ""
        set(value) {
            field = value
            requireView().findViewById<ActionBarView>(R.id.myDishActionBar).setTitle(value)
        }

    /** The title the field shows (typed or set). */
    private var shownTitle: String? = null

    /**
     * Set only when the shown title differs, so typing in the field is not overwritten (and the
     * field's own echo of setText does not loop back here).
     */
    var dishTitle: String?
        get() = shownTitle
        set(value) {
            if (shownTitle == value) return
            shownTitle = value
            myDishCardView.setDishTitle(value)
        }

    var weightBackground: Int = R.drawable.input_dish_nutrition
        set(value) {
            field = value
            myDishWeightEnterView.setBackgroundResource(value)
        }

    var weight: String
        get() = myDishWeightEnterView.text.toString()
        set(value) {
            with(myDishWeightEnterView) {
                // Only a different value is written, so the cursor stays where the user types.
                if (text.toString().toDoubleOrNull() == value.toDoubleOrNull()) return
                removeTextChangedListener(weightTextWatcher)
                setText(value)
                setSelection(value.length)
                addTextChangedListener(weightTextWatcher)
            }
        }

    var state: DishStateView.State = DishStateView.State.Empty
        set(value) {
            field = value
            requireView().findViewById<DishStateView>(R.id.myDishStateView).setState(value)
        }

    fun submitItems(items: List<AdapterItemModel>) {
        nutrientsAdapter.submitList(items)
    }

    fun setDishPhoto(imageUrl: String?) {
        myDishCardView.setDishImage(imageUrl)
    }

    fun setDishPhoto(file: File) {
        myDishCardView.setDishImage(Uri.fromFile(file))
    }

    fun setKcalRecommendationText(text: String) {
        requireView().findViewById<TextView>(R.id.myDishKcalRecommendationTextView).text = text
    }

    fun enableButtonSend(enable: Boolean) {
        requireView().findViewById<DishStateView>(R.id.myDishStateView).isEnabled = enable
    }

    override fun initView() {
        requireView().findViewById<ActionBarView>(R.id.myDishActionBar)
            .setOnActionClickListener { presenter.onActionBack() }
        requireView().findViewById<RecyclerView>(R.id.myDishNutritionRecyclerView).adapter = nutrientsAdapter
        myDishCardView.apply {
            setOnDishTitleChangeListener {
                shownTitle = it
                presenter.onDishTitleChanged(it)
            }
            setOnDishPhotoClickListener { presenter.addPhoto() }
        }
        myDishWeightEnterView.addTextChangedListener(weightTextWatcher)
    }
}
