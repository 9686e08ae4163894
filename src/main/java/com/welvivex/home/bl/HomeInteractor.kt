package com.welvivex.home.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.home.api.HomeUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/**
 * Relays requests to open the home screen to whoever observes them; a request made while nobody
 * observes is dropped.
 */
@PerDomain
internal class HomeInteractor @Inject constructor() : HomeUseCase {

    private val homeSubject = PublishSubject.create<Any>()

    override fun openHome() {
        homeSubject.onNext(Unit)
    }

    override fun homeObserver(): Observable<Any> = homeSubject.hide()
}
