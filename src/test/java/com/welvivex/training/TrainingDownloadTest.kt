/*
 * Exercises the training media download below the UI. The test seeds the data-load flow with a
 * Started progress, starts loading through the content-load use case, and watches the flow's
 * progress stream until it reports Finished or Error. Each setUp marks the network validated and
 * sets a fresh WorkManager delegate. The success case then builds and starts the training from the
 * loaded files and checks that its steps point at local files. The failure case asks for media
 * that the stub server does not serve.
 */
package com.welvivex.training

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.welvivex.testing.TestGraph
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.api.model.DataInfoModel
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.training.api.model.TrainingDownloadModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The download of a training's media by the WorkManager worker, as the program screen starts it.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingDownloadTest {

    private lateinit var training: TrainingDependencies
    /**
     * Items are added by the flow's subscriber, which may run off the test thread, so a
     * copy-on-write list lets awaitProgress read it while it grows.
     */
    private val progress = CopyOnWriteArrayList<DataProgressModel>()

    @Before
    fun setUp() {
        TestGraph.server
        val application = TestGraph.init()
        TestGraph.signIn()
        // The worker needs a connected, validated network, which Robolectric's network is not by default.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val configuration = Configuration.Builder().build()
        // setDelegate makes WorkManager's getInstance return this instance, built on this test's
        // application, to the code that enqueues the download.
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(application, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
        )
        training = TrainingDependencies.get()
        val flow = training.provideDataLoadFlowUseCase()
        // The flow holds Started for this training before the subscription below; every progress
        // it emits afterwards is appended to progress.
        flow.setDataProgress(
            TrainingDownloadModel(ID, TITLE, "", "easy", PlanStateModel.AVAILABLE, progress = DataProgressModel.Started(ID))
        )
        flow.subscribeOnProgressChanged().subscribe { progress += it.progress }
    }

    @Test
    fun downloadedContentIsStoredWithTheTrainingAndProgressReachesTheEnd() {
        val load = training.provideContentLoadUseCase()
        // getDataInfo lists the training's media files; none of them are stored yet, so
        // isDataLoaded starts out false.
        val files = training.provideContentGetUseCase().getDataInfo(ID, false).blockingGet()
        assertFalse(load.isDataLoaded(files).blockingGet())

        // The last lambda throws whatever it receives, so anything passed to it surfaces as an
        // AssertionError.
        load.startLoadingTraining(ID, TITLE, files, {}, { throw AssertionError(it) })
        awaitProgress { it is DataProgressModel.Finished || it is DataProgressModel.Error }

        assertEquals(DataProgressModel.Finished(ID), progress.last())
        // The last Loading entry must be exactly 1f, so the reported fraction reaches the whole
        // before Finished.
        assertEquals(1f, progress.filterIsInstance<DataProgressModel.Loading>().last().progress)
        assertTrue(load.isDataLoaded(files).blockingGet())

        // initializeTraining is given the loaded files, which is why the steps' media are expected
        // to resolve to local URIs.
        training.provideProgramGetUseCase()
            .initializeTraining(ID, load.getLoadedData(files).blockingGet(), TITLE).blockingAwait()
        val get = training.provideTrainingGetUseCase()
        get.startTraining(ID).blockingAwait()
        val details = get.observeTrainingDetails().blockingFirst()
        assertEquals(TITLE, details.title)
        assertEquals(listOf("Warm-up", "Main", "Cool-down"), details.blocks.map { it.title })
        // The first step is an exercise, so the cast holds, and its video URI must carry the file
        // scheme rather than the server's.
        val firstStep = details.details.first().step as ExerciseStepModel
        assertEquals("file", firstStep.video.uri.scheme)
    }

    @Test
    fun aFailedDownloadIsReportedAsAnError() {
        // The path names a file the stub server does not serve, so the worker's request fails.
        val missing = DataInfoModel(TestGraph.server.baseUrl + "media/video/missing.mp4", 10, "x")

        training.provideContentLoadUseCase().startLoadingTraining(ID, TITLE, listOf(missing), {}, { throw AssertionError(it) })
        awaitProgress { it is DataProgressModel.Finished || it is DataProgressModel.Error }

        assertTrue(progress.last() is DataProgressModel.Error)
        // After the Error, isDataLoaded must stay false for the same file list.
        assertFalse(training.provideContentLoadUseCase().isDataLoaded(listOf(missing)).blockingGet())
    }

    /**
     * Polls every 20 ms for up to 20 seconds, idling the main looper each round so that work
     * posted to it runs. It stops as soon as the latest progress satisfies done; an empty list
     * counts as not done.
     */
    private fun awaitProgress(done: (DataProgressModel) -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (progress.lastOrNull()?.let(done) != true) {
            check(System.currentTimeMillis() < end) { "no end of the download: $progress" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private companion object {
        const val ID = "home-start-1"
        const val TITLE = "Wake up"
    }
}
