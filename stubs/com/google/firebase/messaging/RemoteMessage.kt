/*
 * Stand-in for Firebase Cloud Messaging's message (a host service): the message's id and its data
 * payload.
 */
package com.google.firebase.messaging

class RemoteMessage(val messageId: String?, val data: Map<String, String>)
