/*
 * Supported social sign-in networks; getPath lowercases the name, so VK gives "vk".
 */
package com.welvivex.welcome.api.model

enum class SocialNetwork {
    VK,
    FB
}

fun SocialNetwork.getPath(): String = name.lowercase()
