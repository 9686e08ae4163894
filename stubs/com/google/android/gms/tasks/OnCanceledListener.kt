/*
 * Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnCanceledListener): the listener
 * a Task calls (see Task).
 */
package com.google.android.gms.tasks

fun interface OnCanceledListener {
    fun onCanceled()
}
