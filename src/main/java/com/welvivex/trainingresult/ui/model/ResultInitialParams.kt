/*
 * Parameters for opening a result screen; the home and marathon variants carry a workout day id.
 */
package com.welvivex.trainingresult.ui.model

import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

sealed class ResultInitialParams : InitialParams {
	@Parcelize
	data class Home(val workOutDayId: String) : ResultInitialParams(), Parcelable

	@Parcelize
	data class Marathon(val workOutDayId: String) : ResultInitialParams(), Parcelable

	/**
	 * Declared as an object, so it carries no state to parcel.
	 */
	@Parcelize
	object Gym : ResultInitialParams(), Parcelable
}
