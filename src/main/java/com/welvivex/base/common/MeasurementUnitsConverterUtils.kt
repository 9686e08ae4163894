/*
 * Converts weights between kilograms and pounds: 1 kg times 2.2046226218 is about 2.2046 lbs.
 */
package com.welvivex.base.common

import javax.inject.Inject

class MeasurementUnitsConverterUtils @Inject constructor() {

	fun kgToLbs(value: Double) = value * change
	fun lbsToKg(value: Double) = value / change

	companion object {
		private const val change = 2.2046226218
	}
}
