/*
 * Feedback state stored on an article: NONE, or a YES or NO answer.
 */
package com.welvivex.faq.api.model

enum class FaqAnswer {
    NONE,
    YES,
    NO
}
