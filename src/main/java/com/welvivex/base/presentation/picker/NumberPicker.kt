/*
 * A RecyclerView that shows a list of strings as a scrolling wheel, laid out horizontally or
 * vertically by CenterZoomLayoutManager. Each item is the picker's width or height divided by
 * sizeMultiplier. onMeasure pads both ends by half the leftover space, so the first and last items
 * can sit in the middle. Color, size, font, orientation and the multiplier come from XML
 * attributes, and the text views read them when they are created. A snap helper reports the
 * settled position to the caller together with the picker.
 */
package com.welvivex.base.presentation.picker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.attachSnapHelperWithListener
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.font
import com.welvivex.base.presentation.utils.getColorRes
import com.welvivex.base.presentation.utils.setTextDpSize
import com.welvivex.base.presentation.view.RecyclerListView
import com.welvivex.base.presentation.view.ViewHolder

/**
 * A top-level value computed once when this file's class is loaded; it is exposed only through
 * getOffsetBtwChild.
 */
private val offsetBtwChild: Int = dip(5)

fun getOffsetBtwChild(): Int = offsetBtwChild


class NumberPicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerListView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * With the default value, each item takes 1/2.25 of the picker's length along the scroll
         * axis.
         */
        private const val SIZE_MULTIPLIER = 2.25f
    }

    private val rangeAdapter = RangeAdapter(context)

    private var mTextColor: Int = getColorRes(R.color.white)
    private var mTextSize: Float = 90f
    private var mTextName: String = "fonts/Giorgio-Sans-LC-Medium.otf"
    private var mOrientation: Int = Orientation.ORIENTATION_HORIZONTAL
    private val sizeMultiplier: Float

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker)
        mTextColor = array.getColor(R.styleable.NumberPicker_textColor, Color.WHITE)
        mTextSize = array.getFloat(R.styleable.NumberPicker_textSize, 90f)
        mTextName = array.getString(R.styleable.NumberPicker_custom_font) ?: "fonts/Giorgio-Sans-LC-Medium.otf"
        mOrientation = array.getInt(R.styleable.NumberPicker_orientation, Orientation.ORIENTATION_HORIZONTAL)
        sizeMultiplier = array.getFloat(R.styleable.NumberPicker_numberPicker_size_multiplier, SIZE_MULTIPLIER)
        // The TypedArray is recycled only after every attribute has been read, since it can't be
        // used after recycling.
        array.recycle()

        setHasFixedSize(false)
        this.adapter = rangeAdapter
        // Lets items draw in the padding that onMeasure adds, so neighbours stay visible beside
        // the centered item.
        this.clipToPadding = false

        // Builds the layout manager from the orientation just read from XML.
        setOrientation(mOrientation)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = MeasureSpec.getSize(widthSpec)
        val height = MeasureSpec.getSize(heightSpec)
        // Example: width 900 with multiplier 2.25 gives items 400 wide and padding (900 − 400) / 2
        // = 250 on each side, so an end item can be centered.
        val paddingW = (width - (width / sizeMultiplier).toInt()) / 2
        val paddingH = (height - (height / sizeMultiplier).toInt()) / 2

        // An orientation value other than the two constants leaves the padding unchanged.
        when (mOrientation) {
            (Orientation.ORIENTATION_HORIZONTAL) -> setPadding(paddingW, 0, paddingW, 0)

            (Orientation.ORIENTATION_VERTICAL) -> setPadding(0, paddingH, 0, paddingH)
        }

        super.onMeasure(widthSpec, heightSpec)
    }

    interface Orientation {
        companion object {
            const val ORIENTATION_HORIZONTAL = 0x00
            const val ORIENTATION_VERTICAL = 0x01
        }
    }

    /**
     * Replaces only the layout manager; mOrientation, which drives the padding and item sizing,
     * keeps its XML value.
     */
    fun setOrientation(value: Int) {
        this.layoutManager = CenterZoomLayoutManager(context, value, false)
    }

    fun setRange(value: List<String>) {
        rangeAdapter.apply {
            setItems(value)
            notifyDataSetChanged()
        }
    }

    fun setPosition(position: Int) {
        this.scrollToPosition(position)
    }

    /**
     * Throws for a position outside the current range list.
     */
    fun getItem(position: Int): String = rangeAdapter.getItem(position)

    /**
     * Wraps the callback so one listener can serve several pickers and tell them apart by the
     * first argument.
     */
    fun setSnapHelper(snapHelper: SnapHelper, listener: (NumberPicker, Int) -> Unit) {
        this.attachSnapHelperWithListener(snapHelper = snapHelper) { position ->
            listener(this, position)
        }
    }

    inner class RangeAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {

        private var rangeAsArray: List<String> = emptyList()

        /**
         * Item size is taken from the parent's size at creation time. If the parent hasn't been
         * laid out yet, that size is 0.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = TextViewHolder(context)
            val width: Int
            val height: Int

            when (mOrientation) {
                Orientation.ORIENTATION_HORIZONTAL -> {
                    width = (parent.width / sizeMultiplier).toInt()
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                Orientation.ORIENTATION_VERTICAL -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = (parent.height / sizeMultiplier).toInt()
                }
                else -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            holder.layoutParams = RecyclerView.LayoutParams(width, height)

            // The text view itself is the holder's itemView, which onBindViewHolder casts back to
            // TextViewHolder.
            return com.welvivex.base.presentation.view.ViewHolder(holder)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val child = rangeAsArray[position]
            (holder.itemView as TextViewHolder).text = child
        }

        override fun getItemCount() = rangeAsArray.size

        /**
         * Only swaps the list reference; setRange follows it with notifyDataSetChanged so the rows
         * refresh.
         */
        fun setItems(items: List<String>) {
            rangeAsArray = items
        }

        fun getItem(position: Int): String = rangeAsArray[position]
    }

    /**
     * Inner, so it can read the picker's text color, size and font name when each item view is
     * created.
     */
    inner class TextViewHolder @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : AppCompatTextView(context, attrs, defStyleAttr) {

        init {
            setTextColor(mTextColor)
            setTextDpSize(mTextSize)
            gravity = Gravity.CENTER
            typeface = font(mTextName)
        }
    }
}
