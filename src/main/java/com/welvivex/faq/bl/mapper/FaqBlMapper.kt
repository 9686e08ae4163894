/*
 * Maps FAQ responses to domain models, copying fields one for one except the nullable useful flag.
 */
package com.welvivex.faq.bl.mapper

import com.welvivex.faq.api.model.FaqAnswer
import com.welvivex.faq.api.model.FaqArticle
import com.welvivex.faq.api.model.FaqCategory
import com.welvivex.faq.bl.model.FaqArticleResponse
import com.welvivex.faq.bl.model.FaqCategoryResponse
import javax.inject.Inject

class FaqBlMapper @Inject constructor() {

    fun getCategory(response: FaqCategoryResponse) = FaqCategory(response.id, response.name, response.image)

    fun getArticle(response: FaqArticleResponse) = FaqArticle(
        id = response.id,
        title = response.title,
        targetUrl = response.targetUrl,
        categoryName = response.categoryName,
        answer = when (response.useful) {
            // The nullable Boolean maps to three answers: true gives YES, false gives NO and null
            // gives NONE.
            true -> FaqAnswer.YES
            false -> FaqAnswer.NO
            null -> FaqAnswer.NONE
        }
    )
}
