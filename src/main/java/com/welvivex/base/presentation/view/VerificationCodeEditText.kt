/*
 * Draws a four-character code as centered glyphs in four equal cells, each underlined, in place of
 * the edit text's normal text drawing, with no cursor and a transparent background. onMeasure
 * derives the cell width from the available width, and onDraw and the default height reuse it. The
 * view watches its own text and redraws on every change. It reports the code once exactly four
 * characters are present and cuts off anything past the fourth.
 */
package com.welvivex.base.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.getColorRes
import com.welvivex.base.presentation.utils.getDisplaySize
import com.welvivex.base.presentation.utils.showKeyboard

class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), TextWatcher {

    interface OnVerificationCodeChangedListener {
        fun onInputCompleted(code: String)
    }

    var listener: OnVerificationCodeChangedListener? = null

    private val bottomLinePaint: Paint = Paint().apply {
        color = getColorRes(R.color.dark_4)
        strokeWidth = BOTTOM_LINE_HEIGHT
    }

    private var rectLength: Int = 0
    /**
     * Tracks the text length; refreshed in every watcher callback and in onDraw.
     */
    private var currentPosition = 0

    init {
        isCursorVisible = false
        setBackgroundColor(getColorRes(android.R.color.transparent))
        addTextChangedListener(this)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            // Returning false on the down means the base class never sees it, and the rest of the
            // gesture is not delivered here. A touch only focuses the field, moves the caret to
            // the end and shows the keyboard.
            MotionEvent.ACTION_DOWN -> {
                requestFocus()
                setSelection(text?.length ?: 0)
                showKeyboard(this)
                return false
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val measureSize = when (widthSpecMode != MeasureSpec.EXACTLY) {
            // AT_MOST takes the smaller of the display width and the limit; UNSPECIFIED takes the
            // display width.
            true -> if (widthSpecMode == MeasureSpec.AT_MOST) minOf(getDisplaySize().x, widthSpecSize) else getDisplaySize().x
            false -> widthSpecSize
        }

        // Integer division drops any remainder. Example: 1080px wide with a 48px margin gives
        // (1080 - 144) / 4 = 234.
        rectLength = (measureSize - (CODE_MARGIN * (CODE_LENGTH - 1))) / CODE_LENGTH

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val measureHeight = when (heightSpecMode != MeasureSpec.EXACTLY) {
            // Without an exact height the view is as tall as one cell is wide.
            true -> rectLength
            false -> heightSpecSize
        }

        setMeasuredDimension(measureSize, measureHeight)
    }

    override fun onDraw(canvas: Canvas) {
        currentPosition = text?.length ?: 0

        // Horizontal padding shrinks every cell, and the same width spaces both the glyphs and the
        // underlines.
        val charWidth: Float = (rectLength - paddingLeft - paddingRight).toFloat()
        val code = text.toString()

        code.forEachIndexed { i, char ->
            canvas.apply {
                save()
                val left = (charWidth * i + CODE_MARGIN * i)
                // Subtracting half of descent + ascent centers the glyph box vertically;
                // paddingTop shifts it down.
                val baseline = (measuredHeight / 2 - (paint.descent() + paint.ascent()) / 2 + paddingTop)
                canvas.drawText(
                    char.toString(),
                    (left + charWidth / 2),
                    baseline,
                    paint.apply {
                        this.textAlign = Paint.Align.CENTER
                        color = this@VerificationCodeEditText.currentTextColor
                    }
                )
                restore()
            }
        }

        // All four underlines are drawn however many characters have been typed.
        for (i in 0 until CODE_LENGTH) {
            canvas.apply {
                save()
                val textMarginTopY = measuredHeight.toFloat() - BOTTOM_LINE_TEXT_MARGIN
                val left = (charWidth * i + CODE_MARGIN * i)
                canvas.drawLine(
                    left,
                    textMarginTopY,
                    left + charWidth,
                    textMarginTopY,
                    bottomLinePaint
                )
                restore()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        currentPosition = text?.length ?: 0
        postInvalidate()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        currentPosition = text?.length ?: 0
        postInvalidate()
    }

    override fun afterTextChanged(s: Editable?) {
        currentPosition = text?.length ?: 0
        postInvalidate()
        // Pasting six characters triggers the delete, which runs afterTextChanged again with
        // length 4 and then notifies the listener.
        when {
            currentPosition == CODE_LENGTH -> listener?.onInputCompleted(text.toString())
            currentPosition > CODE_LENGTH -> text?.delete(CODE_LENGTH, currentPosition)
        }
    }

    companion object {
        private const val CODE_LENGTH = 4
        /**
         * Declared as var, not const, because dip computes the values when the companion
         * initializes.
         */
        private var BOTTOM_LINE_HEIGHT = dip(1f)
        private var CODE_MARGIN = dip(16)
        private var BOTTOM_LINE_TEXT_MARGIN = dip(8f)
    }
}
