/*
 * Sets out the marathon data contract behind MarathonInteractor. Reads return Single, and
 * state-changing actions return Completable. An action therefore reports only success or failure,
 * and callers must reload with a get method to see its effect. MarathonDomainBinder supplies
 * MarathonRepositoryImpl for it.
 */
package com.welvivex.marathon.bl

import com.welvivex.marathon.api.models.MarathonArticle
import com.welvivex.marathon.api.models.MarathonCategoryModel
import com.welvivex.marathon.api.models.MarathonDetails
import com.welvivex.marathon.api.models.MarathonPayWallDetailsModel
import com.welvivex.marathon.api.models.MarathonsModel
import com.welvivex.settings.api.model.TrainingGender
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MarathonRepository {

    fun getMarathons(): Single<MarathonsModel>

    fun getMarathonCategory(categoryId: String): Single<MarathonCategoryModel>

    fun getMarathonPayWallDetails(marathonId: String): Single<MarathonPayWallDetailsModel>

    fun getMarathonDetails(marathonId: String): Single<MarathonDetails>

    /**
     * Needs both the marathon and the product identifier.
     */
    fun makePurchase(marathonId: String, productId: String): Completable

    fun restorePurchase(marathonId: String): Completable

    fun readContent(contentId: String): Completable

    fun doneContent(contentId: String): Completable

    fun undoneContent(contentId: String): Completable

    fun getArticle(articleId: String): Single<MarathonArticle>

    /**
     * The program is chosen per marathon by TrainingGender.
     */
    fun updateProgram(marathonId: String, gender: TrainingGender): Completable

    fun updateNotification(marathonId: String, isEnabled: Boolean): Completable
}
