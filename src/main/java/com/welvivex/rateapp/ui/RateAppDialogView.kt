/*
 * Marker view contract for the rate dialog; it adds no members to MvpView.
 */
package com.welvivex.rateapp.ui

import com.welvivex.base.presentation.base.MvpView

internal interface RateAppDialogView : MvpView
