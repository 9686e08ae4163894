/*
 * Supplies the result screen with its video and summary rows. On first attach it sends the bundled
 * asset video to the view. It then pairs the training details with the user's measurement unit and
 * maps them into two rows.
 */
package com.welvivex.gym.ui.screen.result

import android.net.Uri

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.gym.api.GymTrainingGetUseCase
import com.welvivex.gym.api.router.TrainingResultInitialParams
import com.welvivex.gym.ui.mapper.TrainingProgramMapper
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class TrainingResultPresenter @Inject constructor(
    private val gymTrainingGetUseCase: GymTrainingGetUseCase,
    private val trainingProgramMapper: TrainingProgramMapper,
    private val settingsMeasurementsUseCase: SettingsMeasurementsUseCase
) : BasePresenter<TrainingResultView>() {

    private var params: TrainingResultInitialParams? = null

    fun init(initialParams: TrainingResultInitialParams) {
        params = initialParams
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        view?.showBackgroundVideo(Uri.parse(videoPath.format(fileName)))

        // zip waits for one value from each source, so the rows appear only once both the details
        // and the unit are known; a details update with no new unit waits for the next unit.
        val disposable = Observable.zip(
            gymTrainingGetUseCase.observeTrainingDetails(),
            settingsMeasurementsUseCase.getMeasurementUnit().toObservable(),
            { details, measurementUnit ->
                listOf(
                    ResultAdapterModel(trainingProgramMapper.getTotalDurationModel(details)),
                    ResultAdapterModel(trainingProgramMapper.getTotalWeightModel(details, measurementUnit))
                )
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.submitItems(it) },
                { Timber.e(it) }
            )

        // The subscription is disposed when the presenter is destroyed.
        unsubscribeOnDestroy(disposable)
    }

    companion object {
        private const val fileName = "training_finish.mp4"
        private const val videoPath = "file:///android_asset/video/%s"
    }
}
