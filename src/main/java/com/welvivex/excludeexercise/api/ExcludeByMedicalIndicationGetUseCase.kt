/*
 * Declares the read side for medical-indication exclusions, delivering a list of indication models
 * through a Single.
 */
package com.welvivex.excludeexercise.api

import com.welvivex.excludeexercise.api.model.ExcludeMedicalIndicationModel
import io.reactivex.rxjava3.core.Single

interface ExcludeByMedicalIndicationGetUseCase {

    fun getExcludeByMedicalIndication(): Single<List<ExcludeMedicalIndicationModel>>
}
