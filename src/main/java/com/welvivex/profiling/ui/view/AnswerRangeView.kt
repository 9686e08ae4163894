/*
 * Shows an answer made of one or more groups of numeric ranges, one tab per group, with one picker
 * per range, and sends the picked values to delegate as a single AnswerOption. Picker changes land
 * in currentValue, which the Done button reads for the selected tab, and hideAnswerAnimation
 * slides the content down before the base class hide runs.
 */
package com.welvivex.profiling.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.picker.RangePickerAdapterItemModel
import com.welvivex.base.presentation.utils.SimpleTabSelectedListener
import com.welvivex.base.presentation.utils.dip
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.AnswerUnit
import com.welvivex.profiling.ui.R
import kotlinx.android.synthetic.main.answer_range_layout.view.*

@Suppress("LocalVariableName")
internal class AnswerRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AnswerBaseView<AnswerType.RangeListSelect>(
    context, attrs, defStyleAttr
) {
    private val pickerAdapter by lazy {
        BaseAdapter2()
    }

    // Selected values per tab, one entry per range in that tab
    private val currentValue: List<MutableList<Int>> by lazy {
        // Built once, on first access, from the ranges present at that moment; a range with a null
        // initialValue starts at from, so from 140 gives 140.
        currentAnswerType.ranges.map { inline ->
            inline.map { item ->
                item.initialValue ?: item.from
            }.toMutableList()
        }
    }

    // Pickers start at the stored value in currentValue. Each change writes into currentValue at the same
    // tab and range index, which btnDone later reads.
    fun updateAnswers(position: Int) {
        // Creates new models on every call, each bound to its own tab and range index, so changes
        // made in one tab never overwrite another tab's values.
        pickerAdapter.submitList(currentAnswerType.ranges[position].mapIndexed { index, item ->
            RangePickerAdapterItemModel(item.from, item.to, currentValue[position][index], item.unitString).also {
                it.onChangeListener = { value ->
                    currentValue[position][index] = value
                }
            }
        })
    }

    // Kept as a single lazily created instance so initializeView can remove exactly the object it
    // added before and never registers it twice.
    private val listener by lazy {

        object : SimpleTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateAnswers(tab.position)
            }
        }
    }

    init {
        super.setPadding(0, dip(16), 0, 0)
        inflate(context, R.layout.answer_range_layout, this)
        recycler.adapter = pickerAdapter
        btnDone.setOnClickListener {
            // Only the selected tab's values are sent, each written as value then unit and joined
            // with ", ", for example "170 cm, 70 kg".
            val position = tabLayout.selectedTabPosition
            val ranges = currentAnswerType.ranges[position]
            val rangeUnits = ranges.mapIndexed { index, item ->
                AnswerUnit(item.unitString, currentValue[position][index])
            }
            // The id always comes from the first range of the first tab, whichever tab is
            // selected; with no ranges at all nothing is delivered.
            currentAnswerType.ranges.firstOrNull()?.firstOrNull()?.let { first ->
                delegate(
                    AnswerOption(
                        first.id,
                        currentAnswerType.dialogId,
                        rangeUnits.joinToString { "${it.value} ${it.unit}" },
                        null,
                        units = rangeUnits
                    )
                )
            }
        }
    }

    override fun initializeView() {
        // The tab strip is shown only when there is more than one group of ranges.
        val visible = currentAnswerType.ranges.size > 1
        tabLayout.isVisible = visible
        tabLayout.removeAllTabs()
        // Detached while tabs are rebuilt so that removing, adding and selecting tabs do not call
        // updateAnswers; it is attached again at the end.
        tabLayout.removeOnTabSelectedListener(listener)
        currentAnswerType.ranges.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it.first().unitString))
        }
        if (currentAnswerType.ranges.isNotEmpty()) {
            // updateAnswers is called directly because the listener is not attached yet when tab 0
            // is selected.
            tabLayout.getTabAt(0)?.select()
            updateAnswers(0)
        }
        tabLayout.addOnTabSelectedListener(listener)
    }

    override fun hideAnswerAnimation() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    contentBox, "translationY", 0f,
                    measuredWidth.toFloat()
                )
            )
            interpolator = DecelerateInterpolator()
            duration = 550
        }.start()
        super.hideAnswerAnimation()
    }
}
