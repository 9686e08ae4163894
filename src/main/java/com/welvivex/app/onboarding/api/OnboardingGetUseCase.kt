/*
 * Defines a contract that delivers one OnboardingModel asynchronously through an RxJava Single.
 */
package com.welvivex.app.onboarding.api

import com.welvivex.app.onboarding.api.model.OnboardingModel
import io.reactivex.rxjava3.core.Single

interface OnboardingGetUseCase {
    fun getOnboarding(): Single<OnboardingModel>
}
