/*
 * Stand-in for the Freshchat SDK's user (not served here): the identity given by identifyUser
 * (external id and restore id) and the first name the app sets.
 */
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    String externalId;
    String restoreId;
    private String firstName;

    public String getRestoreId() {
        return restoreId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
