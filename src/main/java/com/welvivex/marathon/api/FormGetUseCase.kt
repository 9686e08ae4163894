package com.welvivex.marathon.api

import com.welvivex.marathon.api.models.FormModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface FormGetUseCase {
    fun observeForm(): Observable<FormModel>
    fun observeFormChanges(): Observable<Boolean>
    /**
     * The loaded form arrives through observeForm; the outcome arrives through the returned
     * Completable.
     */
    fun loadForm(formMarathonId: String): Completable
}
