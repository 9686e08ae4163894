package com.welvivex.training.bl

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class TrainingDataLoadModule {

    /**
     * One flow for the whole app: the download worker and the screens publish and read the same
     * progress.
     */
    @Singleton
    @Provides
    fun provideDataLoadFlowRepo(): DataLoadFlowRepo = DataLoadFlowRepo()
}
