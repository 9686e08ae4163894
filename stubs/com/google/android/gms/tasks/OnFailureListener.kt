/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnFailureListener): the listener
 * a Task calls (see Task).
 */
package com.google.android.gms.tasks

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}
