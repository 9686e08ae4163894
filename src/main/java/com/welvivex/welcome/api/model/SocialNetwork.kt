package com.welvivex.welcome.api.model

enum class SocialNetwork {
    VK,
    FB
}

/**
 * Lowercased constant name, e.g. VK gives "vk" and FB gives "fb".
 */
val SocialNetwork.path: String
    get() = name.lowercase()
