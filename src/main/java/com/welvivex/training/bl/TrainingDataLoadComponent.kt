package com.welvivex.training.bl

import dagger.Component
import javax.inject.Singleton

/**
 * Holds the download progress flow outside the training components, which are built anew for each
 * download worker.
 */
@Singleton
@Component(modules = [TrainingDataLoadModule::class])
interface TrainingDataLoadComponent {

    fun provideDataLoadFlowRepo(): DataLoadFlowRepo

    companion object {
        private val component: TrainingDataLoadComponent by lazy { DaggerTrainingDataLoadComponent.create() }

        fun get(): TrainingDataLoadComponent = component
    }
}
