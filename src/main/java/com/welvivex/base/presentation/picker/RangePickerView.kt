/*
 * A vertical picker that shows one number-wheel row per Value in a RecyclerView and keeps each
 * row's chosen number in result. Call init first: it fills values and result, then builds one row
 * model per Value, and each model's change callback writes back into result by row index. The
 * submit button hands result to its listener.
 */
package com.welvivex.base.presentation.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.base.BaseAdapter2

class RangePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

	private val pickerAdapter: BaseAdapter2 by lazy {
		BaseAdapter2()
	}

	private val values: MutableList<Value> = mutableListOf()
	private val result: MutableList<Int> = mutableListOf()

	init {
		View.inflate(context, R.layout.range_layout, this)
		orientation = VERTICAL
		findViewById<RecyclerView>(R.id.recyclerView).adapter = pickerAdapter
	}

	fun setOnCancelClickListener(listener: () -> Unit) {
		findViewById<TextView>(R.id.pickerButtonCancel).setOnClickListener {
			listener.invoke()
		}
	}

	/**
	 * The listener receives result itself, so it sees the wheel values current at click time, one
	 * entry per Value in input order.
	 */
	fun setOnSubmitClickListener(listener: (List<Int>) -> Unit) {
		findViewById<TextView>(R.id.pickerButtonSubmit).setOnClickListener {
			listener.invoke(result)
		}
	}

	fun setCancelButtonVisible(isVisible: Boolean) {
		findViewById<View>(R.id.pickerButtonCancel).apply {
			visibility = if (isVisible) View.VISIBLE else View.GONE
		}
	}

	/**
	 * Replaces all earlier state. For example, Values (0..10, initial 3) and (1..5, initial null)
	 * give result [3, 1].
	 */
	fun init(values: List<Value>) {
		this.values.clear()
		this.values.addAll(values)
		this.result.clear()
		// A null initial is stored as min, the first value of its range.
		result.addAll(values.map { it.initial ?: it.min })
		setPickerItems()
	}

	private fun setPickerItems() {
		val pickers = mutableListOf<RangePickerAdapterItemModel>()
		values.forEachIndexed { index, value ->
			pickers.add(RangePickerAdapterItemModel(value.min, value.max, value.initial, value.unit)
				.apply {
					// Each callback keeps its own index, so a change on row 1 overwrites only
					// result[1]. That slot must already exist, which init ensures by filling
					// result before this runs.
					onChangeListener = {
						result[index] = it
					}
				}
			)
		}
		pickerAdapter.submitList(pickers)
	}


	data class Value(val min: Int, val max: Int, val unit: String, val initial: Int?)
}
