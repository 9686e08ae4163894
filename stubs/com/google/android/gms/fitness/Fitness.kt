/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.Fitness), not served here: the clients
 * of one signed-in account (see RecordingClient and HistoryClient).
 */
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

object Fitness {

    @JvmStatic
    fun getRecordingClient(context: Context, account: GoogleSignInAccount): RecordingClient =
        RecordingClient(context, account)

    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount): HistoryClient =
        HistoryClient(account)
}
