/*
 * Loads the bag through BagGetUseCase and renders it either as dish rows or as category headers
 * followed by product rows, depending on the selected tab. It keeps the last loaded BagModel, so
 * switching tabs redraws without another request. Portion changes, removals and clearing go
 * through change. Change reloads the bag only after its Completable completes. Ticking a product
 * sends the bought state and does not reload. Errors are only logged with Timber.
 */
package com.welvivex.alternatives.ui.screen.bag

import com.welvivex.alternatives.api.BagClearUseCase
import com.welvivex.alternatives.api.BagGetUseCase
import com.welvivex.alternatives.api.BagShareUseCase
import com.welvivex.alternatives.api.BagUseCase
import com.welvivex.alternatives.api.ShoppingListUseCase
import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.dish.DishCreateUseCase
import com.welvivex.alternatives.api.model.BagModel
import com.welvivex.alternatives.api.model.IngredientModel
import com.welvivex.alternatives.ui.utils.BagListIntentCreator
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

/**
 * The shopping bag: dishes with their portions, the products they need (tick the ones bought),
 * share the list as text, clear it. Each change tells the diet tab to reload.
 */
@PerPresentation
class BagPresenter @Inject constructor(
    private val bagUseCase: BagUseCase,
    private val bagGetUseCase: BagGetUseCase,
    private val bagShareUseCase: BagShareUseCase,
    private val bagClearUseCase: BagClearUseCase,
    private val shoppingListUseCase: ShoppingListUseCase,
    private val bagListIntentCreator: BagListIntentCreator,
    private val resourceWrapper: ResourceWrapper,
    private val dishCreateUseCase: DishCreateUseCase,
    private val alternativeEventUseCase: AlternativeEventUseCase,
    private val eventsMapper: EventsMapper
) : BasePresenter<BagView, InitialParams>() {

    /**
     * Starts on the dishes tab, the tab BagView marks as selected.
     */
    private var selectedTab = BagFragment.DISHES_ID
    /**
     * Null until the first load finishes; until then, tab switches and share do nothing.
     */
    private var bag: BagModel? = null

    override fun onViewAttached() {
        alternativeEventUseCase.trackMealsShoppingListOpen()
        loadBag()
    }

    fun onTabSelected(id: String) {
        selectedTab = id
        bag?.let(::showBag)
    }

    fun share() {
        val bag = bag ?: return
        // The text is built from the cached bag, so it matches what is on screen.
        bagShareUseCase.createTextToShare(bag)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.share(bagListIntentCreator.getIntentToShareProductList(it)) }, Timber::e)
            .unsubscribeOnDestroy()
    }

    fun clear() {
        alternativeEventUseCase.trackMealsShoppingListClear()
        // Like the other bag edits, it refreshes the list only after the clear succeeds.
        change(bagClearUseCase.clearBag())
    }

    /**
     * Called on attach and after each successful change; the result replaces the cached bag.
     */
    private fun loadBag() {
        bagGetUseCase.getBag()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                bag = it
                showBag(it)
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun showBag(bag: BagModel) {
        // The click lambdas capture this dish's count at render time, so a tap before the reload
        // still uses the old count.
        val items: List<AdapterItemModel> = if (selectedTab == BagFragment.DISHES_ID) {
            bag.dishes.map { dish ->
                BagDishUiModel(dish).apply {
                    // The tracked count is the one expected after the change, sent before the
                    // request completes. For example, 2 portions are reported as 3.
                    onDishPlusClickListener = { id ->
                        trackPortions(dish.dish.title, dish.count + 1)
                        change(bagUseCase.plusToBag(id))
                    }
                    // The last portion taken away removes the dish from the bag.
                    onDishMinusClickListener = { id ->
                        trackPortions(dish.dish.title, dish.count - 1)
                        if (dish.count > 1) {
                            // Only reached with two or more portions. At exactly 1, the portion
                            // count tracked is 0 and the dish is removed.
                            change(bagUseCase.minusToBag(id))
                        } else {
                            alternativeEventUseCase.trackMealsShoppingListDeleted(eventsMapper.getDishEvent(dish.dish.title))
                            change(bagUseCase.removeFromBag(id))
                        }
                    }
                }
            }
        } else {
            // Each category gives one header item followed by its products, so category "Dairy"
            // with 3 products yields 4 items.
            bag.categories.flatMap { category ->
                listOf<AdapterItemModel>(BagCategoryUiModel(category.title)) +
                    category.ingredients.map { ingredient ->
                        BagIngredientUiModel(ingredient).apply {
                            onIngredientClickListener = ::onIngredientClicked
                        }
                    }
            }
        }
        // The product count is summed over all categories. For example, 3 and 4 products give 7,
        // whatever tab is shown.
        view.showItems(items, bag.dishes.size, bag.categories.sumOf { it.ingredients.size })
    }

    /**
     * The tap has already flipped isChecked, so it says what the product is now.
     */
    private fun onIngredientClicked(ingredient: IngredientModel) {
        alternativeEventUseCase.trackMealsShoppingListCheck(eventsMapper.getIngredientEvent(ingredient.title))
        // Checked sends the product as bought; unchecked sends it as not bought.
        val mark = if (ingredient.isChecked) {
            shoppingListUseCase.markProductAsBought(ingredient.productId)
        } else {
            shoppingListUseCase.markProductAsNotBought(ingredient.productId)
        }
        // No reload here, because the row already shows its new state.
        mark.observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun trackPortions(title: String, count: Int) {
        alternativeEventUseCase.trackMealsShoppingListChangePortions(eventsMapper.getCartPortionsEvent(title, count))
    }

    private fun change(action: Completable) {
        action.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The fragment result is sent before the reload starts, so listeners are told even
                // if reloading fails.
                router.setFragmentResult<InitialParams>(BagFragment.UPDATE_BAG_KEY)
                loadBag()
            }, Timber::e)
            .unsubscribeOnDestroy()
    }
}
