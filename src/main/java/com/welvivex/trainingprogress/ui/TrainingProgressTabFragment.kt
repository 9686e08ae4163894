/*
 * Renders one training progress tab as a list, in one of two modes chosen by the type of its
 * initial params. In Edit mode each item is a row whose click publishes the item under REQUEST_KEY
 * through the router. The fragment also listens on the params' own request key and rebuilds the
 * list from the model that comes back. In View mode it builds a header of per-item titles that
 * marks the current one, followed by one body item per model. The adapter is attached in
 * onViewCreated before any list is submitted.
 */
package com.welvivex.trainingprogress.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.trainingprogress.ui.changing.items.TrainingProgressChangingAdapterItem
import com.welvivex.trainingprogress.ui.items.TrainingProgressBodyAdapterItem
import com.welvivex.trainingprogress.ui.items.TrainingProgressTitleAdapterItem
import com.welvivex.trainingprogress.ui.items.TrainingProgressTitleItemAdapterItem
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel
import com.welvivex.trainingprogress.ui.models.TrainingProgressTabInitialParams
import com.welvivex.trainingprogress.ui.models.TrainingProgressUiModel

class TrainingProgressTabFragment : BaseFragment() {

    override fun getViewResId(): Int = R.layout.fragment_training_progress_tab

    /**
     * Bound at the activity routing level. Both the click results and the listener below go
     * through this router.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }
    /**
     * Throws if the params are missing or are not tab params.
     */
    private val args by lazy { requireNotNull(getInitialParams()) as TrainingProgressTabInitialParams }
    private val trainingProgressAdapter by lazy { BaseAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = trainingProgressAdapter

        submitList()
    }

    private fun submitList() {
        when (args) {
            is TrainingProgressTabInitialParams.Edit -> {
                trainingProgressAdapter.submitList(mapItems(args.items))
                // args is a delegated property, so it cannot be smart-cast; the explicit cast is
                // needed to reach requestKey.
                observeItems((args as TrainingProgressTabInitialParams.Edit).requestKey)
            }
            is TrainingProgressTabInitialParams.View -> {
                val items = arrayListOf<AdapterItemModel>()
                val titleBarItems = arrayListOf<TrainingProgressTitleItemAdapterItem>()
                val bodyItems = arrayListOf<AdapterItemModel>()
                args.items.forEachIndexed { index, uiModel ->
                    titleBarItems.add(TrainingProgressTitleItemAdapterItem(uiModel))
                    bodyItems.add(
                        TrainingProgressBodyAdapterItem(
                            uiModel,
                            args.items.getOrNull(index + 1)?.current?.not() == true
                        )
                    )
                }
                items.add(
                    TrainingProgressTitleAdapterItem(
                        titleBarItems,
                        args.items.indexOfFirst { it.current }.takeIf { it != -1 }
                    )
                )
                items.addAll(bodyItems)
                trainingProgressAdapter.submitList(items)
            }
        }
    }

    private fun mapItems(items: List<TrainingProgressItemUiModel>): List<TrainingProgressChangingAdapterItem> {
        return items.map { uiModel ->
            TrainingProgressChangingAdapterItem(uiModel).apply {
                onClickListener = { router.setFragmentResult(REQUEST_KEY, uiModel) }
            }
        }
    }

    private fun observeItems(requestKey: String) {
        router.setFragmentResultListener(requestKey) { _, result: TrainingProgressUiModel? ->
            trainingProgressAdapter.submitList(mapItems(requireNotNull(result).items))
        }
    }

    companion object {
        const val REQUEST_KEY = "TrainingProgressTabFragment.REQUEST_KEY"
    }
}
