/*
 * Runs the screen where the user enters or edits their own dish. onStart subscribes to two streams
 * from userDishGetUseCase: dish details, which fill the title, nutrient rows, photo and weight,
 * and validation, which picks the action buttons and the kcal hint. User edits and camera photos
 * are written back through userDishSetUseCase. Saving goes through userDishCreateUseCase and
 * deleting goes through eatenUseCase. Every subscription is tied to unsubscribeOnDestroy, and any
 * stream error is only logged.
 */
package com.welvivex.alternatives.ui.screen.mydish

import android.content.Intent
import com.welvivex.alternatives.api.EatenUseCase
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.router.AddDishInitialParams
import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase
import com.welvivex.alternatives.api.userdish.UserDishGetUseCase
import com.welvivex.alternatives.api.userdish.UserDishSetUseCase
import com.welvivex.alternatives.api.userdish.model.DetailsModel
import com.welvivex.alternatives.api.userdish.model.NutrientsValidationModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.mydish.mapper.AddDishUiMapper
import com.welvivex.alternatives.ui.screen.mydish.mapper.NutritionUiMapper
import com.welvivex.alternatives.ui.view.DishStateView
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.camera.ui.screen.CameraActivity
import com.welvivex.camera.ui.screen.capture.CameraCaptureInitialParams
import com.welvivex.camera.ui.screen.capture.NoPreviewInitialParams
import com.welvivex.camera.ui.screen.capture.PreviewType
import com.welvivex.navigation.presentation.ResultCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * The presenter keeps no dish state of its own; the use cases hold it all.
 */
@PerPresentation
class MyDishPresenter @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils,
    private val nutritionUiMapper: NutritionUiMapper,
    private val userDishGetUseCase: UserDishGetUseCase,
    private val userDishSetUseCase: UserDishSetUseCase,
    private val userDishCreateUseCase: UserDishCreateUseCase,
    private val eatenUseCase: EatenUseCase,
    private val addDishUiMapper: AddDishUiMapper,
) : BasePresenter<MyDishView, AddDishInitialParams>() {

    /**
     * Only a successful result for this screen's own photo request is used. The extra key has to
     * match the one the camera screen writes. If the extra is missing, the result is ignored
     * without any message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DISH_PHOTO_REQUEST_CODE && resultCode == ResultCode.SUCCESS.key) {
            data?.getParcelableExtra<NoPreviewInitialParams>("NoPreviewInitialParams")?.let {
                userDishSetUseCase.setPhotoDish(it.filePath)
            }
        }
    }

    /**
     * Fills the kcal hint with zero added kcal so it shows before the first validation result
     * arrives.
     */
    override fun onViewAttached() {
        showKcalRecommendationText()
    }

    override fun onStart() {
        observeUserDish()
        observeValidation()
    }

    fun onActionBack() {
        router.goBack()
    }

    /**
     * A cleared field is stored as 0.0. validateWeight then marks it as an error and empties the
     * text, so null ends up as amount 0.0, an error background and "".
     */
    fun onWeightChanged(value: Double?) {
        userDishSetUseCase.setAmount(value ?: 0.0)
        validateWeight(value)
    }

    fun onDishTitleChanged(title: String?) {
        // The title is passed on unchanged, including null.
        userDishSetUseCase.setTitle(title)
    }

    /**
     * Opens the camera with no preview. DISH_PHOTO_REQUEST_CODE lets onActivityResult recognise
     * the result.
     */
    fun addPhoto() {
        router.openForResult(
            CameraActivity,
            CameraCaptureInitialParams(
                false,
                PreviewType.NO_PREVIEW
            ),
            DISH_PHOTO_REQUEST_CODE
        )
    }

    /**
     * onViewAttached relies on the 0.0 default. showValidation passes validationModel.kcalValue
     * instead, so the hint follows the current dish.
     */
    private fun showKcalRecommendationText(defaultKcal: Double = 0.0) {
        val text = addDishUiMapper.getKcalRecommendationText(
            mealTitle = requireParams().mealTitle,
            eaten = requireParams().eaten,
            total = requireParams().total,
            addedKcal = defaultKcal
        )

        view.setKcalRecommendationText(text)
    }

    private fun observeUserDish() {
        userDishGetUseCase
            .observeUserDishDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showUserDish, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * Rebuilds the whole nutrient list on every details emission. Each row writes changes straight
     * back to userDishSetUseCase.
     */
    private fun showUserDish(dishDetails: DetailsModel) {
        view.apply {
            mealTitle = resourceWrapper.getString(
                R.string.add_dish_action_title,
                dishDetails.mealTitle
            )
            dishTitle = dishDetails.dish.title

            val nutrientsData =
                mutableListOf<EnterNutritionAdapterModel>().apply {
                    // Основные нутриенты блюда
                    addAll(
                        dishDetails.dish.nutrients.map {
                            EnterNutritionAdapterModel(
                                nutrition = nutritionUiMapper.getNutrientUiModel(
                                    title = it.key,
                                    value = it.value.toDouble()
                                )
                            ).apply {
                                // The row reports the changed value with its nutrient key. A
                                // cleared value is stored as 0.0.
                                onValueChangedListener = { value, key ->
                                    userDishSetUseCase.setNutrient(key, value ?: 0.0)
                                }
                            }
                        }
                    )
                }

            submitItems(nutrientsData)

            // A non-blank image is preferred over the local photoPath. If both are blank,
            // setDishPhoto is not called and the view keeps any photo it already shows.
            if (!dishDetails.dish.image.isNullOrBlank()) {
                setDishPhoto(dishDetails.dish.image)
            } else if (!dishDetails.dish.photoPath.isNullOrBlank()) {
                setDishPhoto(File(requireNotNull(dishDetails.dish.photoPath)))
            }

            // Runs the same check on the stored amount, so the weight field matches the use case
            // state after each emission.
            validateWeight(dishDetails.amount)
        }
    }

    /**
     * Only null or exactly 0.0 counts as an error; negative values pass. When isError is false the
     * weight cannot be null, so requireNotNull always succeeds; for example, 150.0 is shown
     * through roundFormat.
     */
    private fun validateWeight(weight: Double?) {
        val isError = weight == null || weight == 0.0
        view.apply {
            weightBackground =
                if (isError) R.drawable.input_dish_nutrition_error else R.drawable.input_dish_nutrition
            this.weight =
                if (isError) "" else numberFormatUtils.roundFormat(requireNotNull(weight))
        }
    }

    private fun observeValidation() {
        userDishGetUseCase
            .observeUserDishValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showValidation, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * A non-null selectedDishId means an already eaten dish is being edited, which shows delete
     * and save buttons. Otherwise a single add button is shown. The send flag also enables or
     * disables the view's send button.
     */
    private fun showValidation(validationModel: NutrientsValidationModel) {
        val state =
            if (validationModel.selectedDishId != null) getSelectorState(validationModel)
            else getSingleState(validationModel)

        showKcalRecommendationText(validationModel.kcalValue)
        view.state = state
        view.enableButtonSend(validationModel.isAvailableToSend)
    }

    /**
     * On success the screen closes with SUCCESS. On failure the error is only logged and the
     * screen stays open.
     */
    private fun addDish() {
        userDishCreateUseCase
            .createDish()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { router.goBack(resultCode = ResultCode.SUCCESS) },
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Saves changes to the existing dish and closes with SUCCESS, the same way as addDish.
     */
    private fun updateDish() {
        userDishCreateUseCase
            .updateDish()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { router.goBack(resultCode = ResultCode.SUCCESS) },
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    /**
     * With a null id nothing happens. After removal the screen goes back without a result code,
     * unlike add and update.
     */
    private fun deleteDish(selectedDishId: String?, dishTitle: String) {
        selectedDishId?.let {
            eatenUseCase
                .removeFromEaten(it, DishType.SELF, dishTitle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { router.goBack() },
                    Timber::e
                )
                .unsubscribeOnDestroy()
        }
    }

    /**
     * Delete is always enabled and drawn in coral. Save follows isAvailableToSend, and when
     * enabled its label includes calculatedKcal.
     */
    private fun getSelectorState(validationModel: NutrientsValidationModel): DishStateView.State {
        val saveTitle = if (validationModel.isAvailableToSend) resourceWrapper.getString(
            R.string.add_dish_action_save_enabled,
            validationModel.calculatedKcal
        ) else resourceWrapper.getString(R.string.add_dish_action_save_disabled)

        return DishStateView.State.SelectorAction(
            DishStateView.State.SingleAction(
                resourceWrapper.getString(R.string.add_dish_action_delete),
                true,
                { deleteDish(validationModel.selectedDishId, validationModel.title) },
                R.color.coral
            ),
            DishStateView.State.SingleAction(
                saveTitle,
                validationModel.isAvailableToSend,
                { updateDish() },
                R.drawable.state_action_submit
            )
        )
    }

    /**
     * Add is enabled only when isAvailableToSend is true, and its label then includes
     * calculatedKcal.
     */
    private fun getSingleState(validationModel: NutrientsValidationModel): DishStateView.State {
        return DishStateView.State.SingleAction(
            if (validationModel.isAvailableToSend) resourceWrapper.getString(
                R.string.add_dish_action_add_enabled,
                validationModel.calculatedKcal
            ) else resourceWrapper.getString(R.string.add_dish_action_add_disabled),
            validationModel.isAvailableToSend,
            ::addDish,
            R.drawable.state_action_add
        )
    }

    companion object {
        /**
         * Links the camera request in addPhoto to its result in onActivityResult.
         */
        private const val DISH_PHOTO_REQUEST_CODE = 24
    }
}
