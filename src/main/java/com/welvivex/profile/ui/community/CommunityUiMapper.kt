/*
 * Builds the ordered item list for a community screen: an avatar row of full chunks, then an
 * optional description, then one item per chat. Each chat item gets a join callback that hands
 * back the source Chat and whether that chat is locked for this user.
 */
package com.welvivex.profile.ui.community

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.api.model.Chat
import com.welvivex.profile.api.model.Community
import com.welvivex.profile.ui.community.items.CommunityAvatarAdapterItem
import com.welvivex.profile.ui.community.items.CommunityAvatarListAdapterItem
import com.welvivex.profile.ui.community.items.CommunityChatAdapterItem
import com.welvivex.profile.ui.community.items.CommunityDescriptionAdapterItem
import javax.inject.Inject

class CommunityUiMapper @Inject constructor() {

    companion object {
        /**
         * Sets both the size of each avatar chunk and the minimum avatar count needed for any
         * avatar row.
         */
        private const val CHUNK_SIZE = 12
    }

    fun getItems(
        isPurchased: Boolean,
        community: Community,
        onJoinClickListener: (Chat, Boolean) -> Unit
    ): List<AdapterItemModel> {
        return mutableListOf<AdapterItemModel>().apply {
            with(community) {
                // Only full chunks of avatars are shown; the remainder is dropped
                if (avatars.size >= CHUNK_SIZE) {
                    // With fewer than 12 avatars no avatar row is added. With 30, dropLast removes
                    // 30 % 12 = 6, and chunked splits the remaining 24 into two chunks of 12,
                    // giving one list item that holds two avatar items.
                    avatars
                        .dropLast(avatars.size % CHUNK_SIZE)
                        .chunked(CHUNK_SIZE)
                        .map { CommunityAvatarAdapterItem(it) }
                        .let { add(CommunityAvatarListAdapterItem(it)) }
                }

                // A null, empty or whitespace-only description adds no item.
                description?.takeIf { it.isNotBlank() }
                    ?.let { add(CommunityDescriptionAdapterItem(it)) }

                // Chat items follow the order of community.chats, and a chat is locked only when
                // it is paid and isPurchased is false.
                chats
                    .map { chat ->
                        CommunityChatAdapterItem(
                            imageUrl = chat.imageUrl,
                            title = chat.title,
                            locked = chat.paid && !isPurchased,
                            description = chat.description,
                            buttonTitle = chat.chatButtonTitle,
                        ).apply {
                            // Passes the original Chat rather than the UI item, together with the
                            // item's locked value, so the caller's handler can act on the locked
                            // state.
                            this.onJoinClickListener = {
                                onJoinClickListener(chat, locked)
                            }
                        }
                    }
                    .let { addAll(it) }
            }
        }
    }
}
