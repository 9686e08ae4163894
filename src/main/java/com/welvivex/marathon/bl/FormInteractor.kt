/*
 * Serves the form get and set use cases by handing every call unchanged to the injected
 * FormRepository. Form state, threading and network work all live in the repository.
 */
package com.welvivex.marathon.bl

import com.welvivex.marathon.api.FormGetUseCase
import com.welvivex.marathon.api.FormSetUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class FormInteractor @Inject constructor(
    private val formRepository: FormRepository
) : FormGetUseCase, FormSetUseCase {

    override fun loadForm(formMarathonId: String): Completable =
        formRepository.loadForm(formMarathonId)

    override fun observeForm() = formRepository.observeForm()

    /**
     * Returns nothing; the edited form reaches callers only through the repository's form stream.
     */
    override fun updateFieldValue(fieldId: String, value: String) {
        formRepository.updateFieldValue(fieldId, value)
    }

    override fun sendFormResults(marathonTitle: String, formMarathonId: String, isEdit: Boolean): Completable =
        formRepository.sendFormResults(marathonTitle, formMarathonId, isEdit)

    override fun observeFormChanges(): Observable<Boolean> = formRepository.observeFormChanges()
}
