/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn), not served
 * here: a permission request signs the user in (once) and grants the data types asked for, then
 * answers the activity with RESULT_OK under the request code, as the consent screen does.
 */
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.fitness.FitnessOptions

object GoogleSignIn {

    @Volatile
    private var lastSignedIn: GoogleSignInAccount? = null

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastSignedIn

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, options: FitnessOptions): Boolean =
        account != null && account.grantedTypes.containsAll(options.dataTypes)

    @JvmStatic
    fun requestPermissions(activity: Activity, requestCode: Int, account: GoogleSignInAccount?, options: FitnessOptions) {
        val granted = account ?: lastSignedIn ?: GoogleSignInAccount()
        granted.grantedTypes += options.dataTypes
        lastSignedIn = granted
        Handler(Looper.getMainLooper()).post {
            Activity::class.java
                .getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, requestCode, Activity.RESULT_OK, null)
        }
    }
}
