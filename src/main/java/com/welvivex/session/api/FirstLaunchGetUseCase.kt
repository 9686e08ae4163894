package com.welvivex.session.api

/**
 * Backed by a stored flag that reads as true until setFirstLaunch runs.
 */
interface FirstLaunchGetUseCase {

    /**
     * check if it is the first launch of the application.
     * @return true if it is the first launch, otherwise false.
     */
    fun isFirstLaunch(): Boolean
}
