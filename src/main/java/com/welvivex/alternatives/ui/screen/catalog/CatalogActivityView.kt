/*
 * An empty catalog activity view tied to its presenter, built by injection in per-presentation
 * scope.
 */
package com.welvivex.alternatives.ui.screen.catalog

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class CatalogActivityView @Inject constructor() : BaseView<CatalogActivityPresenter>()
