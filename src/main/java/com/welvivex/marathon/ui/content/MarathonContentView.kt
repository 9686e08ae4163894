/*
 * Marker view contract for the content activity; it adds no methods.
 */
package com.welvivex.marathon.ui.content

import com.welvivex.base.presentation.base.MvpView

interface MarathonContentView : MvpView
