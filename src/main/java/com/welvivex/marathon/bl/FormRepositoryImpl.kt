/*
 * Keeps one editable copy of a marathon form in memory and syncs it with FormService. loadForm
 * fetches and maps the form, stores it as the baseline and pushes it into a BehaviorSubject.
 * updateFieldValue rewrites fields in that subject, and the observe and send methods all read the
 * same subject. observeForm drops the emission caused by a local edit, while observeFormChanges
 * still sees every edit.
 */
package com.welvivex.marathon.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.submitSelfValue
import com.welvivex.marathon.api.analytics.FormEventsUseCase
import com.welvivex.marathon.api.models.FieldModel
import com.welvivex.marathon.api.models.FormModel
import com.welvivex.marathon.bl.analytics.mapper.FormEventsMapper
import com.welvivex.marathon.bl.api.FormService
import com.welvivex.marathon.bl.mapper.FormMapper
import com.welvivex.marathon.bl.model.Answer
import com.welvivex.marathon.bl.model.FormAnswerRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@PerDomain
class FormRepositoryImpl @Inject constructor(
    private val formService: FormService,
    private val formMapper: FormMapper,
    private val formEventsUseCase: FormEventsUseCase,
    private val formEventsMapper: FormEventsMapper,
) : FormRepository {

    /**
     * Holds the latest form and stays empty until loadForm succeeds; sendFormResults reads it with
     * !!, so loadForm must complete first.
     */
    private val formSubject: BehaviorSubject<FormModel> = BehaviorSubject.create()

    /**
     * Shared by all observeForm subscribers, so after an edit only the first subscriber to check
     * it skips that emission.
     */
    private val skipUpdate = AtomicBoolean(false)

    /**
     * Baseline from the last successful loadForm.
     */
    private var initialFormModel: FormModel? = null

    override fun loadForm(formMarathonId: String): Completable =
        formService.getForm(formMarathonId)
            .subscribeOn(Schedulers.io())
            .map(formMapper::getFormModel)
            .doOnSuccess {
                initialFormModel = it
                formSubject.onNext(it)
            }
            .ignoreElement()

    /**
     * getAndSet clears the flag while testing it, so exactly one emission is dropped per edit.
     */
    override fun observeForm(): Observable<FormModel> = formSubject
        .filter { !skipUpdate.getAndSet(false) }

    override fun sendFormResults(marathonTitle: String, formMarathonId: String, isEdit: Boolean): Completable =
        formService.sendFormResults(formMarathonId, FormAnswerRequest(getAnswersToSend()))
            .doOnComplete {
                // Takes the fields as they are once the request completes, so the tracked values
                // match what was sent unless an edit lands in between.
                val formSavedValues = formEventsMapper.getFormSavedValues(formSubject.value!!.fields)
                formEventsUseCase.trackMarathonSaveResults(marathonTitle, formSavedValues, isEdit)
            }
            .subscribeOn(Schedulers.io())

    override fun updateFieldValue(id: String, value: String) {
        // The flag must be set before the edit is emitted, or observeForm would pass that edit
        // through.
        skipUpdate.set(true)
        formSubject.submitSelfValue { modifyForm(it, id, value) }
    }

    override fun observeFormChanges(): Observable<Boolean> =
        formSubject.map {
            val initial = initialFormModel
            // The form counts as changed when a baseline exists, the field list is a new instance,
            // and the size or any field's text differs, with null and blank treated as equal. For
            // example, baseline [null, "a"] against [" ", "a"] is unchanged, but against ["x",
            // "a"] it is changed.
            val isChanged = initial != null
                    && initial.fields !== it.fields
                    && (initial.fields.size != it.fields.size || initial.fields.zip(it.fields).all { pair ->
                pair.first.text.isNullOrBlank() && pair.second.text.isNullOrBlank() || pair.first.text == pair.second.text
            }.not())
            // Emits true only when changed and every field has non-blank text, so ["x", "a"] gives
            // true while ["", "b"] gives false.
            isChanged && it.fields.all { it.text.isNullOrBlank().not() }
        }

    private fun modifyForm(
        formModel: FormModel,
        id: String,
        value: String,
        fieldPrediction: (FieldModel) -> Boolean = { it.fieldId == id },
    ) = formModel.copy(
        fields = formModel.fields.map {
            // Every matching field is updated, so duplicate ids all change. An unknown id still
            // yields a new list instance with equal contents.
            if (fieldPrediction(it)) {
                it.copy(text = value)
            } else {
                it
            }
        }
    )

    private fun getAnswersToSend(): List<Answer> =
        formSubject.value!!.fields.mapNotNull {
            // Fields with null text are left out, but blank strings are still sent.
            it.text?.let { fieldText -> Answer(it.fieldId, fieldText) }
        }
}
