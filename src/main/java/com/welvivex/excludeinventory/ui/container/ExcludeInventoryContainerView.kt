/*
 * Injectable empty BaseView tied to the container presenter; all behavior is inherited.
 */
package com.welvivex.excludeinventory.ui.container

import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

class ExcludeInventoryContainerView
@Inject constructor() : BaseView<ExcludeInventoryContainerPresenter>()
