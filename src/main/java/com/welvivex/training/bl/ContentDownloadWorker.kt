/*
 * Downloads a list of remote files as a WorkManager foreground job and reports their combined
 * progress to a shared progress repository and to a notification. createWork reads the input data
 * and shows the notification at 0%, then downloads the files one after another. The write callback
 * of each download feeds appendProgress, which adds a fraction of the total size and throttles
 * updates. At the end progress is topped up to 1 and Finished is posted, while any error deletes
 * the partial file and posts Error. currentProgressValue and lastProgressPost are shared by these
 * calls and by getForegroundInfoAsync.
 */
package com.welvivex.training.bl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.welvivex.base.common.Directory
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.bl.api.ContentService
import com.welvivex.training.bl.mapper.DataMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import kotlin.math.roundToInt
import android.content.Context

class ContentDownloadWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

  @Inject
  lateinit var directory: Directory

  @Inject
  lateinit var contentService: ContentService

  @Inject
  lateinit var dataLoadFlowUseCase: DataLoadFlowRepo

  @Inject
  lateinit var dataMapper: DataMapper

  private var title: String? = null

  /**
   * Running sum of the fractions added by appendProgress, and the value getForegroundInfoAsync
   * turns into a percent.
   */
  private var currentProgressValue = 0f
  /**
   * Last value actually published, so that tiny increments can be skipped.
   */
  private var lastProgressPost = 0f

  init {
    // Injection runs in the constructor, so the lateinit fields are set before WorkManager calls
    // createWork.
    TrainingBlComponent.build().inject(this)
  }

  override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
    // Example: 0.426 becomes 42.6, which rounds to 43.
    val percent = (currentProgressValue * MAX_PROGRESS).roundToInt()
    return Futures.immediateFuture(createForegroundInfo(percent, title.orEmpty()))
  }

  override fun createWork(): Single<Result> {
    // A missing id, title or URL array throws here, before any Rx chain is built. A missing size
    // defaults to 0L.
    val workoutDayId = requireNotNull(inputData.getString(KEY_WORK_OUT_DAY_ID))
    val title = requireNotNull(inputData.getString(KEY_TITLE))
    this.title = title
    val remoteUrls = requireNotNull(inputData.getStringArray(KEY_REMOTE_URLS)).toList()
    val totalSize = inputData.getLong(KEY_TOTAL_CONTENT_SIZE, 0L)

    // Resets throttling so the first change of this run is compared against zero.
    lastProgressPost = 0f

    // Progress equal to MIN_PROGRESS makes the notification bar indeterminate until real progress
    // arrives.
    setForegroundAsync(createForegroundInfo(MIN_PROGRESS, title))
    // Finished is posted only after every download completes. onErrorReturn turns any error into
    // Error plus a failure result, so the returned Single does not emit an error.
    return download(workoutDayId, remoteUrls, totalSize, title).subscribeOnIo().andThen(
      Single.fromCallable<Result> {
        dataLoadFlowUseCase.setDataProgress(DataProgressModel.Finished(workoutDayId))
        Result.success()
      }
    ).onErrorReturn { err ->
      dataLoadFlowUseCase.setDataProgress(DataProgressModel.Error(err, workoutDayId))
      Timber.e(err)
      Result.failure()
    }
  }

  override fun onStopped() {
    super.onStopped()
    // When the work is stopped, the shared progress is cleared to None rather than left at
    // Loading.
    dataLoadFlowUseCase.setDataProgress(DataProgressModel.None)
  }

  private fun download(
    workoutDayId: String,
    remoteUrls: List<String>,
    totalContentSize: Long,
    title: String
  ): Completable {
    // Completable.concat starts each download only after the previous one completes, so the first
    // error cancels the rest. On completion the remainder 1 - current is added (for example 0.97
    // plus 0.03), which reaches 1 and forces a final post.
    return remoteUrls.map {
      downloadContent(workoutDayId, it, dataMapper.getFileName(it), totalContentSize, title)
    }.let(Completable::concat)
      .doOnComplete { appendProgress(workoutDayId, 1f - currentProgressValue, title) }
  }

  @VisibleForTesting
  internal fun appendProgress(workoutDayId: String, progress: Float, title: String) {
    currentProgressValue += progress
    val currentProgress = currentProgressValue
    // Posts only on a change above 0.001 or at exactly 1. For example, with last post 0.5000, a
    // value of 0.5008 is skipped and 0.5011 is posted.
    if (currentProgress - lastProgressPost > 0.001f || currentProgress == 1f) {
      lastProgressPost = currentProgress
      updateProgress(workoutDayId, currentProgress, title)
    }
  }

  private fun updateProgress(workoutDayId: String, progress: Float, title: String) {
    dataLoadFlowUseCase.setDataProgress(DataProgressModel.Loading(progress, workoutDayId))
    val percent = (progress * MAX_PROGRESS).roundToInt()
    setForegroundAsync(createForegroundInfo(percent, title))
  }

  private fun downloadContent(
    workoutDayId: String,
    remoteUrl: String,
    fileName: String,
    totalContentSize: Long,
    title: String
  ): Completable {
    // The response body stream is written into a subfolder of the content directory chosen by
    // extension. Each value passed to the callback is divided by the total size and added, so 8192
    // out of 1,000,000 adds about 0.0082.
    return contentService.downloadContent(remoteUrl).subscribeOn(Schedulers.io())
      .flatMapCompletable { response ->
        Completable.fromCallable {
          directory.writeToFile(
            response.byteStream(),
            fileName,
            directory.contentDirectory.path + "/" + getFilePath(dataMapper.getExtension(remoteUrl)),
            {
              appendProgress(workoutDayId, (it.toFloat() / totalContentSize), title)
            }
          )
        }
      }.doOnError {
        // On failure, the file is deleted from the same folder it was being written to.
        directory.deleteFile(
          fileName,
          directory.contentDirectory.path + "/" +
              getFilePath(dataMapper.getExtension(remoteUrl))
        )
      }
  }

  private fun createForegroundInfo(progress: Int, title: String): ForegroundInfo {
    val context = applicationContext

    // Runs for every notification. Creating a channel with an existing id does not add a second
    // channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel()
    }

    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
      .setContentTitle(title)
      .setTicker(title)
      .setSmallIcon(R.drawable.ic_push_notification)
      .setOngoing(false)
      .setAutoCancel(true)
      .setProgress(MAX_PROGRESS, progress, progress == MIN_PROGRESS)
      .setSilent(true)
      .build()

    return ForegroundInfo(NOTIFICATION_ID, notification)
  }

  private fun getFilePath(extension: String): String {
    // Uses the first FileType whose extensions include this one. An unmatched extension goes to
    // "other".
    return DataRepositoryImpl.FileType.values().find { it.extensions.contains(extension) }?.path
      ?: "other"
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun createChannel() {
    val context = applicationContext
    val name = context.getString(R.string.download_content_channel_name)
    val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW).apply {
      lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      lightColor = Color.MAGENTA
      enableLights(false)
      setShowBadge(false)
      enableVibration(false)
    }
    val notificationManager = context.getSystemService(
      Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    notificationManager.createNotificationChannel(channel)
  }

  companion object {
    /**
     * A fixed id makes each update replace the same notification.
     */
    private const val NOTIFICATION_ID = 124022
    private const val CHANNEL_ID = "NOTIFICATION_CHANNEL_DOWNLOAD_CONTENT"
    const val KEY_REMOTE_URLS = "KEY_REMOTE_URLS"
    const val KEY_WORK_OUT_DAY_ID = "KEY_WORK_OUT_DAY_ID"
    const val KEY_TITLE = "KEY_TITLE"
    const val KEY_TOTAL_CONTENT_SIZE = "KEY_TOTAL_CONTENT_SIZE"
    const val UNIQUE_WORK_ID = "ContentDownloadWorker"
    private const val MIN_PROGRESS = 0
    private const val MAX_PROGRESS = 100
  }
}
