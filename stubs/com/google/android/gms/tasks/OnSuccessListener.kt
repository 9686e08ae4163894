/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnSuccessListener): the listener
 * a Task calls (see Task).
 */
package com.google.android.gms.tasks

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}
