/*
 * Declares campaign tracking by source string, with a shared "source" constant.
 */
package com.welvivex.analytics.common.api

interface CampaignUseCase {
    fun trackCampaign(source: String)

    companion object {
        const val CAMPAIGN_SOURCE = "source"
    }
}
