/*
 * Empty view for CommunityActivityPresenter; all visible content comes from the fragment it opens.
 */
package com.welvivex.profile.ui.community

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class CommunityActivityView @Inject constructor() :
    BaseView<CommunityActivityPresenter>()
