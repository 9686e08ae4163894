/*
 * Serves both the marathon and the marathon content use cases by forwarding every call, with
 * arguments in the same order, to MarathonRepository. It adds no threading, caching, validation or
 * mapping. Each returned Single or Completable therefore behaves exactly as the repository's does:
 * on which scheduler it runs, whether work starts before subscription, and how it fails. Catalogue
 * reads, purchase and restore, content progress, notification and program settings, and articles
 * all pass straight through.
 */
package com.welvivex.marathon.bl

import com.welvivex.marathon.api.MarathonContentUseCase
import com.welvivex.marathon.api.MarathonUseCase
import com.welvivex.marathon.api.models.MarathonArticle
import com.welvivex.marathon.api.models.MarathonCategoryModel
import com.welvivex.marathon.api.models.MarathonDetails
import com.welvivex.marathon.api.models.MarathonPayWallDetailsModel
import com.welvivex.marathon.api.models.MarathonsModel
import com.welvivex.settings.api.model.TrainingGender
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class MarathonInteractor @Inject constructor(
    private val marathonRepository: MarathonRepository
) : MarathonUseCase, MarathonContentUseCase {

    override fun getMarathons(): Single<MarathonsModel> = marathonRepository.getMarathons()

    override fun getCategory(categoryId: String): Single<MarathonCategoryModel> =
        marathonRepository.getMarathonCategory(categoryId)

    override fun getMarathonPayWallDetails(marathonId: String): Single<MarathonPayWallDetailsModel> =
        marathonRepository.getMarathonPayWallDetails(marathonId)

    override fun getMarathonDetails(marathonId: String): Single<MarathonDetails> =
        marathonRepository.getMarathonDetails(marathonId)

    /**
     * Both identifiers are forwarded unchecked; any validation of the product belongs to the
     * repository.
     */
    override fun makePurchase(marathonId: String, productId: String): Completable =
        marathonRepository.makePurchase(marathonId, productId)

    override fun restorePurchase(marathonId: String): Completable =
        marathonRepository.restorePurchase(marathonId)

    override fun readContent(contentId: String): Completable =
        marathonRepository.readContent(contentId)

    /**
     * doneContent and undoneContent keep no state here, so repeated or alternating calls each
     * reach the repository.
     */
    override fun doneContent(contentId: String): Completable = marathonRepository.doneContent(contentId)

    override fun undoneContent(contentId: String): Completable = marathonRepository.undoneContent(contentId)

    /**
     * isEnabled is forwarded as given, without comparing it to the current setting.
     */
    override fun updateNotification(
        marathonId: String,
        isEnabled: Boolean
    ): Completable = marathonRepository.updateNotification(marathonId, isEnabled)

    override fun updateProgram(marathonId: String, gender: TrainingGender): Completable =
        marathonRepository.updateProgram(marathonId, gender)

    override fun getArticle(articleId: String): Single<MarathonArticle> = marathonRepository.getArticle(articleId)
}
