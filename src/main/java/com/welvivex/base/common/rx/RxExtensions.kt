/*
 * Shorthands for RxJava threading and fire-and-forget subscriptions, plus an in-place update of a
 * BehaviorSubject's value.
 */
package com.welvivex.base.common.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * subscribeOn moves the subscription and the source's work to the IO pool; when a chain has
 * several, the one nearest the source wins.
 */
fun <T : Any> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())

fun <T : Any> Maybe<T>.subscribeOnIo(): Maybe<T> = subscribeOn(Schedulers.io())

fun <T : Any> Flowable<T>.subscribeOnIo(): Flowable<T> = subscribeOn(Schedulers.io())

fun Completable.subscribeOnIo(): Completable = subscribeOn(Schedulers.io())

/**
 * From here on, signals arrive on the Android main thread, so place it just before the code that
 * touches views.
 */
fun <T : Any> Single<T>.observeOnMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Maybe<T>.observeOnMainThread(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Flowable<T>.observeOnMainThread(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * Runs the work for its side effect only; an error is logged.
 */
fun Completable.subscribeWithoutAction(): Disposable = subscribe({}, { Timber.e(it) })

/**
 * The success value is dropped and an error is only logged; dispose the returned Disposable to
 * stop the work.
 */
fun <T : Any> Single<T>.subscribeWithoutAction(): Disposable = subscribe({}, { Timber.e(it) })

/**
 * Emits the current value changed by block; without a current value nothing is emitted.
 */
fun <T : Any> BehaviorSubject<T>.submitSelfValue(block: (T) -> T) {
    // value is null before the first item and after the subject ends, so nothing is emitted then.
    // With value 2 and block { it + 1 }, 3 is emitted.
    value?.let { onNext(block(it)) }
}
