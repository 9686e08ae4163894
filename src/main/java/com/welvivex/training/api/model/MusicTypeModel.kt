/*
 * Lists the three music modes a training can use.
 */
package com.welvivex.training.api.model

enum class MusicTypeModel {
    WELVIVEX,
    GENERATIVE,
    MUTE,
}
