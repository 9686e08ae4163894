/*
 * Groups three Int ids: imageId, titleId and descriptionId, set once at construction.
 */
package com.welvivex.app.onboarding.ui.model

data class IntroModel(val imageId: Int, val titleId: Int, val descriptionId: Int)
