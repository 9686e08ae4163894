/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task), not served here
 * without the rest of Play services: a task handed out already finished, with its result or its
 * failure. Each listener added is called at once on the caller's thread; a task is never
 * cancelled. Only the members the app calls.
 */
package com.google.android.gms.tasks

class Task<TResult> private constructor(
    private val result: TResult?,
    private val exception: Exception?
) {

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> = apply {
        if (exception == null) listener.onSuccess(result as TResult)
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> = apply {
        exception?.let { listener.onFailure(it) }
    }

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> = apply {
        listener.onComplete(this)
    }

    fun addOnCanceledListener(listener: OnCanceledListener): Task<TResult> = this

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)

        fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
    }
}
