/*
 * Base class for the answer input views. setAnswer stores the answer type and then calls the
 * subclass's initializeView. A subclass reports a picked AnswerOption through delegate, which
 * passes it on to chatAnswerDelegate together with the current answer type. hideAnswerAnimation
 * calls animationFinished after delay plus DEFAULT_DURATION milliseconds. Both lateinit callbacks
 * must be assigned before a pick or a hide.
 */
package com.welvivex.profiling.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvivex.base.common.core.applicationHandler
import com.welvivex.base.presentation.utils.dip
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType

abstract class AnswerBaseView<T : AnswerType> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal lateinit var currentAnswerType: T
    /**
     * Reads currentAnswerType only when it is called, so it works only after setAnswer has run.
     */
    protected val delegate: (AnswerOption) -> Unit = {
        chatAnswerDelegate.invoke(it, currentAnswerType)
    }
    lateinit var chatAnswerDelegate: (AnswerOption, AnswerType) -> Unit
    lateinit var animationFinished: () -> Unit

    protected var delay = 0L

    abstract fun initializeView()

    init {
        // Sets 16dp of padding on the sides and 24dp at the top and bottom. Subclasses may replace
        // this in their own init.
        super.setPadding(dip(16), dip(24), dip(16), dip(24))
    }

    fun setAnswer(answerType: AnswerType) {
        // The answer type must be stored before initializeView, because subclasses read it there.
        currentAnswerType = answerType as T
        initializeView()
    }

    open fun hideAnswerAnimation() {
        if (delay + DEFAULT_DURATION == 0L) {
            applicationHandler.post {
                animationFinished.invoke()
            }
        } else {
            // With the default delay of 0, animationFinished fires 550 ms after the call.
            applicationHandler.postDelayed(
                {
                    animationFinished.invoke()
                },
                delay + DEFAULT_DURATION
            )
        }
    }
}
