/*
 * Turns the profile network response into the home profile model, the analytics user model and the
 * stored user entity. Analytics data can come straight from a ProfileResponse or from an already
 * mapped ProfileModel, and both overloads fill the same fields. The UserSex enum becomes a
 * lowercase string through two private helpers that hold identical mappings. The class keeps no
 * state and needs no dependencies, so call order does not matter.
 */
package com.welvivex.home.bl.mapper

import com.welvivex.analytics.common.api.model.AnalyticsUserModel
import com.welvivex.home.api.model.ProfileModel
import com.welvivex.home.bl.model.ProfileResponse
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.settings.api.model.UserSex
import javax.inject.Inject

class HomeMapper @Inject constructor() {

    /**
     * These are the only sex strings the mapper ever emits to analytics and to the user entity.
     */
    companion object {
        private const val FEMALE = "female"
        private const val MALE = "male"
    }

    /**
     * This copies field for field.
     */
    fun getProfileModel(profileResponse: ProfileResponse): ProfileModel {
        return ProfileModel(
            id = profileResponse.id,
            photo = profileResponse.photo,
            name = profileResponse.name,
            freshChatId = profileResponse.freshChatId,
            phone = profileResponse.phone,
            email = profileResponse.email,
            sex = profileResponse.sex,
            isGym = profileResponse.isGym,
            trainingGender = profileResponse.trainingGender,
            isGuest = profileResponse.isGuest,
            offeringName = profileResponse.offeringName,
        )
    }

    /**
     * Uses the profile's sex and not trainingGender, so training preference never reaches
     * analytics.
     */
    fun getAnalyticUserModel(
        profileModel: ProfileModel
    ): AnalyticsUserModel {
        return AnalyticsUserModel(
            id = profileModel.id,
            name = profileModel.name,
            phone = profileModel.phone,
            email = profileModel.email,
            sex = getGender(profileModel.sex),
            offering = profileModel.offeringName,
        )
    }

    /**
     * Matches the ProfileModel overload field for field, which lets callers skip building a
     * ProfileModel first.
     */
    fun getAnalyticUserModel(
        user: ProfileResponse
    ): AnalyticsUserModel {
        return AnalyticsUserModel(
            id = user.id,
            name = user.name,
            phone = user.phone,
            email = user.email,
            sex = getGender(user.sex),
            offering = user.offeringName,
        )
    }

    private fun getGender(userSex: UserSex): String {
        // The when has no else branch, so a new UserSex constant stops compilation until a branch
        // is added here.
        return when (userSex) {
            UserSex.MALE -> MALE
            UserSex.FEMALE -> FEMALE
        }
    }

    /**
     * Phone, guest and gym flags are dropped.
     */
    fun getUserEntity(user: ProfileResponse): UserEntity {
        // The entity also leaves out freshChatId, trainingGender and offeringName.
        return UserEntity(
            id = user.id,
            name = user.name,
            photo = user.photo,
            email = user.email,
            sex = getGenderAsString(user.sex),
        )
    }

    /**
     * Keep this mapping identical to getGender, otherwise the stored entity and analytics would
     * report different sex strings.
     */
    private fun getGenderAsString(sex: UserSex): String {
        return when (sex) {
            UserSex.MALE -> MALE
            UserSex.FEMALE -> FEMALE
        }
    }
}
