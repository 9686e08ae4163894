/*
 * Schedules downloads of training media files and answers whether requested files are already
 * stored locally. Every query starts from getExistedContentData, which lists the files in the
 * directory's fileDirectory on the IO scheduler and maps each one to a DataModel. Requested items
 * are matched to those files by comparing the file name that dataMapper derives from each remote
 * URL with each model's name. startLoadingContent uses the same matching to send only missing URLs
 * to a single WorkManager job, or reports the day finished when nothing is missing.
 */
package com.welvivex.training.bl

import android.content.Context

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.Directory
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.training.api.model.DataInfoModel
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.bl.mapper.DataMapper
import com.welvivex.training.bl.model.Data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

import javax.inject.Inject

@PerDomain
internal class DataRepositoryImpl @Inject constructor(
    private val directory: Directory,
    private val dataMapper: DataMapper,
    private val dataProgressCacheRepository: DataProgressCacheRepository,
    private val context: Context
) : DataRepository {

    /**
     * Holds the current loading chain so that a new call can dispose of the previous one and only
     * the newest chain calls its callbacks.
     */
    private var downloadContentDisposable: Disposable? = null

    /**
     * Pairs each media kind with its accepted file extensions and its subdirectory name.
     */
    enum class FileType(val extensions: Array<String>, val path: String) {
        VIDEO(arrayOf("mp4", "ogg"), path = VIDEO_PATH),
        AUDIO(arrayOf("mp3", "wav"), path = AUDIO_PATH),
    }

    /**
     * onSuccess means the work was enqueued or nothing was missing, not that any download
     * finished.
     */
    override fun startLoadingContent(
        workOutDayId: String,
        data: List<DataInfoModel>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
        title: String
    ) {
        // Disposing stops the old chain's callbacks but does not cancel work it already enqueued.
        downloadContentDisposable?.dispose()
        // Example: three infos are requested and two of their file names are already on disk, so
        // only one info is left to load.
        downloadContentDisposable = getExistedContentData()
            .map { dataModels -> data.filter { !checkFileContains(it, dataModels) } }
            .flatMapCompletable { contentInfoForLoad ->
                Completable.defer {
                    when {
                        // When every file is present, no worker runs, so the Finished progress is
                        // published here instead.
                        contentInfoForLoad.isEmpty() -> {
                            dataProgressCacheRepository.setDataProgress(
                                DataProgressModel.Finished(
                                    workOutDayId
                                )
                            )
                            Completable.complete()
                        }
                        else -> {
                            // Remote URLs are gathered on IO, and enqueueing happens after the
                            // switch to the main thread.
                            Single.fromCallable { contentInfoForLoad.map { it.remoteUrl } }
                                .subscribeOnIo()
                                .observeOnMainThread()
                                .flatMapCompletable {
                                    Completable.fromCallable {
                                        val workManager = WorkManager.getInstance(context)
                                        val parameters =
                                            Constraints.Builder().setRequiredNetworkType(
                                                NetworkType.CONNECTED
                                            ).build()
                                        // The total size counts only the missing items. With two
                                        // missing files of 100 and 250 bytes, the worker receives
                                        // 350.
                                        val downloadWorkerRequest =
                                            OneTimeWorkRequest.Builder(ContentDownloadWorker::class.java)
                                                .setConstraints(parameters)
                                                .setInputData(
                                                    workDataOf(
                                                        "KEY_WORK_OUT_DAY_ID" to workOutDayId,
                                                        "KEY_TITLE" to title,
                                                        "KEY_REMOTE_URLS" to it.toTypedArray(),
                                                        "KEY_TOTAL_CONTENT_SIZE" to getTotalContentSize(
                                                            contentInfoForLoad
                                                        )
                                                    )
                                                )
                                                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                                                .build()
                                        // A single unique name with REPLACE means a new request
                                        // supersedes any pending or running download for an
                                        // earlier day.
                                        workManager.enqueueUniqueWork(
                                            "ContentDownloadWorker",
                                            ExistingWorkPolicy.REPLACE,
                                            downloadWorkerRequest
                                        )
                                    }
                                }
                        }
                    }
                }
            }.subscribe({
                onSuccess.invoke()
            }, {
                onError.invoke(it)
            })
    }

    /**
     * The filter in getRequestedDataModels leaves only models whose name matches some info, so
     * first always finds the info whose remoteUrl is copied in.
     */
    override fun getLoadedData(info: List<DataInfoModel>): Single<List<DataModel>> {
        return getExistedContentData()
            .flatMap { getRequestedDataModels(info, it) }
            .map { result ->
                result.map { model ->
                    model.copy(url = info.first { dataMapper.getFileName(it.remoteUrl) == model.name }
                        .remoteUrl)
                }
            }.subscribeOn(Schedulers.io())

    }

    /**
     * True only when the number of matching stored files equals the number requested. Two infos
     * that resolve to the same file name need two matching stored files to count as loaded.
     */
    override fun isContentLoaded(data: List<DataInfoModel>): Single<Boolean> {
        return getExistedContentData()
            .map {
                val dataNamesList = data.map { dataMapper.getFileName(it.remoteUrl) }
                it.filter { dataNamesList.contains(it.name) }.size == data.size
            }
    }

    private fun getRequestedDataModels(
        info: List<DataInfoModel>,
        data: List<DataModel>
    ): Single<List<DataModel>> {
        // Keeps stored models whose name matches any requested URL, in stored order, not request
        // order.
        return Single.fromCallable {
            data.filter { model ->
                info.any { dataInfo ->
                    dataMapper.getFileName(dataInfo.remoteUrl) == model.name
                }
            }
        }
    }

    /**
     * An empty directory yields an empty list, so callers see every requested item as missing.
     */
    private fun getExistedContentData(): Single<List<DataModel>> {
        return Single.fromCallable {
            return@fromCallable directory.getExistedFilesFromDir(
                directory.fileDirectory,
                ArrayList()
            )
        }.subscribeOn(Schedulers.io()).map { it.map { file -> dataMapper.getDataModel(Data(file, null)) } }
    }

    /**
     * An empty list returns 0.
     */
    private fun getTotalContentSize(data: List<DataInfoModel>): Long {
        var totalSize: Long = 0
        for (item in data) totalSize += item.size
        return totalSize
    }

    /**
     * The name list is rebuilt on every call, so filtering n requests against m stored files costs
     * about n times m comparisons.
     */
    private fun checkFileContains(data: DataInfoModel, dataModels: List<DataModel>): Boolean {
        return dataModels.map { it.name }.contains(dataMapper.getFileName(data.remoteUrl))
    }

    companion object {
        const val TOTAL_PROGRESS_VALUE = 1F
        const val PROGRESS_STEP = 0.001F
        const val VIDEO_PATH = "video"
        const val AUDIO_PATH = "audio"
        const val OTHER_PATH = "other"
    }
}
