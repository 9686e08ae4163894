package com.welvivex.camera.ui.screen.preview.progress

import com.welvivex.base.presentation.base.BasePresenter
import javax.inject.Inject

/**
 * Holds no logic: the photo goes back to the progress screen, which saves it with its side.
 */
class PreviewProgressPresenter @Inject constructor() : BasePresenter<PreviewProgressView>()
