/*
 * Checks that getPath maps each SocialNetwork value to the expected path, in declaration order.
 */
package com.welvivex.welcome.api

import com.welvivex.welcome.api.model.SocialNetwork
import com.welvivex.welcome.api.model.getPath
import org.junit.Assert.assertEquals
import org.junit.Test

class SocialNetworkTest {

    @Test
    fun pathIsTheLowercaseNetworkName() {
        assertEquals(listOf("vk", "fb"), SocialNetwork.values().map { it.getPath() })
    }
}
