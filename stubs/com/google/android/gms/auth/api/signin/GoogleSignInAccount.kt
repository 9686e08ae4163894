/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInAccount), not
 * served here: the signed-in Google account, holding the fitness data types the user granted and
 * the fitness history recorded for it (see Fitness).
 */
package com.google.android.gms.auth.api.signin

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class GoogleSignInAccount {

    /** The data types the user allowed the app to use. */
    val grantedTypes: MutableSet<DataType> = CopyOnWriteArraySet()

    /** The data types recorded for this account since the app subscribed to them. */
    val recordedTypes: MutableSet<DataType> = CopyOnWriteArraySet()

    /** The data points recorded for this account. */
    val history: MutableList<DataPoint> = CopyOnWriteArrayList()
}
