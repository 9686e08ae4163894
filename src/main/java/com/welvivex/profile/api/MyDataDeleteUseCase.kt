/*
 * Deletes one my-data record by its id, reporting completion or error through a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface MyDataDeleteUseCase {

    fun deleteMyData(id: String): Completable
}
