/*
 * Presenter for a daily meal-plan screen that turns ration data into adapter rows and routes taps
 * to the dish, catalog, fasting and paywall screens. On start it subscribes to a stream of rations
 * combined with the active fasting state, maps each emission through mapDetails and submits the
 * result to the view. loadItems only starts a fetch by date and ignores the value it returns, so
 * the screen content comes from that subscription alone. The rationIsEmpty flag links the two
 * paths: mapDetails sets it and loadItems reads it to decide whether to show a loading state.
 * Fragment-result listeners and activity results all lead back to loadItems.
 */
package com.welvivex.alternatives.ui.screen.rations

import android.app.Activity
import android.content.Intent

import com.welvivex.alternatives.api.BagGetUseCase
import com.welvivex.alternatives.api.EatenUseCase
import com.welvivex.alternatives.api.RationGetUseCase
import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.dish.DishCreateUseCase
import com.welvivex.alternatives.api.dish.DishGetUseCase
import com.welvivex.alternatives.api.dish.DishSelectUseCase
import com.welvivex.alternatives.api.dish.model.DetailsModel
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.model.MealModel
import com.welvivex.alternatives.api.model.RationsModel
import com.welvivex.alternatives.api.model.RecommendedDishModel
import com.welvivex.alternatives.api.model.SelectedDishModel
import com.welvivex.alternatives.api.router.CatalogInitialParams
import com.welvivex.alternatives.api.router.DishInitialParams
import com.welvivex.alternatives.api.router.mapper.CatalogParamsMapper
import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.bag.BagFragment
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivity
import com.welvivex.alternatives.ui.screen.dish.DishActivity
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivity
import com.welvivex.alternatives.ui.screen.options.OptionsFragment
import com.welvivex.alternatives.ui.screen.rations.mapper.MealUiMapper
import com.welvivex.alternatives.ui.screen.rations.mapper.RationsUiMapper
import com.welvivex.alternatives.ui.screen.rations.model.CalendarDayUiModel
import com.welvivex.alternatives.ui.screen.rations.model.RationUiModel
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.common.rx.subscribeWithoutAction
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
class RationPresenter @Inject constructor(
    private val rationGetUseCase: RationGetUseCase,
    private val bagGetUseCase: BagGetUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val calendarUtils: CalendarUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val rationsUiMapper: RationsUiMapper,
    private val catalogParamsMapper: CatalogParamsMapper,
    private val dishSelectUseCase: DishSelectUseCase,
    private val eatenUseCase: EatenUseCase,
    private val dishGetUseCase: DishGetUseCase,
    private val userDishCreateUseCase: UserDishCreateUseCase,
    private val dishCreateUseCase: DishCreateUseCase,
    private val mealUiMapper: MealUiMapper,
    private val fastingHistoryResultUiMapper: FastingResultUiMapper,
    private val activeFastingGetUseCase: ActiveFastingGetUseCase,
    private val alternativeEventUseCase: AlternativeEventUseCase,
    private val eventsMapper: EventsMapper
) : BasePresenter<RationView, InitialParams>() {

    /**
     * Kept so that observeDishInBagCount can dispose the previous subscription when onStart runs
     * again.
     */
    private var bagDisposable: Disposable? = null
    /**
     * Kept so that observeItems can dispose the previous subscription when onStart runs again.
     */
    private var itemsDisposable: Disposable? = null
    /**
     * Starts true so the first load shows the loading state. It is set from the mapped item list
     * and forced back to true before an error retry.
     */
    private var rationIsEmpty = true

    override fun onViewAttached() {
        super.onViewAttached()
        alternativeEventUseCase.trackMealsOpen()
        view.resetCalendarPosition()
        // Both result listeners are registered once per attach, before any fetch is started.
        observeBagResults()
        observeRationsAndBag()
    }

    override fun onStart() {
        // The observers are subscribed before loadItems so the ration stream is already being
        // collected when the fetch begins.
        observeItems()
        observeDishInBagCount()
        loadItems()
    }

    override fun onStop() {
        super.onStop()
        // Hides the meal menu when the screen stops, so it is not left open when the user comes
        // back.
        view.forceHideMealMenu()
    }

    /**
     * Consumes the back press only to collapse an expanded meal menu. Returning false leaves
     * normal back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (view.isMenuExpanded()) {
            view.showMealMenu(false)
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both request codes lead to the same reload when the result is RESULT_OK. Other codes, or
        // other result codes, do nothing here.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UPDATE_BAG_REQUEST_CODE -> {
                    loadItems()
                }
                UPDATE_RATIONS_AND_BAG_REQUEST_CODE -> {
                    loadItems()
                }
            }
        }
        // Checked apart from the when block, against ResultCode.SUCCESS.key rather than RESULT_OK.
        if (requestCode == 10 && resultCode == ResultCode.SUCCESS.key) {
            loadItems()
        }
    }

    fun showBagScreen() {
        router.openDialog(BagFragment)
    }

    fun showOptions() {
        router.openDialog(OptionsFragment)
    }

    /**
     * The week is built around the current time with an offset of 1, not around the timestamp. The
     * timestamp only marks which day is selected, so a date outside this range leaves no day
     * selected.
     */
    private fun getWeekRange(timestamp: Long): List<CalendarDayUiModel> {
        val currentTime = calendarUtils.getCurrentTime()

        val weekRange = calendarUtils.calculateWeekRangeWithOffset(currentTime, 1)
        return weekRange.map {
            CalendarDayUiModel(
                Date(it),
                calendarUtils.isToday(it),
                dateFormatUtils.getCalendarWeek(it),
                dateFormatUtils.getCalendarDay(it),
                calendarUtils.isSameDay(it, timestamp)
            )
        }
    }

    /**
     * Tracks the day change, scrolls back to the top, then fetches the ration for the chosen day's
     * time in milliseconds.
     */
    fun onDateSelected(item: CalendarDayUiModel) {
        val calendarEvent = eventsMapper.getCalendarEvent(
            dateFormatUtils.getRationAnalyticsDate(item.date.time)
        )
        alternativeEventUseCase.trackMealsChangeDay(calendarEvent)
        view.scrollToTop()
        loadItems(item.date.time)
    }

    private fun observeDishInBagCount() {
        // Disposing first keeps repeated onStart calls from stacking duplicate subscriptions that
        // would each update the badge.
        bagDisposable?.dispose()
        bagDisposable = bagGetUseCase.observeBagDishCount()
            .observeOnMainThread()
            .subscribe(view::setCountDishInBag, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    private fun observeItems() {
        // Disposed first for the same reason as the bag subscription, since onStart may run more
        // than once.
        itemsDisposable?.dispose()
        // combineLatest emits only after each of the three sources has produced a value, and after
        // that on any new value from any source. The fasting model reaches mapDetails only when
        // hasFasting is true; otherwise null is passed.
        itemsDisposable =
            Observable.combineLatest(
                rationGetUseCase.observeRations(),
                activeFastingGetUseCase.hasActiveFasting().toObservable(),
                activeFastingGetUseCase.getActiveFasting().toObservable()
            ) { rations, hasFasting, activeFastingModel ->
                mapDetails(rations, if (hasFasting) activeFastingModel else null)
            }
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({
                    // The only place where ration content reaches the view; loadItems discards its
                    // own result.
                    view.submit(it)
                }, { Timber.e(it) })
                .unsubscribeOnDestroy()
    }

    /**
     * Builds three lists: actions (an optional progress card, then the fasting action), items (per
     * meal a header, the user's dishes, then recommendations if any), and mealActions (one bottom
     * button per meal).
     */
    private fun mapDetails(rations: RationsModel, activeFastingModel: ActiveFastingModel?): RationUiModel {
        val weekRange = getWeekRange(rations.timestamp)
        // Gives the calendar page of the selected day. For example, index 9 gives 9 / 7 = 1, the
        // second page. When no day is selected, indexOfFirst returns -1, and -1 / 7 truncates to
        // 0, the first page.
        val position = weekRange.indexOfFirst { it.isSelected } / DATES_PER_PAGE
        val items = mutableListOf<AdapterItemModel>()
        val mealActions = mutableListOf<AdapterItemModel>()
        val details = rations.details
        val progress = rations.progress

        val actions = mutableListOf<AdapterItemModel>()

        // The progress card is added only when the rations carry progress, and it is always placed
        // ahead of the fasting action.
        if (progress != null) {
            actions.add(
                ProgressAdapterModel(
                    fastingHistoryResultUiMapper.getProgressUiModel(progress)
                )
            )
        }

        actions.add(
            rationsUiMapper.getActionRationsMapper(activeFastingModel) {
                // Opens the fasting screen tagged with the "diet" source.
                router.open(FastingActivity, FastingInitialParams("diet"))
            }
        )

        if (details.isNotEmpty()) {
            details.forEach {
                val mealAdapterModel = MealAdapterItemModel(
                    rationsUiMapper.getMealUiModel(it.meal, true)
                )
                // The header tap opens the catalog for this meal and date, with the source "meal"
                // to tell it apart from the bottom buttons.
                mealAdapterModel.onClickListener = {
                    openCatalog(catalogParamsMapper.getCatalogParams(it.meal, rations.timestamp, "meal"))
                }
                items.add(mealAdapterModel)

                items.addAll(getUserDishUiModels(it.selectedDish, it.meal, rations.timestamp))
                // The header and the horizontal recommendation group are both skipped when a meal
                // has no recommendations, so no empty section is shown.
                if (it.recommendations.isNotEmpty()) {
                    items.add(RecommendationsAdapterModel())
                    items.add(RationAdapterModel(getAlternativeDishUiModels(it.recommendations, it.meal, rations.timestamp)))
                }
            }
        }

        // Runs even when items is empty, so the bottom meal buttons exist for every detail entry
        // whatever its dishes.
        details.forEach {
            val mealActionAdapterModel = MealActionAdapterItemModel(
                mealUiMapper.getMealUiModel(it.meal)
            )
            // Same catalog target as the header, but with the source "bottom_button".
            mealActionAdapterModel.onMealClickListener = {
                openCatalog(catalogParamsMapper.getCatalogParams(it.meal, rations.timestamp, "bottom_button"))
            }
            mealActions.add(mealActionAdapterModel)
        }

        // Empty only when there are no details, because each detail always adds at least its
        // header row.
        rationIsEmpty = items.isEmpty()

        return RationUiModel(
            rationsUiMapper.getSmartTime(rations.timestamp),
            weekRange,
            position,
            mealActions,
            items,
            actions
        )
    }

    /**
     * A null timestamp is passed through to getRationByDate unchanged. Every caller except
     * onDateSelected uses that default, including the reloads after bag, options and activity
     * results.
     */
    private fun loadItems(timestamp: Long? = null) {
        rationGetUseCase
            .getRationByDate(timestamp)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading state is shown only when nothing is displayed yet, so refreshing a
                // filled ration does not blank the screen.
                if (rationIsEmpty) {
                    view.showState(StateView.State.Loading)
                }
            }
            .subscribe({}, {
                // Both error states carry this retry. It resets rationIsEmpty so the retry shows
                // loading, then repeats the fetch with the same timestamp.
                handleErrorResult(it) {
                    rationIsEmpty = true
                    loadItems(timestamp)
                }
            })
            .unsubscribeOnDestroy()
    }

    private fun getAlternativeDishUiModels(
        dishes: List<RecommendedDishModel>,
        meal: MealModel,
        timestamp: Long
    ): List<AdapterItemModel> {
        // Each recommended dish gets two taps, and both are gated behind an active subscription.
        return dishes.map { dishModel ->
            val adapterDish = DishAlternativeAdapterModel(
                rationsUiMapper.getDishUiModel(dishModel.dishDetails)
            )

            adapterDish.onActionClick = {
                doIfNotLocked {
                    // Selecting only fires the use case; any visible change has to come through
                    // the ration stream.
                    selectRecommendedDish(
                        dishModel.alternativesDishId,
                        dishModel.dishDetails.title
                    )
                }
            }

            adapterDish.onDishClick = {
                doIfNotLocked {
                    // The create use case is initialised with a RECOMMEND draft before the event
                    // is tracked and the dish screen is opened. It has no selected id yet and
                    // starts at the dish's own amount.
                    dishCreateUseCase.init(
                        DetailsModel(
                            selectedDishId = null,
                            alternativeDishId = dishModel.alternativesDishId,
                            type = DishType.RECOMMEND,
                            dish = dishModel.dishDetails,
                            enteredAmount = dishModel.dishDetails.amount
                        )
                    )
                    alternativeEventUseCase.trackMealsRecommendedOpen(
                        eventsMapper.getDishEvent(dishModel.dishDetails.title)
                    )
                    router.open(
                        DishActivity,
                        DishInitialParams(
                            dishId = dishModel.dishDetails.id,
                            mealId = meal.id,
                            mealTitle = meal.title,
                            eaten = meal.eaten,
                            total = meal.total,
                            timestamp = timestamp,
                            screenSource = "ration",
                            showBag = true
                        )
                    )
                }
            }
            adapterDish
        }
    }

    private fun getUserDishUiModels(
        dishes: List<SelectedDishModel>,
        meal: MealModel,
        timestamp: Long
    ) = dishes.map { dishModel ->
        val adapterDish = DishUserAdapterModel(
            rationsUiMapper.getDishUiModel(dishModel, meal)
        )
        // Tapping the action on a dish already marked as eaten does nothing, so it cannot be added
        // to eaten twice.
        adapterDish.onActionClick = {
            if (!dishModel.isEaten) {
                eatDish(dishModel.selectedDishId, dishModel.type, dishModel.title)
            }
        }
        // The tap callback's argument is passed on as the meal. SELF dishes open the user-dish
        // editor, and every other type loads the selected dish's details.
        adapterDish.onDishClick = {
            if (dishModel.type != DishType.SELF) {
                openSelectedDish(dishModel.selectedDishId, dishModel.type, it, timestamp)
            } else {
                openUserDish(it, dishModel.selectedDishId, timestamp)
            }
        }
        adapterDish
    }

    /**
     * The two doOnSuccess steps run in order before the subscriber. First the draft is
     * initialised, then the open is tracked, then the screen is opened. On failure the error is
     * only logged and nothing opens.
     */
    private fun openSelectedDish(selectedDishId: String, type: DishType, meal: MealModel, timestamp: Long) {
        dishGetUseCase.getSelectedDishDetails(selectedDishId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                dishCreateUseCase.init(
                    DetailsModel(
                        selectedDishId = selectedDishId,
                        alternativeDishId = null,
                        type = type,
                        dish = it,
                        enteredAmount = it.amount
                    )
                )
            }
            .doOnSuccess {
                // Only RECOMMEND and CATALOG dishes are tracked; any other type opens the screen
                // with no event.
                when (type) {
                    DishType.RECOMMEND -> {
                        alternativeEventUseCase.trackMealsRecommendedOpen(
                            eventsMapper.getDishEvent(it.title)
                        )
                    }

                    DishType.CATALOG -> {
                        alternativeEventUseCase.trackMealsAddedWelvivexOpen(
                            eventsMapper.getDishEvent(it.title)
                        )
                    }

                    else -> {}
                }
            }
            .subscribe({
                // The bag is shown on the dish screen only for recommended dishes.
                router.open(
                    DishActivity,
                    DishInitialParams(
                        dishId = it.id,
                        mealId = meal.id,
                        mealTitle = meal.title,
                        eaten = meal.eaten,
                        total = meal.total,
                        timestamp = timestamp,
                        screenSource = "ration",
                        showBag = type == DishType.RECOMMEND
                    )
                )
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Initialises the user-dish editor with the meal, date and loaded details before the edit
     * screen is opened. On failure it only logs.
     */
    private fun openUserDish(meal: MealModel, userDishId: String, timestamp: Long) {
        dishGetUseCase.getSelectedUserDishDetails(userDishId)
            .observeOnMainThread()
            .doOnSuccess {
                userDishCreateUseCase.initializeWithDetails(
                    mealId = meal.id,
                    mealTitle = meal.title,
                    timestamp = timestamp,
                    dish = it
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                alternativeEventUseCase.trackMealsAddedSelfOpen(
                    eventsMapper.getDishEvent(it.title.orEmpty())
                )
            }
            .subscribe({
                router.open(UserDishEditActivity)
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    private fun openCatalog(catalogInitialParams: CatalogInitialParams) {
        router.open(
            CatalogActivity,
            catalogInitialParams
        )
    }

    /**
     * Runs the action only when the first component of the subscription result is true. Otherwise
     * the diet paywall opens. If the check fails, the error is logged and the action does not run.
     */
    private fun doIfNotLocked(action: () -> Unit) {
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({
                if (!it.component1()) {
                    router.openDialog(
                        PayWallDialog,
                        PayWallDialogInitialParams(
                            buttonResId = R.string.pay_wall_dialog_ration_button,
                            descriptionResId = R.string.pay_wall_dialog_ration_description,
                            placement = PaywallPlacementModel.DIET
                        )
                    )
                } else {
                    action()
                }
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Fire-and-forget call whose result is ignored beyond its subscription.
     */
    private fun selectRecommendedDish(alternativesDishId: String, title: String) {
        dishSelectUseCase.selectDish(alternativesDishId, title)
            .observeOnMainThread()
            .subscribeWithoutAction()
            .unsubscribeOnDestroy()
    }

    /**
     * Marks the dish as eaten. fromCatalog is true only for CATALOG dishes.
     */
    private fun eatDish(selectedDishId: String, type: DishType, title: String) {
        eatenUseCase.addToEaten(
            selectedDishId = selectedDishId,
            fromCatalog = type == DishType.CATALOG,
            dishTitle = title
        ).observeOnMainThread()
            .subscribeWithoutAction()
            .unsubscribeOnDestroy()
    }

    private fun handleErrorResult(throwable: Throwable, callback: () -> Unit) {
        Timber.e(throwable)
        // Looks at the cause, not the throwable itself, so a NoInternetException thrown directly
        // gets the generic message.
        val state = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                message = R.string.error_no_internet_connection,
                emoji = R.string.satellite_icon,
                action = StateView.ButtonAction(
                    title = R.string.try_again,
                    callback = callback
                )
            )
        } else {
            StateView.State.Message(
                message = R.string.error_smth_went_wrong,
                emoji = R.string.dont_know_women_icon,
                action = StateView.ButtonAction(
                    title = R.string.try_again,
                    callback = callback
                )
            )
        }
        view.showState(state)
    }

    private fun observeBagResults() {
        // Any result posted under this key reloads the ration, and the result's contents are
        // ignored.
        router.setFragmentResultListener<InitialParams>("BagFragment.REQUEST_KEY") { _, _ ->
            loadItems()
        }
    }

    private fun observeRationsAndBag() {
        // Same reload as the bag listener, triggered by results from the options dialog.
        router.setFragmentResultListener<InitialParams>("OptionsFragment.REQUEST_KEY") { _, _ ->
            loadItems()
        }
    }

    companion object {
        /**
         * Both request codes trigger the same reload in onActivityResult.
         */
        private const val UPDATE_BAG_REQUEST_CODE = 33
        private const val UPDATE_RATIONS_AND_BAG_REQUEST_CODE = 34
        /**
         * Days per calendar page, used to turn the selected day's index into a page index.
         */
        private const val DATES_PER_PAGE = 7
    }
}
