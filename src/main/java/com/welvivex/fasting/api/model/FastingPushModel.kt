/*
 * Holds one push notification's id, title, text and time.
 */
package com.welvivex.fasting.api.model

data class FastingPushModel(
    val id: Int,
    val title: String,
    val text: String,
    val time: Long
) {

    /**
     * The time field is printed under the label delay.
     */
    override fun toString(): String {
        return """
            FastingPushModel [
                id = $id
                title = $title
                text = $text
                delay = $time
            ]
        """.trimIndent()
    }
}
