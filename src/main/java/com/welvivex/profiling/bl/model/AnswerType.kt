/*
 * Describes the kind of input a dialog step expects. Each subclass carries the dialogId it belongs
 * to, plus what that input needs: a list of options, an id, or lists of ranges.
 */
package com.welvivex.profiling.bl.model

sealed class AnswerType(open val dialogId: String) {

    class SingleSelect(override val dialogId: String, val options: List<AnswerOption>) :
        AnswerType(dialogId)

    class FreeType(override val dialogId: String, val id: String) : AnswerType(dialogId)

    class Time(override val dialogId: String, val id: String) : AnswerType(dialogId)

    /**
     * The value defaults to null when no date is given.
     */
    class Date(override val dialogId: String, val id: String, val value: java.util.Date? = null) :
        AnswerType(dialogId)

    class DateTime(override val dialogId: String, val id: String) : AnswerType(dialogId)

    class EmojiRate(override val dialogId: String, val id: String) : AnswerType(dialogId)

    class ComplexityRate(override val dialogId: String, val id: String) : AnswerType(dialogId)

    /**
     * The constructor is private, so ranges are built only through the of factories.
     */
    class RangeListSelect private constructor(override val dialogId: String, val ranges: List<List<RangeModel>>) :
        AnswerType(dialogId) {

        companion object {
            /**
             * Puts metric ranges first and imperial second, dropping any that are absent. A map
             * holding only IMPERIAL gives a one-element list.
             */
            fun of(dialogId: String, ranges: Map<MeasurementUnit, List<RangeModel>>): RangeListSelect {
                return RangeListSelect(
                    dialogId,
                    ranges.let {
                        listOfNotNull(
                            it[MeasurementUnit.METRIC],
                            it[MeasurementUnit.IMPERIAL]
                        )
                    })
            }

            /**
             * Wraps a single range list, so ranges holds exactly one entry.
             */
            fun of(dialogId: String, range: List<RangeModel>): RangeListSelect {
                return RangeListSelect(
                    dialogId,
                    listOf(range)
                )
            }
        }
    }
}
