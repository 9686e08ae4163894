/*
 * Declares the read side for exercise exclusions, delivering grouped exercises through one Single.
 */
package com.welvivex.excludeexercise.api

import com.welvivex.excludeexercise.api.model.ExcludeExerciseGroupModel
import io.reactivex.rxjava3.core.Single

interface ExcludeByExerciseGetUseCase {

    fun getExcludeByExercise(): Single<List<ExcludeExerciseGroupModel>>
}
