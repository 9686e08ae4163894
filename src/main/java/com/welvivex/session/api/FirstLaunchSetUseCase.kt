package com.welvivex.session.api

/**
 * Safe to call repeatedly; the stored flag only ever changes to false.
 */
interface FirstLaunchSetUseCase {

    /**
     * marks the saved variable that checks the launches, to false saying it will never be a first launch again.
     */
    fun setFirstLaunch()
}
