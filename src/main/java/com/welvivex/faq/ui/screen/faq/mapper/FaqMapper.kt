/*
 * Turns FAQ API models into the UI models the FAQ screen uses, copying each field one to one with
 * no filtering, defaults or formatting. The mapper holds no state, so one instance can map any
 * number of items in any order.
 */
package com.welvivex.faq.ui.screen.faq.mapper

import com.welvivex.faq.api.model.FaqArticle
import com.welvivex.faq.api.model.FaqCategory
import com.welvivex.faq.ui.screen.faq.model.FaqArticleUiModel
import com.welvivex.faq.ui.screen.faq.model.FaqCategoryUiModel
import javax.inject.Inject

class FaqMapper @Inject constructor() {

    fun getCategoryUiModel(faqCategory: FaqCategory): FaqCategoryUiModel {
        return FaqCategoryUiModel(
            id = faqCategory.id,
            name = faqCategory.name,
            image = faqCategory.image
        )
    }

    fun getArticle(faqArticle: FaqArticle): FaqArticleUiModel {
        return FaqArticleUiModel(
            id = faqArticle.id,
            title = faqArticle.title,
            targetUrl = faqArticle.targetUrl,
            categoryName = faqArticle.categoryName,
            answer = faqArticle.answer
        )
    }
}
