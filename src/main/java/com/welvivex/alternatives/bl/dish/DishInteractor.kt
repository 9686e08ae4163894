/*
 * Implements the get, select, create and set dish use cases by forwarding each call unchanged to
 * DishRepository, with no logic of its own. Every result and stream comes straight from the
 * repository. So anything tying init and setAmount to what observeDishDetails or
 * observeDishValidation emit is handled there.
 */
package com.welvivex.alternatives.bl.dish

import com.welvivex.alternatives.api.dish.DishCreateUseCase
import com.welvivex.alternatives.api.dish.DishGetUseCase
import com.welvivex.alternatives.api.dish.DishSelectUseCase
import com.welvivex.alternatives.api.dish.DishSetUseCase
import com.welvivex.alternatives.api.dish.model.DetailsModel
import com.welvivex.alternatives.api.dish.model.DishDetailsModel
import com.welvivex.alternatives.api.dish.model.DishValidationModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

internal class DishInteractor @Inject constructor(private val dishRepository: DishRepository) : DishGetUseCase,
    DishSelectUseCase, DishCreateUseCase, DishSetUseCase {
    override fun observeDishValidation(): Observable<DishValidationModel> =
        dishRepository.observeDishValidation()

    /**
     * Returns nothing; any effect of the given details is visible only through what the repository
     * exposes afterwards.
     */
    override fun init(dishDetails: DetailsModel) {
        dishRepository.initDishDetails(dishDetails)
    }

    override fun observeDishDetails(): Observable<DetailsModel> = dishRepository.observeDishDetails()

    override fun setAmount(amount: Double) {
        dishRepository.setAmount(amount)
    }

    /**
     * Names differ across the layers: updateCatalogDish forwards to updateSelectedDish with the
     * same id.
     */
    override fun updateCatalogDish(selectedDishId: String): Completable =
        dishRepository.updateSelectedDish(selectedDishId)

    /**
     * Selected lookups go to getDishSelected and getUserDishSelected, not to the catalog calls
     * below, even though the return types match.
     */
    override fun getSelectedDishDetails(id: String): Single<DishDetailsModel> =
        dishRepository.getDishSelected(id)

    override fun getSelectedUserDishDetails(id: String): Single<UserDishDetailsModel> =
        dishRepository.getUserDishSelected(id)

    override fun getCatalogDish(id: String): Single<DishDetailsModel> =
        dishRepository.getDishCatalog(id)

    override fun getUserDish(id: String): Single<UserDishDetailsModel> =
        dishRepository.getUserDish(id)

    /**
     * Two selection paths: this one takes an alternatives dish id and a title, while
     * selectDishFromCatalog takes a meal id and a timestamp.
     */
    override fun selectDish(alternativesDishId: String, title: String): Completable =
        dishRepository.selectDish(alternativesDishId, title)

    override fun selectDishFromCatalog(mealId: String, timestamp: Long): Completable =
        dishRepository.selectDishFromCatalog(mealId, timestamp)
}
