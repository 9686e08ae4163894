/*
 * Stand-in for Firebase's start-up (a host service): initializing keeps the app's one FirebaseApp;
 * nothing reaches Firebase.
 */
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            instance ?: FirebaseApp(context.applicationContext).also { instance = it }
    }
}
