/*
 * A Robolectric test builds an `AnswerHolderView` for a height question with metric and imperial
 * pickers. It taps Done once on each unit tab and records every option passed to `chatDelegate`.
 * The test checks that the option carries one text joining each picker's value and unit, plus one
 * `AnswerUnit` per picker, in picker order.
 */
package com.welvivex.profiling.ui

import android.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayout
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.AnswerUnit
import com.welvivex.profiling.bl.model.MeasurementUnit
import com.welvivex.profiling.bl.model.RangeModel
import com.welvivex.profiling.bl.model.UnitType
import com.welvivex.profiling.ui.view.AnswerHolderView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnswerRangeViewTest {

    @Test
    fun theRangeAnswerSendsEachPickersValueWithItsUnitForTheChosenSystem() {
        val answers = mutableListOf<AnswerOption>()
        // Material views such as the `TabLayout` need an app theme, so the application context is
        // wrapped in `AppTheme`.
        val holder = AnswerHolderView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.welvivex.app.R.style.AppTheme))
        // Each sent option is collected, and the delegate's second argument is ignored.
        holder.chatDelegate = { option, _ -> answers += option }
        holder.showAnswers(
            AnswerType.RangeListSelect.of(
                "height", mapOf(
                    MeasurementUnit.IMPERIAL to listOf(
                        RangeModel("feet", 3, 8, 5, UnitType.LENGTH, "ft"),
                        RangeModel("inches", 0, 11, null, UnitType.LENGTH, "in")
                    ),
                    MeasurementUnit.METRIC to listOf(RangeModel("cm", 100, 250, 170, UnitType.LENGTH, "cm"))
                )
            )
        )
        val done = holder.findViewById<android.view.View>(R.id.btnDone)

        // The first tab is metric, because `of` puts metric first, and its picker starts at 170,
        // which gives "170 cm".
        done.performClick()
        assertEquals("170 cm", answers.last().text)
        assertEquals(listOf(AnswerUnit("cm", 170)), answers.last().units)

        // A picker without a starting value starts at the bottom of its range
        holder.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        done.performClick()
        // Tab 1 is imperial. Feet start at 5, and inches have no start value, so they sit at 0.
        // The texts are joined with ", ".
        assertEquals("5 ft, 0 in", answers.last().text)
        assertEquals(listOf(AnswerUnit("ft", 5), AnswerUnit("in", 0)), answers.last().units)
    }
}
