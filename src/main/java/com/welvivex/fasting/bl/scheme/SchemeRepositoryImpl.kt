/*
 * Keeps the fasting scheme list and the currently active scheme. The list is fetched from the
 * service, mapped to models and cached in memory after its first successful load. The active
 * scheme is read, observed and saved in rhythmDao under one fixed id. Reading or observing it
 * first stores a default scheme when none exists, and that default is the listed scheme whose
 * fasting length is 16 hours, so the first read can also trigger a list load.
 */
package com.welvivex.fasting.bl.scheme

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.bl.R
import com.welvivex.fasting.bl.api.SchemeService
import com.welvivex.fasting.bl.db.api.RhythmDao
import com.welvivex.fasting.bl.db.model.RhythmScheme
import com.welvivex.fasting.bl.mapper.SchemeMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PerDomain
internal class SchemeRepositoryImpl @Inject constructor(
    private val schemeService: SchemeService,
    private val schemeMapper: SchemeMapper,
    private val rhythmDao: RhythmDao,
    private val resourceWrapper: ResourceWrapper
) : SchemeRepository {

    /**
     * Filled only by a successful server load. While it is empty, every getSchemes call goes to
     * the service again, and once it is filled it is returned with no refresh.
     */
    private val loadedSchemes = mutableListOf<SchemeModel>()

    override fun getSchemes(): Single<List<SchemeModel>> {
        return if (loadedSchemes.isEmpty()) {
            loadSchemesFromServer()
        } else {
            Single.just(loadedSchemes)
        }
    }


    override fun subscribeToActiveScheme(): Observable<SchemeModel> {
        // The stored-row check completes before observation begins, so the observed row already
        // exists when the subscription starts.
        return createActiveSchemeIfNeed()
            .andThen(rhythmDao.observeActiveRhythm(ACTIVE_RHYTHM_ID))
            .map(schemeMapper::getSchemeModel)
    }

    override fun getActiveScheme(): Maybe<SchemeModel> {
        return createActiveSchemeIfNeed()
            .andThen(rhythmDao.getActiveRhythm(ACTIVE_RHYTHM_ID))
            .subscribeOn(Schedulers.io())
            .map(schemeMapper::getSchemeModel)
    }

    override fun updateScheme(scheme: SchemeModel): Completable {
        // The mapping runs inside fromCallable, so a mapper exception becomes an error of the
        // returned Completable instead of being thrown at call time.
        return Single.fromCallable { schemeMapper.getRhythmScheme(scheme) }
            .subscribeOnIo()
            .flatMapCompletable(::saveActiveScheme)
    }

    override fun updateToCustomScheme(minutes: Long): Completable {
        // The mapping ignores the loaded list and builds the scheme from minutes alone, but a
        // failed list load still fails the update.
        return getSchemes()
            .map { createCustomScheme(minutes) }
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable(::saveActiveScheme)
    }

    private fun createCustomScheme(minutes: Long): RhythmScheme {
        return with(resourceWrapper) {
            RhythmScheme(
                id = ACTIVE_RHYTHM_ID,
                isCustom = true,
                title = getString(R.string.custom_scheme_title),
                description = "",
                analyticsName = "Custom",
                fastingMinutes = minutes,
                color = getColor(R.color.dark_3)
            )
        }
    }

    private fun loadSchemesFromServer(): Single<List<SchemeModel>> {
        return schemeService.loadSchemes()
            .subscribeOnIo()
            .map(schemeMapper::getSchemeModels)
            .doOnSuccess {
                loadedSchemes.clear()
                loadedSchemes.addAll(it)
            }
    }

    // Stores the default scheme as active when none has been saved yet
    private fun createActiveSchemeIfNeed(): Completable {
        return rhythmDao.getActiveRhythm(ACTIVE_RHYTHM_ID)
            .switchIfEmpty(createActiveScheme())
            .subscribeOnIo()
            .ignoreElement()
    }

    private fun createActiveScheme(): Single<RhythmScheme> {
        return getSchemes()
            .map { schemes ->
                with(schemeMapper) {
                    // 16 hours gives 960 minutes. If no scheme has exactly 960, first throws
                    // NoSuchElementException, which fails this Single and every read that needed
                    // the default.
                    getRhythmScheme(schemes.first { it.fastingMinutes == TimeUnit.HOURS.toMinutes(
                        DEFAULT_SCHEME_HOURS) })
                }
            }
            .flatMap { scheme -> saveActiveScheme(scheme).andThen(Single.just(scheme)) }
    }

    private fun saveActiveScheme(scheme: RhythmScheme): Completable {
        // fromCallable defers the insert until subscription, and the write then runs on the IO
        // scheduler.
        return Completable.fromCallable { rhythmDao.insert(scheme) }.subscribeOnIo()
    }

    companion object {
        /**
         * The single key under which the active scheme is read, observed and stored.
         */
        internal const val ACTIVE_RHYTHM_ID = "active_rhythm_id"
        internal const val DEFAULT_SCHEME_HOURS = 16L
    }
}
