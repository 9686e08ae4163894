/*
 * Drives a meal's dish catalog screen: it loads and observes the catalog, turns each emission into
 * adapter items, and routes taps to a paywall, a catalog dish screen or the user-dish editor.
 * Lifecycle callbacks set things up in order: onViewAttached logs the open and sets the title,
 * then onStart subscribes to search events, catalog updates and the filter count before starting
 * the load. Search results reach analytics only through searchEventSubject, gated by
 * shouldTrackSearchEvent and debounced. Dish and user-dish screens are opened with a shared
 * request code, so a successful result from either also closes the catalog.
 */
package com.welvivex.alternatives.ui.screen.catalog

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.event.CatalogSearchEvent
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.catalog.CatalogDeleteUseCase
import com.welvivex.alternatives.api.catalog.CatalogGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogSearchUseCase
import com.welvivex.alternatives.api.catalog.CatalogTutorialGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogTutorialShowUseCase
import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import com.welvivex.alternatives.api.dish.DishCreateUseCase
import com.welvivex.alternatives.api.dish.DishGetUseCase
import com.welvivex.alternatives.api.dish.model.DetailsModel
import com.welvivex.alternatives.api.filter.FilterGetUseCase
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.router.AddDishInitialParams
import com.welvivex.alternatives.api.router.CatalogInitialParams
import com.welvivex.alternatives.api.router.DishInitialParams
import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.catalog.filter.FilterFragment
import com.welvivex.alternatives.ui.screen.catalog.mapper.CatalogDishMapper
import com.welvivex.alternatives.ui.screen.dish.DishActivity
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivity
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.common.rx.subscribeWithoutAction
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.ShowcaseView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.base.presentation.view.SwipeDeleteView
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Presenter for the catalog view, scoped per presentation. Every subscription it makes is tied to
 * destroy, and each action that needs an Activity reads it through a weak reference and does
 * nothing once it is gone.
 */
@PerPresentation
class CatalogFragmentPresenter @Inject constructor(
    private val catalogDishMapper: CatalogDishMapper,
    private val resourceWrapper: ResourceWrapper,
    private val dishGetUseCase: DishGetUseCase,
    private val userDishCreateUseCase: UserDishCreateUseCase,
    private val dishCreateUseCase: DishCreateUseCase,
    private val catalogGetUseCase: CatalogGetUseCase,
    private val catalogSearchUseCase: CatalogSearchUseCase,
    private val filterGetUseCase: FilterGetUseCase,
    private val catalogTutorialGetUseCase: CatalogTutorialGetUseCase,
    private val catalogTutorialShowUseCase: CatalogTutorialShowUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val alternativeEventUseCase: AlternativeEventUseCase,
    private val eventsMapper: EventsMapper,
    private val catalogDeleteUseCase: CatalogDeleteUseCase,
) : BasePresenter<CatalogFragmentView, CatalogInitialParams>() {

    /**
     * Receives one search event per catalog emission in search mode; observeSearch decides which
     * of them are actually tracked.
     */
    private val searchEventSubject: PublishSubject<CatalogSearchEvent> = PublishSubject.create()
    /**
     * True only between a user-typed search and the next onStop, so catalog emissions that the
     * user's typing did not cause are not reported as searches.
     */
    private val shouldTrackSearchEvent = AtomicBoolean(false)
    /**
     * Query text from the latest catalog emission, reused as the pre-filled title when the user
     * creates a new dish.
     */
    private var lastQuery = ""

    override fun onViewAttached() {
        alternativeEventUseCase.trackMealsCatalogOpen(
            eventsMapper.getCatalogOpenEvent(
                requireParams().meal,
                requireParams().source,
            )
        )
        // The title string resource is formatted with the meal name from the initial params.
        view.setMealTitle(resourceWrapper.getString(R.string.add_dish_action_title, requireParams().meal))
    }

    override fun onStart() {
        observeSearch()
        observeCatalog()
        observeEnabledFilters()
        loadCatalog()
    }

    override fun onStop() {
        super.onStop()
        // Hides the tutorial overlay and pauses search tracking; search() turns tracking back on.
        view.hideShowcase()
        shouldTrackSearchEvent.set(false)
    }

    override fun onBackPressed(): Boolean {
        closeCatalog()
        // Returning true consumes the back press, so closeCatalog's search cleanup always runs
        // before navigating back.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both child screens use ACTIVITY_RESULT_CODE, so a successful add from either the catalog
        // dish screen or the user-dish editor also closes the catalog.
        if (requestCode == ACTIVITY_RESULT_CODE && resultCode == ResultCode.SUCCESS.key) {
            closeCatalog()
        }
    }

    fun onActionBack() {
        closeCatalog()
    }

    fun openCatalogFilter() {
        router.openDialog(FilterFragment)
    }

    fun search(query: String) {
        // The query goes to the search use case; results come back through observeCatalog, not
        // from this call.
        catalogSearchUseCase.search(query)
        shouldTrackSearchEvent.set(true)
    }

    fun addNewDish() {
        alternativeEventUseCase.trackMealsCatalogCreateOpen(eventsMapper.getDishEvent(lastQuery))
        // The editor is seeded with the meal id, meal name, timestamp and the last query before it
        // opens, so the new dish screen starts with that query as its title.
        userDishCreateUseCase.initializeWithTitle(
            requireParams().id,
            requireParams().meal,
            requireParams().timestamp,
            lastQuery,
        )
        router.open(
            screen = UserDishActivity,
            initialParams = AddDishInitialParams(
                mealTitle = requireParams().meal,
                eaten = requireParams().eaten,
                total = requireParams().total,
            ),
            requestCode = ACTIVITY_RESULT_CODE,
        )
    }

    /**
     * Tracks searches that have at least MIN_QUERY_LENGTH characters while tracking is on, keeping
     * only the last event after DEBOUNCE_TIME of quiet. For example, typing "appl" then "apple"
     * within one second sends only the "apple" event.
     */
    private fun observeSearch() {
        searchEventSubject
            .subscribeOnIo()
            .filter { it.text.length >= MIN_QUERY_LENGTH && shouldTrackSearchEvent.get() }
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .subscribe(
                alternativeEventUseCase::trackMealsCatalogTextField,
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Finishes the catalog load first, then asks whether the tutorial was already shown and shows
     * it if not. On failure the error state's retry button runs this method again.
     */
    private fun loadCatalog() {
        catalogGetUseCase.loadCatalog()
            .andThen(catalogTutorialGetUseCase.isTutorialShowed())
            .observeOnMainThread()
            .subscribe(
                {
                    if (it.not()) {
                        showTutorial()
                    }
                },
                {
                    handleError(it) { loadCatalog() }
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun observeEnabledFilters() {
        // Each emission is passed straight to the view as the filter badge count.
        filterGetUseCase.observeEnabledFilters().observeOnMainThread().subscribe(
            view::showBadgeCount,
            Timber::e
        ).unsubscribeOnDestroy()
    }

    private fun observeCatalog() {
        catalogGetUseCase.observeCatalog()
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe(
                { submitCatalog(it) },
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Maps a catalog snapshot to adapter items with click, delete and swipe callbacks, then
     * updates the view and feeds the search analytics stream. lastQuery is stored even when the
     * Activity is gone, but nothing is shown in that case.
     */
    private fun submitCatalog(catalogModel: CatalogDetailsModel) {
        lastQuery = catalogModel.lastQuery
        activityWeakReference.get()?.let { activity ->
            val dishAdapterModels = catalogDishMapper.getCatalogAdapterModels(
                context = activity,
                catalogDetails = catalogModel,
                onDishClicked = { onDishClicked(it) },
                onUserDishClicked = { openUserDish(it) },
                onDishDelete = { deleteUserDishFromCatalog(it) },
                onMotionListener = object : SwipeDeleteView.MotionListener {
                    // Scrolling is turned off while a row is being swiped to delete and turned
                    // back on when the gesture ends, so the list does not scroll during the swipe.
                    override fun onMotionStarted() {
                        view.enableScrolling(false)
                    }

                    override fun onMotionFinished() {
                        view.enableScrolling(true)
                    }
                },
                onDeleteShownListener = {}
            )

            // Only an empty search result shows the Empty state; an empty catalog outside search
            // mode is still submitted as an empty list.
            if (catalogModel.searchMode && dishAdapterModels.isEmpty()) {
                view.showState(StateView.State.Empty)
            } else {
                view.submitItems(dishAdapterModels)
            }

            if (catalogModel.searchMode) {
                // The result count comes from allDish, the model's dish list, rather than from the
                // number of adapter items built above.
                searchEventSubject.onNext(
                    eventsMapper.getCatalogSearchEvent(
                        query = catalogModel.lastQuery,
                        count = catalogModel.allDish.size,
                    )
                )
            }
        }
    }

    /**
     * Catalog dishes open only with an active subscription; without one the diet paywall dialog is
     * shown instead.
     */
    private fun onDishClicked(dishId: String) {
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe(
                { (hasSubscription): SubscriptionModel ->
                    if (!hasSubscription) {
                        router.openDialog(
                            PayWallDialog,
                            PayWallDialogInitialParams(
                                R.string.pay_wall_dialog_ration_button,
                                R.string.pay_wall_dialog_ration_description,
                                PaywallPlacementModel.DIET
                            )
                        )
                    } else {
                        openDish(dishId)
                    }
                },
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    private fun openDish(dishId: String) {
        // Loads the catalog dish and, when it has a positive defaultKcal, replaces its amount with
        // the portion that fits the meal's remaining calories. The dish-create use case is
        // initialised with that adjusted dish before the dish screen opens.
        dishGetUseCase.getCatalogDish(dishId)
            .observeOnMainThread()
            .map { dish ->
                dish.copy(
                    amount = if (dish.defaultKcal > 0) validateAddMealWeight(
                        total = requireParams().total.toDouble(),
                        eaten = requireParams().eaten.toDouble(),
                        kcal = dish.defaultKcal,
                    ) else dish.amount,
                )
            }
            .doOnSuccess { dishCreateUseCase.init(DetailsModel(null, null, DishType.CATALOG, it, it.amount)) }
            .subscribe(
                {
                    // Analytics records the dish title, while the screen itself is opened by
                    // dishId together with the meal context from the initial params.
                    alternativeEventUseCase.trackMealsCatalogWelvivexOpen(eventsMapper.getDishEvent(it.title))
                    router.open(
                        screen = DishActivity,
                        initialParams = DishInitialParams(
                            dishId,
                            requireParams().id,
                            requireParams().meal,
                            requireParams().eaten,
                            requireParams().total,
                            requireParams().timestamp,
                            "ration",
                            false,
                        ),
                        requestCode = ACTIVITY_RESULT_CODE,
                    )
                },
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    private fun deleteUserDishFromCatalog(id: String) {
        // Only the deletion is started here; the list refreshes through observeCatalog if the
        // catalog stream emits again.
        catalogDeleteUseCase.deleteUserDish(id)
            .observeOnMainThread()
            .subscribeWithoutAction()
            .unsubscribeOnDestroy()
    }

    private fun openUserDish(userDishId: String) {
        // The editor is initialised with the fetched dish and meal context in doOnSuccess, so its
        // state is ready before UserDishActivity opens on the main thread.
        dishGetUseCase.getUserDish(userDishId)
            .doOnSuccess {
                userDishCreateUseCase.initializeWithDetails(
                    mealId = requireParams().id,
                    mealTitle = requireParams().meal,
                    timestamp = requireParams().timestamp,
                    dish = it,
                )
            }
            .observeOnMainThread()
            .subscribe(
                {
                    alternativeEventUseCase.trackMealsCatalogSelfOpen(eventsMapper.getUserDishPropertiesEvent(it, null))
                    router.open(
                        screen = UserDishActivity,
                        initialParams = AddDishInitialParams(
                            mealTitle = requireParams().meal,
                            eaten = requireParams().eaten,
                            total = requireParams().total,
                        ),
                        requestCode = ACTIVITY_RESULT_CODE,
                    )
                },
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Logs the error and shows a message state whose retry button runs the callback. Only
     * throwable.cause is checked for NoInternetException; any other error gets the generic
     * message.
     */
    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        Timber.e(throwable)
        val errorState = when (throwable.cause) {
            is NoInternetException -> StateView.State.Message(
                R.string.error_no_internet_connection,
                R.string.satellite_icon,
                StateView.ButtonAction(
                    R.string.try_again,
                    callback
                )
            )
            else -> StateView.State.Message(
                R.string.error_smth_went_wrong,
                R.string.dont_know_women_icon,
                StateView.ButtonAction(
                    R.string.try_again,
                    callback
                )
            )
        }
        view.showState(errorState)
    }

    private fun showTutorial() {
        // The tooltip is anchored to the search view's current bounds, so it needs the view laid
        // out and the Activity still alive.
        activityWeakReference.get()?.let { view.showShowcase(createShowCase(view.getSearchViewBounds(), it)) }
    }

    /**
     * Tapping either the highlighted target or the dismiss area goes through hideShowCase, so
     * either one marks the tutorial as shown.
     */
    private fun createShowCase(bounds: Rect, activity: Activity): ShowcaseView =
        ShowcaseView(
            bounds = bounds,
            onTargetClickListener = { hideShowCase() },
            onDismissClickListener = { hideShowCase() },
            activity = activity,
            backgroundResId = R.drawable.showcase_tooltip,
            text = resourceWrapper.getString(R.string.catalog_showcase_tooltip),
            tooltipPoint = ShowcaseView.Point.LEFT_TOP,
            eraserPoint = ShowcaseView.Point.LEFT_BOTTOM,
        )

    private fun hideShowCase() {
        // Saves that the tutorial was shown first and hides the overlay only after that succeeds,
        // so loadCatalog will not show it again.
        catalogTutorialShowUseCase.showTutorial()
            .observeOnMainThread()
            .subscribe(
                view::hideShowcase,
                Timber::e
            )
            .unsubscribeOnDestroy()
    }

    private fun closeCatalog() {
        // Turns off search and clears the search state before leaving, so the catalog does not
        // keep the old query the next time it opens.
        view.enableSearch(false)
        catalogSearchUseCase.clear()
        router.goBack()
    }

    private fun doIfNotLocked(locked: Boolean, action: () -> Unit) {
        if (locked) {
            router.openDialog(
                PayWallDialog,
                PayWallDialogInitialParams(
                    R.string.pay_wall_dialog_ration_button,
                    R.string.pay_wall_dialog_ration_description,
                    PaywallPlacementModel.DIET
                )
            )
        } else {
            action()
        }
    }

    /**
     * Returns the amount whose calories fill the rest of the meal's budget, rounded to a whole
     * number, or 0.0 when more than the total was already eaten. The caller only calls it when
     * kcal is positive, so the division is safe. Example: total 2000, eaten 1500, kcal 250 gives
     * toEat 500, 2.5 per unit, and an amount of 200.0.
     */
    private fun validateAddMealWeight(
        total: Double,
        eaten: Double,
        kcal: Double,
    ): Double {
        val toEat = total - eaten
        if (toEat < 0) return 0.0
        val kcalPerGram = kcal / WEIGHT_GRAM_100
        return (toEat / kcalPerGram).roundToInt().toDouble()
    }

    companion object {
        /**
         * Debounce window for search analytics, in milliseconds.
         */
        private const val DEBOUNCE_TIME = 1000.toLong()
        private const val MIN_QUERY_LENGTH = 3
        private const val WEIGHT_GRAM_100 = 100.0
        /**
         * Request code for both child screens; onActivityResult only reacts to this value.
         */
        private const val ACTIVITY_RESULT_CODE = 113

    }
}
