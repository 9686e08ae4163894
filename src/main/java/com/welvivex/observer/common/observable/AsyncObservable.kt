/*
 * Awaits a Deferred inside a coroutine launched in the given scope and reports its value or a
 * wrapped exception to the observer. createSubscription makes a Job that is a child of the scope's
 * Job and wraps it in an AsyncSubscription. subscribeActual then launches under that same Job, so
 * cancelling the subscription cancels the await.
 */
package com.welvivex.observer.common.observable

import com.google.gson.JsonSyntaxException
import com.welvivex.base.common.network.exception.ClientException
import com.welvivex.base.common.network.exception.RestExceptions
import com.welvivex.base.common.network.exception.ServerException
import com.welvivex.observer.common.Observer
import com.welvivex.observer.common.subscription.AsyncSubscription
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

@Deprecated("Use RxJava instead")
class AsyncObservable<T : Any>(
    private val asyncFunc: Deferred<T>,
    private val scope: CoroutineScope
) : Observable<T>() {

    private var job: Job? = null

    override fun subscribeActual(observer: Observer<T>) {
        // Reuses the job from createSubscription when present. Otherwise it makes and stores a
        // fresh child of the scope's job.
        val parent = job as? CompletableJob ?: Job(scope.coroutineContext[Job]).also { job = it }
        scope.launch(parent) {
            try {
                observer.onSuccess(asyncFunc.await())
            } catch (e: HttpException) {
                observer.onError(RestExceptions(e))
            } catch (e: JsonSyntaxException) {
                observer.onError(RestExceptions(e))
            } catch (e: ClientException) {
                observer.onError(ClientException(e))
            } catch (e: ServerException) {
                observer.onError(ServerException(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                observer.onError(RestExceptions(e))
            }
        }
        // Lets the parent job finish once its launched child finishes; it does not cancel the
        // child.
        parent.complete()
    }

    /**
     * The job is created here and the coroutine launched by subscribeActual runs as its child.
     */
    override fun createSubscription() {
        job = Job(scope.coroutineContext[Job])
        subscription = AsyncSubscription(job)
    }
}
