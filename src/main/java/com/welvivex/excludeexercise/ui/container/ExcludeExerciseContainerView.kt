/*
 * Empty view bound to the container presenter, with all behaviour inherited from BaseView.
 */
package com.welvivex.excludeexercise.ui.container

import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

internal class ExcludeExerciseContainerView @Inject constructor(

) : BaseView<ExcludeExerciseContainerPresenter>()
