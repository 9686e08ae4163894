/*
 * Internal paywall property keys for carousel pages, variant and test, and content type.
 */
package com.welvivex.analytics.common.api.constants

internal object PayWallProperty {
    const val NEW_PAGE = "new_page"
    const val OLD_PAGE = "old_page"
    const val VARIANT = "variant"
    const val TEST = "test"
    const val CONTENT_TYPE = "content_type"
}
