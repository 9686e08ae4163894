/*
 * Stand-in for the Freshchat support chat SDK's load callback (not served here): told whether an
 * image was loaded.
 */
package com.freshchat.consumer.sdk;

public interface FreshchatCallback {

    void onSuccess();

    void onError(Exception exception);
}
