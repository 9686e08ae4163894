package com.welvivex.app.onboarding.ui.mapper

import com.welvivex.app.onboarding.api.model.CarouselModel
import com.welvivex.app.onboarding.api.model.CarouselType
import com.welvivex.app.onboarding.ui.model.CarouselUiModel
import javax.inject.Inject

class CarouselUiMapper @Inject constructor() {
    
    /**
     * Keeps the input order and makes one UI model per item.
     */
    fun getCarouselUiModels(carousel: List<CarouselModel>): List<CarouselUiModel> {
        return carousel.map { getCarouselUiModel(it) }
    }
    
    // Video URL is set only for video items; the image falls back to the item URL when no image preview is used.
    private fun getCarouselUiModel(carousel: CarouselModel): CarouselUiModel {
        return CarouselUiModel(
            if (carousel.type == CarouselType.VIDEO) carousel.url else null,
            (if (carousel.type == CarouselType.IMAGE || carousel.type == CarouselType.VIDEO) carousel.preview else null)
                ?: carousel.url,
            carousel.description
        )
    }
}
