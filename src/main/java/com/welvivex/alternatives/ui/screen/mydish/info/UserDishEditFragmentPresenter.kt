/*
 * Runs the screen for creating or editing a user's own dish. On start it subscribes to two streams
 * from the get use case: one fills the title, nutrient list, photo and weight field, and the other
 * picks the bottom action state. Weight edits and returned photo paths are written through the set
 * use case. The action state offers add, save or delete, depending on whether a dish is already
 * selected and whether it has changed. Each finished request navigates back, errors are only
 * logged, and every subscription is disposed on destroy.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import android.content.Intent
import com.welvivex.alternatives.api.EatenUseCase
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase
import com.welvivex.alternatives.api.userdish.UserDishGetUseCase
import com.welvivex.alternatives.api.userdish.UserDishSetUseCase
import com.welvivex.alternatives.api.userdish.model.DetailsModel
import com.welvivex.alternatives.api.userdish.model.NutrientsValidationModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.mydish.info.mapper.NutrientsUiMapper
import com.welvivex.alternatives.ui.view.DishStateView
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.camera.ui.screen.capture.NoPreviewInitialParams
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.ResultCode
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class UserDishEditFragmentPresenter @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils,
    private val nutrientsUiMapper: NutrientsUiMapper,
    private val userDishGetUseCase: UserDishGetUseCase,
    private val userDishSetUseCase: UserDishSetUseCase,
    private val userDishCreateUseCase: UserDishCreateUseCase,
    private val eatenUseCase: EatenUseCase,
) : BasePresenter<UserDishEditFragmentView, InitialParams>() {

    /**
     * Only a successful result for the photo request code is handled. The file path from the
     * NoPreviewInitialParams extra is stored as the dish photo, and a missing extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            DISH_PHOTO_REQUEST_CODE -> if (resultCode == ResultCode.SUCCESS.key) {
                val noPreviewInitialParams = data?.getParcelableExtra<NoPreviewInitialParams>("NoPreviewInitialParams")
                noPreviewInitialParams?.let { userDishSetUseCase.setPhotoDish(it.filePath) }
            }
        }
    }

    fun onActionBack() {
        router.goBack()
    }

    fun onWeightChanged(value: Double?) {
        // A cleared field (null) is stored as 0.0, and validateWeight then marks it as an error
        // and shows an empty text.
        userDishSetUseCase.setAmount(value ?: 0.0)
        validateWeight(value)
    }

    override fun onStart() {
        // The order of the two subscriptions does not matter, because each one only updates its
        // own part of the view.
        observeUserDish()
        observeValidation()
    }

    private fun observeUserDish() {
        userDishGetUseCase.observeUserDishDetails()
            .observeOnMainThread()
            .subscribe(this::showUserDish, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun observeValidation() {
        userDishGetUseCase.observeUserDishValidation()
            .observeOnMainThread()
            .subscribe(this::showValidation, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun showUserDish(userDish: DetailsModel) {
        with(userDish) {
            view.setDishTitle(dish.title)
            // Each nutrient entry is turned into one adapter model from its key and value, so the
            // list follows the map's iteration order.
            val items = dish.nutrients.map {
                nutrientsUiMapper.getDishNutrientAdapterModels(
                    nutrientId = it.key,
                    value = it.value
                )
            }
            view.submitItems(items)

            // A non-blank remote image wins over the local photoPath. If both are blank, the view
            // is not asked to show any photo.
            if (!dish.image.isNullOrBlank()) view.setDishPhoto(dish.image)
            else if (!dish.photoPath.isNullOrBlank()) view.setDishPhoto(File(requireNotNull(dish.photoPath)))

            // The weight field is checked again on every emission, so it always matches the stored
            // amount.
            validateWeight(amount)
        }
    }

    private fun validateWeight(weight: Double?) {
        // Only null or exactly 0.0 count as errors. For example, 0.0 gives the error background
        // and an empty text, while 150.0 gives the normal background and the text from
        // roundFormat.
        val hasError = weight == null || weight == 0.0
        view.setWeightBackground(
            if (hasError) R.drawable.input_dish_nutrition_error
            else R.drawable.input_dish_nutrition
        )
        view.setWeight(if (hasError) "" else numberFormatUtils.roundFormat(requireNotNull(weight)))
    }

    private fun showValidation(validation: NutrientsValidationModel) {
        // A non-null selectedDishId means an existing dish is being edited, so the delete and save
        // layout is used. Otherwise the single add action is used.
        val state = if (validation.selectedDishId != null) {
            getSelectorState(validation)
        } else {
            getSingleState(validation)
        }
        view.setState(state)
    }

    private fun getSelectorState(validation: NutrientsValidationModel): DishStateView.State {
        // An unchanged existing dish shows only delete. Once it differs from its initial values,
        // save is added next to delete. Save is enabled only when isAvailableToSend, and only then
        // does its title include calculatedKcal.
        return if (validation.hasChangesWithInitial) {
            val saveTitle = if (validation.isAvailableToSend) {
                resourceWrapper.getString(R.string.add_dish_action_save_enabled, validation.calculatedKcal)
            } else {
                resourceWrapper.getString(R.string.add_dish_action_save_disabled)
            }

            DishStateView.State.SelectorAction(
                firstAction = DishStateView.State.SingleAction(
                    title = resourceWrapper.getString(R.string.add_dish_action_delete),
                    enabled = true,
                    action = { deleteDish(validation.selectedDishId, validation.title) },
                    backgroundColorRes = R.color.coral
                ),
                secondAction = DishStateView.State.SingleAction(
                    title = saveTitle,
                    enabled = validation.isAvailableToSend,
                    action = { updateDish() },
                    backgroundColorRes = R.drawable.state_action_submit
                )
            )
        } else {
            DishStateView.State.SingleAction(
                title = resourceWrapper.getString(R.string.add_dish_action_delete),
                enabled = true,
                action = { deleteDish(validation.selectedDishId, validation.title) },
                backgroundColorRes = R.color.coral
            )
        }
    }

    /**
     * A new dish gets one add action. It is disabled, with a title that has no kcal, until
     * isAvailableToSend is true.
     */
    private fun getSingleState(validation: NutrientsValidationModel): DishStateView.State {
        val addTitle = if (validation.isAvailableToSend) {
            resourceWrapper.getString(R.string.add_dish_action_add_enabled, validation.calculatedKcal)
        } else {
            resourceWrapper.getString(R.string.add_dish_action_add_disabled)
        }
        return DishStateView.State.SingleAction(
            title = addTitle,
            enabled = validation.isAvailableToSend,
            action = { addDish() },
            backgroundColorRes = R.drawable.state_action_add
        )
    }

    private fun addDish() {
        // On success the screen closes. On failure the error is only logged and the screen stays
        // open.
        userDishCreateUseCase.createDish()
            .observeOnMainThread()
            .subscribe({ router.goBack() }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun updateDish() {
        // The update goes through the create use case, not the set use case.
        userDishCreateUseCase.updateDish()
            .observeOnMainThread()
            .subscribe({ router.goBack() }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun deleteDish(selectedDishId: String?, title: String) {
        // A null id does nothing. Otherwise the dish is removed from eaten as DishType.SELF, and
        // the screen closes when that succeeds.
        selectedDishId?.let {
            eatenUseCase.removeFromEaten(it, DishType.SELF, title)
                .observeOnMainThread()
                .subscribe({ router.goBack() }, Timber::e)
                .unsubscribeOnDestroy()
        }
    }

    companion object {
        /**
         * This is the request code that onActivityResult matches to accept a captured photo.
         */
        private const val DISH_PHOTO_REQUEST_CODE = 24
    }
}
