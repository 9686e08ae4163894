package com.welvivex.training.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.bl.api.TrainingApiModule
import com.welvivex.training.bl.api.TrainingDbModule
import com.welvivex.mubert.bl.api.MubertApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        TrainingDataLoadComponent::class
    ],
    modules = [
        TrainingApiModule::class,
        TrainingDbModule::class,
        TrainingBinder::class,
        MubertApiModule::class
    ]
)
interface TrainingBlComponent : TrainingDependencies {

    /**
     * WorkManager creates the download worker, not Dagger, so the worker fills its fields with
     * this.
     */
    fun inject(worker: ContentDownloadWorker)

    companion object {
        /**
         * Each call builds a new graph; the download progress is shared by all of them through
         * TrainingDataLoadComponent.
         */
        fun build(): TrainingBlComponent = DaggerTrainingBlComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .trainingDataLoadComponent(TrainingDataLoadComponent.get())
            .build()
    }
}
