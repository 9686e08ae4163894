/*
 * Exposes the repository's user load through MainGetUse, passing the returned Completable through
 * unchanged, with nothing added.
 */
package com.welvivex.home.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.home.api.MainGetUse
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

@PerDomain
internal class MainInteractor @Inject constructor(private val homeRepository: HomeRepository) : MainGetUse {

    override fun loadUser(): Completable {
        return homeRepository.loadUser()
    }
}
