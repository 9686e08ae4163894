/*
 * Presenter for the community activity that, on the first view attach only, logs the community
 * opening with the screen from the initial params and then opens CommunityFragment with those same
 * params; requireParams means the activity must be started with params.
 */
package com.welvivex.profile.ui.community

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.profile.api.router.CommunityInitialParams
import javax.inject.Inject

@PerPresentation
class CommunityActivityPresenter @Inject constructor(
    private val analyticsUseCase: AnalyticsUseCase
) : BasePresenter<CommunityActivityView, CommunityInitialParams>() {

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        analyticsUseCase.trackProfileCommunityOpen(requireParams().screen)
        router.open(CommunityFragment, requireParams())
    }
}
