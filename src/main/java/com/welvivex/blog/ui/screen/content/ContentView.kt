/*
 * Marker view contract for ContentActivity; it adds nothing to MvpView.
 */
package com.welvivex.blog.ui.screen.content

import com.welvivex.base.presentation.base.MvpView

interface ContentView : MvpView
