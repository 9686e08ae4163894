/*
 * Each attach starts three streams. observeForm rebuilds the field list whenever a form arrives,
 * observeFormChanges toggles the save button, and loadForm fetches the form while the progress bar
 * shows. The two observe streams subscribe before loadForm starts, so they are already listening
 * when it finishes. Saving sends the answers held by formSetUseCase; on success it closes the
 * activity with a result, and failures are logged and shown as a toast.
 */
package com.welvivex.marathon.ui.form

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.marathon.api.FormGetUseCase
import com.welvivex.marathon.api.FormSetUseCase
import com.welvivex.marathon.api.analytics.FormEventsUseCase
import com.welvivex.marathon.api.router.FormInitialParams
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.form.mapper.FormUiMapper
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.ResultCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Loads the marathon's questionnaire, keeps each typed answer in the form use case and sends the
 * answers; a form of a finished marathon (not enabled) is shown read-only.
 */
@PerPresentation
class FormPresenter @Inject constructor(
    private val formGetUseCase: FormGetUseCase,
    private val formSetUseCase: FormSetUseCase,
    private val formUiMapper: FormUiMapper,
    private val formEventsUseCase: FormEventsUseCase
) : BasePresenter<FormView, FormInitialParams>() {

    /**
     * The presenter lives as long as the marathon screens, so every opening of the form loads it
     * anew.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        val params = requireParams()
        formEventsUseCase.trackMarathonFormOpen(params.marathonTitle)
        // Save starts disabled until observeFormChanges reports otherwise.
        view.setSaveEnabled(false)
        formGetUseCase.observeForm()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ form ->
                val fields = form.fields.map { field ->
                    FieldAdapterModel(formUiMapper.getFieldUiModel(field), params.enabled).apply {
                        // Each edit goes to the use case under the field's id; the adapter models
                        // do not hold the answers.
                        onFieldChangeValueListener = { text -> formSetUseCase.updateFieldValue(field.fieldId, text) }
                    }
                }
                view.showForm(form.title, form.description, fields, params.enabled)
            }, Timber::e)
            .unsubscribeOnDestroy()
        formGetUseCase.observeFormChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setSaveEnabled(it) }, Timber::e)
            .unsubscribeOnDestroy()
        // Success needs no handling here, because the loaded form arrives through observeForm;
        // doFinally hides the progress bar on success, error and disposal alike.
        formGetUseCase.loadForm(params.marathonFormId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading(true) }
            .doFinally { view.showLoading(false) }
            .subscribe({}, {
                // A load error leaves the screen open and only shows the generic message.
                Timber.e(it)
                view.showMessage(R.string.error_smth_went_wrong)
            })
            .unsubscribeOnDestroy()
    }

    fun onSaveClick() {
        val params = requireParams()
        // The answers come from formSetUseCase's own state, filled through updateFieldValue; only
        // the title, the form id and isFormFilled are passed in.
        formSetUseCase.sendFormResults(params.marathonTitle, params.marathonFormId, params.isFormFilled)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading(true) }
            .doFinally { view.showLoading(false) }
            .subscribe({
                // The activity closes with ResultCode.SUCCESS only after the send completes;
                // onCloseClick closes without a result code.
                router.goBack(BackTransaction.ACTIVITY, ResultCode.SUCCESS)
            }, {
                Timber.e(it)
                view.showMessage(R.string.error_smth_went_wrong)
            })
            .unsubscribeOnDestroy()
    }

    fun onCloseClick() {
        // The close is tracked, but the typed answers are not sent.
        formEventsUseCase.trackMarathonFormClosed(requireParams().marathonTitle)
        router.goBack(BackTransaction.ACTIVITY)
    }
}
