/*
 * Closed set of message payloads, where Text and Link carry text and the others carry URLs, all
 * mutable.
 */
package com.welvivex.profiling.bl.model

sealed class MessageContentType {
    data class Text(var text: String) : MessageContentType()
    data class Image(var imageUrl: String) : MessageContentType()
    data class Video(var imageUrl: String, var videoUrl: String) : MessageContentType()
    data class Link(var text: String, var link: String) : MessageContentType()
}
