/*
 * Stand-in for RxRoom of androidx.room:room-rxjava3 (not served here): the members that Room's
 * generated DAO code calls for a query returning an Observable or a Single. Room's processor also
 * looks for this class before it accepts RxJava 3 return types.
 */
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

class RxRoom private constructor() {

    companion object {

        /**
         * Runs the query once on subscription and again each time one of the tables changes; a
         * query that finds no row emits nothing.
         */
        @JvmStatic
        fun <T : Any> createObservable(
            database: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<T?>
        ): Observable<T> {
            val scheduler = Schedulers.from(
                if (inTransaction) database.transactionExecutor else database.queryExecutor
            )
            val maybe = Maybe.fromCallable(callable)
            return invalidations(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe { maybe }
        }

        /**
         * Runs the query once per subscription; the generated code throws EmptyResultSetException
         * when a single-row query finds no row.
         */
        @JvmStatic
        fun <T : Any> createSingle(callable: Callable<out T>): Single<T> = Single.fromCallable(callable)

        private fun invalidations(database: RoomDatabase, tableNames: Array<String>): Observable<Unit> =
            Observable.create { emitter ->
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        emitter.onNext(Unit)
                    }
                }
                database.invalidationTracker.addObserver(observer)
                emitter.setDisposable(Disposable.fromAction {
                    database.invalidationTracker.removeObserver(observer)
                })
                emitter.onNext(Unit)
            }
    }
}
