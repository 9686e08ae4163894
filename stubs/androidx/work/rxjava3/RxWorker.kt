/*
 * Stand-in for androidx.work:work-rxjava3's RxWorker. That library is served only at 2.11.2, which
 * needs work-runtime 2.11.2 (newer Room, AndroidX core and Kotlin than this build keeps), so the
 * build keeps work-runtime 2.7.1 and this class: createWork() runs on the worker's background
 * executor and its result completes the future WorkManager waits on.
 */
package androidx.work.rxjava3

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class RxWorker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

    @Volatile
    private var disposable: Disposable? = null

    abstract fun createWork(): Single<Result>

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        disposable = createWork()
            .subscribeOn(Schedulers.from(backgroundExecutor))
            .subscribe({ future.set(it) }, { future.setException(it) })
        return future
    }

    override fun onStopped() {
        disposable?.dispose()
    }
}
