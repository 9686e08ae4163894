/*
 * Drives the dish card: it streams the dish's details into the card's list items and, when the
 * params ask for it, the dish's validation and the bag into one bottom button. onViewAttached
 * resets the per-card fields and opens every subscription. The first details emission starts the
 * bag lookup. The button is composed in showState from two fields that change on their own:
 * dishState comes from getState and dishBag from loadDishBag or addToBag. Whichever changes calls
 * showState, so both parts are redrawn together. Card actions run a Completable on tap, then close
 * the activity with SUCCESS.
 */
package com.welvivex.alternatives.ui.screen.dish

import com.welvivex.alternatives.api.BagGetUseCase
import com.welvivex.alternatives.api.BagUseCase
import com.welvivex.alternatives.api.EatenUseCase
import com.welvivex.alternatives.api.dish.DishGetUseCase
import com.welvivex.alternatives.api.dish.DishSelectUseCase
import com.welvivex.alternatives.api.dish.DishSetUseCase
import com.welvivex.alternatives.api.dish.model.DetailsModel
import com.welvivex.alternatives.api.dish.model.DishValidationModel
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.model.ShopListState
import com.welvivex.alternatives.api.router.DishInitialParams
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.bag.BagFragment
import com.welvivex.alternatives.ui.screen.dish.mapper.DishUiMapper
import com.welvivex.alternatives.ui.screen.dish.model.DishBagUiModel
import com.welvivex.alternatives.ui.view.DishStateView
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.ResultCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

/**
 * The dish card. What its button does depends on how the dish came: a recommended dish is chosen
 * for the meal, a catalog dish is added to it (with the weight typed in), a dish already in the
 * meal is marked eaten, or saved with its new weight. A card that shows the bag also puts its dish
 * into the bag, or opens the bag once it is there.
 */
@PerPresentation
class DishFragmentPresenter @Inject constructor(
    private val bagGetUseCase: BagGetUseCase,
    private val bagUseCase: BagUseCase,
    private val dishUiMapper: DishUiMapper,
    private val resourceWrapper: ResourceWrapper,
    private val dishSelectUseCase: DishSelectUseCase,
    private val eatenUseCase: EatenUseCase,
    private val dishGetUseCase: DishGetUseCase,
    private val dishSetUseCase: DishSetUseCase
) : BasePresenter<DishFragmentView, DishInitialParams>() {

    /**
     * Null until the first details emission; it doubles as the "first emission" flag and supplies
     * the title and ids the bag calls need.
     */
    private var details: DetailsModel? = null
    /**
     * Stays Empty until validation arrives, and for good when showStates is false; showState still
     * reads it on bag updates.
     */
    private var dishState: DishStateView.State = DishStateView.State.Empty
    /**
     * Null means no bag button is drawn; it is written only through showDishBag.
     */
    private var dishBag: DishBagUiModel? = null

    override fun onViewAttached() {
        val params = requireParams()
        // The presenter outlives its card (kept with the diet's component): each card loads its own dish's bag.
        details = null
        dishBag = null
        if (params.showBag) {
            view.showBag()
            // The bag opened from the card changes what the card shows of it.
            router.setFragmentResultListener<InitialParams>(BagFragment.UPDATE_BAG_KEY) { _, _ -> loadDishBag() }
            // The total count of dishes in the bag, shown in the card's bag badge, independent of
            // this dish.
            bagGetUseCase.observeBagDishCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setCountDishInBag, Timber::e)
                .unsubscribeOnDestroy()
        }
        dishGetUseCase.observeDishDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ details ->
                val first = this.details == null
                this.details = details
                if (first && params.showBag) loadDishBag()
                view.setupImage(details.dish.image)
                view.submitItems(
                    dishUiMapper.getDishAdapterModels(
                        dish = details.dish,
                        fromCatalog = details.type == DishType.CATALOG,
                        mealTitle = params.mealTitle,
                        eaten = params.eaten,
                        total = params.total,
                        onEditWeightListener = { dishSetUseCase.setAmount(it ?: 0.0) }
                    )
                )
            }, Timber::e)
            .unsubscribeOnDestroy()
        if (params.showStates) {
            dishGetUseCase.observeDishValidation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dishState = getState(it)
                    showState()
                }, Timber::e)
                .unsubscribeOnDestroy()
        }
    }

    fun openBag() {
        router.openDialog(BagFragment)
    }

    fun onActionBack() {
        router.goBack(BackTransaction.ACTIVITY)
    }

    /**
     * The bag lists its dishes with their details; a recommended dish comes without its catalog
     * id, so the dish is found there by its title.
     */
    private fun loadDishBag() {
        // Before details arrive there is no title to match, so nothing is loaded yet.
        val title = details?.dish?.title ?: return
        // Example: two bag entries titled like this dish with counts 1 and 2 give 3, so IN_BAG; no
        // match gives 0 and NOT_IN_BAG.
        bagGetUseCase.getBag()
            .map { bag -> bag.dishes.filter { it.dish.title == title }.sumOf { it.count } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                showDishBag(DishBagUiModel(count, if (count > 0) ShopListState.IN_BAG else ShopListState.NOT_IN_BAG))
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun addToBag() {
        val details = details ?: return
        // The bag button is enabled only for NOT_IN_BAG, so while PENDING further taps cannot add
        // again.
        showDishBag(DishBagUiModel(0, ShopListState.PENDING_STATE))
        bagUseCase.addToBag(details.alternativeDishId ?: details.dish.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::loadDishBag) {
                Timber.e(it)
                loadDishBag()
            }
            .unsubscribeOnDestroy()
    }

    private fun showDishBag(bag: DishBagUiModel) {
        dishBag = bag
        showState()
    }

    /**
     * The bag's button goes first, beside the card's own action.
     */
    private fun showState() {
        // Without a bag model, only the card's own state is shown.
        val bag = dishBag ?: return view.setState(dishState)
        val bagAction = if (bag.shopListState == ShopListState.IN_BAG) {
            DishStateView.State.SingleAction(
                resourceWrapper.getString(R.string.dish_action_in_bag, bag.count), true, ::openBag, R.color.coral
            )
        } else {
            DishStateView.State.SingleAction(
                resourceWrapper.getString(R.string.dish_action_to_bag),
                bag.shopListState == ShopListState.NOT_IN_BAG, ::addToBag, R.color.coral
            )
        }
        // The copy lets the var be smart-cast. The bag button is paired with the card's action
        // only when that is a SingleAction; with Empty, the bag button shows alone.
        val state = dishState
        view.setState(if (state is DishStateView.State.SingleAction) DishStateView.State.SelectorAction(bagAction, state) else bagAction)
    }

    private fun getState(validation: DishValidationModel): DishStateView.State = with(validation) {
        // Branch order matters: not yet in the meal with a recommended id means select, otherwise
        // add from the catalog. A catalog dish with a changed weight means save. Then eaten, then
        // mark as eaten. Each Completable is built here but subscribed only when the button is
        // tapped.
        when {
            selectedDishId == null && alternativeDishId != null -> action(
                resourceWrapper.getString(R.string.dish_action_select), true,
                dishSelectUseCase.selectDish(alternativeDishId!!, title)
            )
            selectedDishId == null -> action(
                resourceWrapper.getString(R.string.dish_action_add, calculatedKcal), isAvailableToSend,
                dishSelectUseCase.selectDishFromCatalog(requireParams().mealId, requireParams().timestamp)
            )
            type == DishType.CATALOG && amountChanged -> action(
                resourceWrapper.getString(R.string.dish_action_save, calculatedKcal), isAvailableToSend,
                dishSetUseCase.updateCatalogDish(selectedDishId!!)
            )
            // Already eaten: a disabled label whose click does nothing.
            eaten -> DishStateView.State.SingleAction(
                resourceWrapper.getString(R.string.dish_action_eaten), false, {}, R.color.purple_1
            )
            else -> action(
                resourceWrapper.getString(R.string.dish_action_eat), true,
                eatenUseCase.addToEaten(selectedDishId!!, type == DishType.CATALOG, title)
            )
        }
    }

    /**
     * The button runs the given change, then closes the card telling the diet tab to reload.
     */
    private fun action(title: String, enabled: Boolean, change: Completable) =
        DishStateView.State.SingleAction(title, enabled, {
            // On error the failure is only logged and the card stays open.
            change.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    router.goBack(BackTransaction.ACTIVITY, resultCode = ResultCode.SUCCESS)
                }, Timber::e)
                .unsubscribeOnDestroy()
        }, R.color.purple_1)
}
