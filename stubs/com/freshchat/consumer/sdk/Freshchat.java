/*
 * Stand-in for the Freshchat support chat SDK (not served here): the single instance keeps the
 * user it is given, so identifyUser and setUser read back through getUser. It talks to no chat
 * server, so it never generates a restore id of its own; user properties are accepted and dropped.
 * With no chat service, showConversations opens no conversation screen; the configuration and
 * image loader the app hands it are kept.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;

public class Freshchat {

    private static Freshchat instance;

    private static FreshchatImageLoader imageLoader;

    private FreshchatUser user = new FreshchatUser();

    private FreshchatConfig config;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized Freshchat setUser(FreshchatUser user) {
        this.user = user;
        return this;
    }

    public synchronized void identifyUser(String externalId, String restoreId) {
        user.externalId = externalId;
        user.restoreId = restoreId;
    }

    public void setUserProperty(String key, String value) {
    }

    public static void showConversations(Context context) {
    }
}
