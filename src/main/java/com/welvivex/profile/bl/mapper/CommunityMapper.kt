/*
 * Turns the server's community response into the app's Community model. Each chat is mapped in
 * turn, and a chat without its own button title gets one from the app's string resources.
 */
package com.welvivex.profile.bl.mapper

import android.content.Context
import com.welvivex.profile.api.model.Chat
import com.welvivex.profile.api.model.Community
import com.welvivex.profile.bl.R
import com.welvivex.profile.bl.model.ChatResponse
import com.welvivex.profile.bl.model.CommunityResponse

import javax.inject.Inject

/**
 * The context is used only to read the default chat button text.
 */
class CommunityMapper @Inject constructor(
    private val context: Context
) {

    /**
     * Avatars and description pass through unchanged, and the chats keep the order the server sent
     * them in.
     */
    fun getCommunity(response: CommunityResponse): Community = Community(
        avatars = response.avatars,
        description = response.description,
        chats = response.chats.map { getChat(it) }
    )

    /**
     * A chat without its own button text gets the default one.
     */
    private fun getChat(chat: ChatResponse): Chat = Chat(
        title = chat.title,
        description = chat.description,
        imageUrl = chat.imageUrl,
        chatUrl = chat.chatUrl,
        chatButtonTitle = chat.buttonTitle ?: context.getString(R.string.profile_community_chat_button),
        paid = chat.isPaid
    )
}
