/*
 * Edits form fields by id and submits the results as a Completable.
 */
package com.welvivex.marathon.api

import io.reactivex.rxjava3.core.Completable

interface FormSetUseCase {
    fun updateFieldValue(fieldId: String, value: String)
    fun sendFormResults(marathonTitle: String, formMarathonId: String, isEdit: Boolean): Completable
}
