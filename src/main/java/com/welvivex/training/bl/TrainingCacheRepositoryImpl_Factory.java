/*
 * Builds TrainingCacheRepositoryImpl objects from seventeen dependencies: fifteen DAOs, a
 * SchemeMapper and a CacheManager. The factory stores only providers, so no dependency is created
 * when the factory itself is made. Each get() call resolves every provider once, in declaration
 * order, and passes the results to newInstance, which calls the repository constructor. Nothing is
 * cached here: two get() calls give two separate repositories, each built from seventeen fresh
 * provider lookups.
 */
package com.welvivex.training.bl;

import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.training.bl.db.api.ActiveTrainingDao;
import com.welvivex.training.bl.db.api.BlockDao;
import com.welvivex.training.bl.db.api.ContentCrossRefDao;
import com.welvivex.training.bl.db.api.ContentDao;
import com.welvivex.training.bl.db.api.CycleDao;
import com.welvivex.training.bl.db.api.DataCrossRefDao;
import com.welvivex.training.bl.db.api.DataDao;
import com.welvivex.training.bl.db.api.ExerciseDao;
import com.welvivex.training.bl.db.api.FitnessResultDao;
import com.welvivex.training.bl.db.api.HighlightDao;
import com.welvivex.training.bl.db.api.PauseDurationDao;
import com.welvivex.training.bl.db.api.RepeatsDao;
import com.welvivex.training.bl.db.api.SelectorDao;
import com.welvivex.training.bl.db.api.TutorialCrossRefDao;
import com.welvivex.training.bl.db.api.VoiceDao;
import com.welvivex.training.bl.db.mapper.SchemeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingCacheRepositoryImpl_Factory implements Factory<TrainingCacheRepositoryImpl> {
  /**
   * Each field below holds a provider for one constructor argument and is set once, in the
   * constructor.
   */
  private final Provider<ActiveTrainingDao> activeTrainingDaoProvider;

  private final Provider<BlockDao> blockDaoProvider;

  private final Provider<HighlightDao> highlightDaoProvider;

  private final Provider<ExerciseDao> exerciseDaoProvider;

  private final Provider<ContentDao> contentDaoProvider;

  private final Provider<ContentCrossRefDao> contentCrossRefDaoProvider;

  private final Provider<TutorialCrossRefDao> tutorialCrossRefDaoProvider;

  private final Provider<VoiceDao> voiceDaoProvider;

  private final Provider<CycleDao> cycleDaoProvider;

  private final Provider<RepeatsDao> repeatsDaoProvider;

  private final Provider<SelectorDao> selectorDaoProvider;

  private final Provider<DataDao> dataDaoProvider;

  private final Provider<DataCrossRefDao> dataCrossRefDaoProvider;

  /**
   * SchemeMapper sits among the DAO providers at the same position it takes in the repository
   * constructor's parameter list.
   */
  private final Provider<SchemeMapper> schemeMapperProvider;

  private final Provider<PauseDurationDao> pauseDurationDaoProvider;

  private final Provider<FitnessResultDao> fitnessResultDaoProvider;

  /**
   * This is the last of the seventeen arguments, and it keeps that position in create, newInstance
   * and the constructor call.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * Providers are stored without null checks, so a null provider fails with a NullPointerException
   * only when get() first calls it.
   */
  public TrainingCacheRepositoryImpl_Factory(
      Provider<ActiveTrainingDao> activeTrainingDaoProvider,
      Provider<BlockDao> blockDaoProvider, Provider<HighlightDao> highlightDaoProvider,
      Provider<ExerciseDao> exerciseDaoProvider, Provider<ContentDao> contentDaoProvider,
      Provider<ContentCrossRefDao> contentCrossRefDaoProvider,
      Provider<TutorialCrossRefDao> tutorialCrossRefDaoProvider,
      Provider<VoiceDao> voiceDaoProvider, Provider<CycleDao> cycleDaoProvider,
      Provider<RepeatsDao> repeatsDaoProvider, Provider<SelectorDao> selectorDaoProvider,
      Provider<DataDao> dataDaoProvider, Provider<DataCrossRefDao> dataCrossRefDaoProvider,
      Provider<SchemeMapper> schemeMapperProvider,
      Provider<PauseDurationDao> pauseDurationDaoProvider,
      Provider<FitnessResultDao> fitnessResultDaoProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.activeTrainingDaoProvider = activeTrainingDaoProvider;
    this.blockDaoProvider = blockDaoProvider;
    this.highlightDaoProvider = highlightDaoProvider;
    this.exerciseDaoProvider = exerciseDaoProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.contentCrossRefDaoProvider = contentCrossRefDaoProvider;
    this.tutorialCrossRefDaoProvider = tutorialCrossRefDaoProvider;
    this.voiceDaoProvider = voiceDaoProvider;
    this.cycleDaoProvider = cycleDaoProvider;
    this.repeatsDaoProvider = repeatsDaoProvider;
    this.selectorDaoProvider = selectorDaoProvider;
    this.dataDaoProvider = dataDaoProvider;
    this.dataCrossRefDaoProvider = dataCrossRefDaoProvider;
    this.schemeMapperProvider = schemeMapperProvider;
    this.pauseDurationDaoProvider = pauseDurationDaoProvider;
    this.fitnessResultDaoProvider = fitnessResultDaoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Each call builds a new repository; whether callers share one depends on how this factory is
   * wrapped by whoever holds it.
   */
  @Override
  public TrainingCacheRepositoryImpl get() {
    // Providers are called left to right. If one throws, the providers after it are not called and
    // no repository is made. For example, a failure in voiceDaoProvider leaves the cycle, repeats
    // and all later providers uncalled.
    return newInstance(activeTrainingDaoProvider.get(), blockDaoProvider.get(), highlightDaoProvider.get(), exerciseDaoProvider.get(), contentDaoProvider.get(), contentCrossRefDaoProvider.get(), tutorialCrossRefDaoProvider.get(), voiceDaoProvider.get(), cycleDaoProvider.get(), repeatsDaoProvider.get(), selectorDaoProvider.get(), dataDaoProvider.get(), dataCrossRefDaoProvider.get(), schemeMapperProvider.get(), pauseDurationDaoProvider.get(), fitnessResultDaoProvider.get(), cacheManagerProvider.get());
  }

  /**
   * Does the same as the constructor but as a static method, and returns a new factory on each
   * call.
   */
  public static TrainingCacheRepositoryImpl_Factory create(
      Provider<ActiveTrainingDao> activeTrainingDaoProvider,
      Provider<BlockDao> blockDaoProvider, Provider<HighlightDao> highlightDaoProvider,
      Provider<ExerciseDao> exerciseDaoProvider, Provider<ContentDao> contentDaoProvider,
      Provider<ContentCrossRefDao> contentCrossRefDaoProvider,
      Provider<TutorialCrossRefDao> tutorialCrossRefDaoProvider,
      Provider<VoiceDao> voiceDaoProvider, Provider<CycleDao> cycleDaoProvider,
      Provider<RepeatsDao> repeatsDaoProvider, Provider<SelectorDao> selectorDaoProvider,
      Provider<DataDao> dataDaoProvider, Provider<DataCrossRefDao> dataCrossRefDaoProvider,
      Provider<SchemeMapper> schemeMapperProvider,
      Provider<PauseDurationDao> pauseDurationDaoProvider,
      Provider<FitnessResultDao> fitnessResultDaoProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new TrainingCacheRepositoryImpl_Factory(activeTrainingDaoProvider, blockDaoProvider, highlightDaoProvider, exerciseDaoProvider, contentDaoProvider, contentCrossRefDaoProvider, tutorialCrossRefDaoProvider, voiceDaoProvider, cycleDaoProvider, repeatsDaoProvider, selectorDaoProvider, dataDaoProvider, dataCrossRefDaoProvider, schemeMapperProvider, pauseDurationDaoProvider, fitnessResultDaoProvider, cacheManagerProvider);
  }

  /**
   * Lets callers that already hold all seventeen objects build a repository directly, without
   * providers. get() also goes through here, so a change to the repository constructor's signature
   * needs matching edits here, in get(), in create() and in the constructor above.
   */
  public static TrainingCacheRepositoryImpl newInstance(ActiveTrainingDao activeTrainingDao,
      BlockDao blockDao, HighlightDao highlightDao, ExerciseDao exerciseDao,
      ContentDao contentDao, ContentCrossRefDao contentCrossRefDao,
      TutorialCrossRefDao tutorialCrossRefDao, VoiceDao voiceDao, CycleDao cycleDao,
      RepeatsDao repeatsDao, SelectorDao selectorDao, DataDao dataDao,
      DataCrossRefDao dataCrossRefDao, SchemeMapper schemeMapper,
      PauseDurationDao pauseDurationDao, FitnessResultDao fitnessResultDao,
      CacheManager cacheManager) {
    // Arguments pass through unchanged and in the same order, and a null argument reaches the
    // repository constructor as it is.
    return new TrainingCacheRepositoryImpl(activeTrainingDao, blockDao, highlightDao, exerciseDao, contentDao, contentCrossRefDao, tutorialCrossRefDao, voiceDao, cycleDao, repeatsDao, selectorDao, dataDao, dataCrossRefDao, schemeMapper, pauseDurationDao, fitnessResultDao, cacheManager);
  }
}
