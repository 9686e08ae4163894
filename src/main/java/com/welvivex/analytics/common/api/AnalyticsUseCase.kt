/*
 * Declares one analytics contract that merges eighteen feature-specific event interfaces with user
 * identification, generic event tracking and logout.
 */
package com.welvivex.analytics.common.api

import com.welvivex.analytics.common.ProfileCommunityEventsUseCase
import com.welvivex.analytics.common.api.model.AnalyticsUserModel

interface AnalyticsUseCase : TrainingEventsUseCase, ProfileEventsUseCase, ProfilingEventsUseCase,
    PayWallEventsUseCase, SubscriptionEventsUseCase, HomeEventsUseCase, WelvivexChatEventsUseCase,
    FaqEventsUseCase, SupportEventUseCase, CampaignUseCase, RateAppEventsUseCase, BlogEventsUseCase,
    TrainingSettingsEventsUseCase, OnlineEventsUseCase, SpecialEventsUseCase, NotificationEventsUseCase,
    HistoryEventsUseCase, ProfileCommunityEventsUseCase {

    /**
     * Identifies the user from a full model, while identifyUserId takes only an id string.
     */
    fun identifyUser(user: AnalyticsUserModel)

    fun identifyUserId(id: String)

    /**
     * Properties defaults to null, so callers may send an event by name alone.
     */
    fun trackEvent(eventName: String, properties: Map<String, String>? = null)

    fun logout()
}
