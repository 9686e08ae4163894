/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnCompleteListener): the listener
 * a Task calls (see Task).
 */
package com.google.android.gms.tasks

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}
