/*
 * Copies only the name and email of a profile ShortUserModel into a FeedbackUserInfo; no other
 * user field is carried over.
 */
package com.welvivex.feedback.bl.mapper

import com.welvivex.feedback.api.model.FeedbackUserInfo
import com.welvivex.profile.api.model.ShortUserModel
import javax.inject.Inject

class FeedbackMapper @Inject constructor() {

    fun getFeedbackUserInfo(user: ShortUserModel): FeedbackUserInfo {
        return FeedbackUserInfo(user.name, user.email)
    }

}
