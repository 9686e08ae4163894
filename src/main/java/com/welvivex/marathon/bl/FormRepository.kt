/*
 * Declares how a marathon form is loaded, watched, edited locally and submitted. In
 * FormRepositoryImpl, observers receive nothing until loadForm succeeds.
 */
package com.welvivex.marathon.bl

import com.welvivex.marathon.api.models.FormModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface FormRepository {

    fun loadForm(formMarathonId: String): Completable

    fun observeForm(): Observable<FormModel>

    fun updateFieldValue(id: String, value: String)

    fun sendFormResults(marathonTitle: String, formMarathonId: String, isEdit: Boolean): Completable

    fun observeFormChanges(): Observable<Boolean>
}
