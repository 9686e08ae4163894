/*
 * Declares nothing: PreviewProgressPresenter, holding no logic, calls nothing on its screen.
 */
package com.welvivex.camera.ui.screen.preview.progress

import com.welvivex.base.presentation.base.MvpView

interface PreviewProgressView : MvpView
