/*
 * Loads marathon data from MarathonService and turns each response into an API model through
 * MarathonMapper, with every network call subscribed on the IO scheduler. The read methods return
 * Singles and the write methods return Completables, so nothing runs until the caller subscribes.
 * Marathon details are merged with the local running state from MarathonRunningRepository.
 * Pay-wall details may also pull the user's subscriptions from SubscriptionsInfoUseCase. The class
 * keeps no mutable state of its own, so the calls can be made in any order.
 */
package com.welvivex.marathon.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.marathon.api.models.MarathonArticle
import com.welvivex.marathon.api.models.MarathonCategoryModel
import com.welvivex.marathon.api.models.MarathonDetails
import com.welvivex.marathon.api.models.MarathonPayWallDetailsModel
import com.welvivex.marathon.api.models.MarathonsModel
import com.welvivex.marathon.bl.api.MarathonService
import com.welvivex.marathon.bl.mapper.MarathonMapper
import com.welvivex.marathon.bl.model.MarathonMakePurchaseBody
import com.welvivex.marathon.bl.model.ProgramGender
import com.welvivex.marathon.bl.model.UpdateNotificationRequest
import com.welvivex.marathon.bl.model.UpdateProgramRequest
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class MarathonRepositoryImpl @Inject constructor(
    private val marathonService: MarathonService,
    internal val marathonMapper: MarathonMapper,
    private val marathonRunningRepository: MarathonRunningRepository,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase
) :
    MarathonRepository {
    /**
     * This is the only method that uses the subscribeOnIo extension; the others call
     * subscribeOn(Schedulers.io()) directly.
     */
    override fun getMarathons(): Single<MarathonsModel> {
        return marathonService.getMarathons()
            .subscribeOnIo()
            .map { marathonMapper.getMarathons(it) }
    }

    override fun getMarathonPayWallDetails(marathonId: String): Single<MarathonPayWallDetailsModel> {
        return marathonService.getMarathonPayWallDetails(marathonId)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The branches are checked in order, so ownProduct takes priority. For example,
                // ownProduct ["a"] with products ["b"] takes the first branch and never fetches
                // subscriptions. An empty ownProduct with products ["b"] fetches them. When both
                // lists are empty, the mapper gets an empty subscription list.
                when {
                    it.ownProduct.isNotEmpty() -> Single.fromCallable {
                        marathonMapper.getMarathonPayWallDetails(
                            response = it,
                            subscriptions = emptyList()
                        )
                    }
                        .subscribeOn(Schedulers.io())
                    // If getSubscriptions fails, the error fails the whole pay-wall Single; there
                    // is no fallback to an empty list.
                    it.products.isNotEmpty() -> subscriptionsInfoUseCase.getSubscriptions()
                        .map { subscriptions ->
                            marathonMapper.getMarathonPayWallDetails(
                                response = it,
                                subscriptions = subscriptions
                            )
                        }
                        .subscribeOn(Schedulers.io())
                    else -> Single.fromCallable {
                        marathonMapper.getMarathonPayWallDetails(
                            response = it,
                            subscriptions = emptyList()
                        )
                    }
                        .subscribeOn(Schedulers.io())
                }
            }
    }

    override fun getMarathonDetails(marathonId: String): Single<MarathonDetails> {
        return marathonService.getMarathonDetails(marathonId)
            .subscribeOn(Schedulers.io())
            .map { marathonMapper.getMarathonDetails(
                marathonResponse = it,
                running = marathonRunningRepository.getMarathonRunningDetails(marathonId)
            ) }
    }

    override fun makePurchase(marathonId: String, productId: String): Completable {
        // marathonId goes to the service as its own argument, while productId is wrapped in the
        // request body.
        return marathonService.makePurchase(
            marathonId,
            MarathonMakePurchaseBody(productId = productId)
        )
            .subscribeOn(Schedulers.io())
    }

    override fun restorePurchase(marathonId: String): Completable {
        return marathonService.restorePurchase(marathonId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * This method and the two after it forward contentId to the service unchanged and only move
     * the call onto the IO scheduler; no local state is updated.
     */
    override fun readContent(contentId: String): Completable {
        return marathonService.readContent(contentId)
            .subscribeOn(Schedulers.io())
    }

    override fun doneContent(contentId: String): Completable {
        return marathonService.doneContent(contentId)
            .subscribeOn(Schedulers.io())
    }

    override fun undoneContent(contentId: String): Completable {
        return marathonService.undoneContent(contentId)
            .subscribeOn(Schedulers.io())
    }

    override fun getMarathonCategory(categoryId: String): Single<MarathonCategoryModel> {
        return marathonService.getMarathonCategory(categoryId)
            .subscribeOn(Schedulers.io())
            .map { marathonMapper.getMarathonCategory(it) }
    }

    override fun updateNotification(marathonId: String, isEnabled: Boolean): Completable {
        return marathonService.updateNotification(
            marathonId = marathonId,
            updateNotificationRequest = UpdateNotificationRequest(isEnabled)
        )
            .subscribeOn(Schedulers.io())
    }

    override fun updateProgram(marathonId: String, gender: TrainingGender): Completable {
        // Any gender other than MALE becomes FEMALE. fromCallable delays this mapping until
        // subscription, so the mapping runs on the IO scheduler together with the request.
        val programGender =
            Single.fromCallable { if (gender == TrainingGender.MALE) ProgramGender.MALE else ProgramGender.FEMALE }
        return programGender.flatMapCompletable {
            marathonService.updateProgram(
                marathonId = marathonId,
                updateProgramRequest = UpdateProgramRequest(it)
            )
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getArticle(articleId: String): Single<MarathonArticle> {
        return marathonService.getArticle(articleId)
            .subscribeOn(Schedulers.io())
            .map { marathonMapper.getMarathonArticle(it) }
    }
}
