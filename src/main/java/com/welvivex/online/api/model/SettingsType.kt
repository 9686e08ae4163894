/*
 * Domain settings type; OnlineMapper maps the wire-level enum onto it.
 */
package com.welvivex.online.api.model

enum class SettingsType {
    TRAINING
}
