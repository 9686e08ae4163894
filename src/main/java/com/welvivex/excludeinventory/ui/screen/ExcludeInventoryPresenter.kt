/*
 * Drives the equipment screen: it loads the equipment when the view first attaches, shows it as
 * rows, flips an item's checked flag on each tap, and saves the whole list on request. initial is
 * the snapshot as read and inventory is the working copy; save is enabled only while they differ.
 * Each request shows loading first and, on failure, a message with retry. After a successful save
 * it reports the unchecked ids and goes back.
 */
package com.welvivex.excludeinventory.ui.screen

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeinventory.api.ExcludeInventoryEventUseCase
import com.welvivex.excludeinventory.api.ExcludeInventoryGetUseCase
import com.welvivex.excludeinventory.api.ExcludeInventorySetUseCase
import com.welvivex.excludeinventory.api.model.InventoryModel
import com.welvivex.excludeinventory.ui.R
import com.welvivex.excludeinventory.ui.screen.mapper.ExcludeInventoryUiMapper
import com.welvivex.navigation.presentation.InitialParams
import timber.log.Timber
import javax.inject.Inject

class ExcludeInventoryPresenter @Inject constructor(
    private val excludeInventoryGetUseCase: ExcludeInventoryGetUseCase,
    private val excludeInventorySetUseCase: ExcludeInventorySetUseCase,
    private val excludeInventoryEventUseCase: ExcludeInventoryEventUseCase,
    private val mapper: ExcludeInventoryUiMapper
) : BasePresenter<ExcludeInventoryView, InitialParams>() {

    /** The equipment as read, by id. */
    private var initial: Map<String, InventoryModel> = emptyMap()

    /** The equipment with the user's ticks, by id, in the server's order. */
    private val inventory = linkedMapOf<String, InventoryModel>()

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        loadInventory()
    }

    private fun loadInventory() {
        excludeInventoryGetUseCase.getInventory()
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({ items ->
                initial = items.associateBy { it.id }
                // Refilling from the snapshot means a repeated load drops earlier taps, and both
                // maps start out equal, so save starts disabled.
                inventory.clear()
                inventory.putAll(initial)
                // The mapper gets the list as read and onInventoryClick, which takes an item id.
                view.submitList(mapper.getInventory(items, ::onInventoryClick))
                view.showState(StateView.State.Content)
                updateSaveButton()
            }, { handleError(it) { loadInventory() } })
            .unsubscribeOnDestroy()
    }

    /**
     * Toggles rather than sets, so each tap flips the current value. An id not in the map is
     * ignored, but the button is still updated. Example: read {x: checked}; one tap gives {x:
     * unchecked}, the maps differ and save is enabled; a second tap restores equality and disables
     * it.
     */
    private fun onInventoryClick(id: String) {
        inventory[id]?.let { inventory[id] = it.copy(checked = !it.checked) }
        updateSaveButton()
    }

    /** Saving is offered once a tick differs from what was read. */
    private fun updateSaveButton() = view.setSaveEnabled(inventory != initial)

    /**
     * The list is copied once before the request, so the report after success names the same items
     * that were sent. A retry calls this method again and takes a fresh copy.
     */
    fun onSaveClick() {
        val items = inventory.values.toList()
        excludeInventorySetUseCase.updateInventory(items)
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({
                // filterNot keeps only the unchecked items, so a fully checked list reports an
                // empty list of ids.
                excludeInventoryEventUseCase.trackTrainingsEquipmentSave(items.filterNot { it.checked }.map { it.id })
                router.goBack()
            }, { handleError(it) { onSaveClick() } })
            .unsubscribeOnDestroy()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    /**
     * A missing connection gets its own message; every other error the general one. Both retry.
     */
    private fun handleError(throwable: Throwable, retry: () -> Unit) {
        // Only the cause is tested for NoInternetException; in both branches, retry reruns
        // whichever request failed.
        Timber.e(throwable)
        view.showState(
            if (throwable.cause is NoInternetException) {
                StateView.State.Message(
                    R.string.error_no_internet_connection,
                    R.string.satellite_icon,
                    StateView.ButtonAction(R.string.try_again, retry)
                )
            } else {
                StateView.State.Message(
                    R.string.error_smth_went_wrong,
                    R.string.dont_know_women_icon,
                    StateView.ButtonAction(R.string.try_again, retry)
                )
            }
        )
    }
}
