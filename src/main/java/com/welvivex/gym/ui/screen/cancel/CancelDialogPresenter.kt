package com.welvivex.gym.ui.screen.cancel

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.gym.api.GymTrainingChangeStateUseCase
import com.welvivex.gym.api.router.TrainingCancelInitialParams
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.online.api.OnlineUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber
import javax.inject.Inject

/**
 * Cancels a started gym training once the user confirms: the training ends as cancelled (the
 * server forgets it), the user stops training online unless it is a special training, and the
 * training's screen closes. The dialog is gone by then, so the work is not tied to it.
 */
class CancelDialogPresenter @Inject constructor(
    private val gymTrainingChangeStateUseCase: GymTrainingChangeStateUseCase,
    private val onlineUseCase: OnlineUseCase
) : BasePresenter<MvpView>() {

    private lateinit var router: Router
    private lateinit var params: TrainingCancelInitialParams

    fun init(router: Router, params: TrainingCancelInitialParams) {
        this.router = router
        this.params = params
    }

    fun cancelTraining() {
        gymTrainingChangeStateUseCase.finishTraining(params.trainingId, true)
            .andThen(
                if (params.specialId == null) onlineUseCase.endTraining(params.trainingId)
                else Completable.complete()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE)
            }, { Timber.e(it) })
    }
}
