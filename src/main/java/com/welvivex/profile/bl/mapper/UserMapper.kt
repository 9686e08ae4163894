/*
 * Converts user data between the stored UserEntity, the ShortUserModel and User models, and the
 * UserModel built from a profile response. Each conversion copies fields one by one, so adding a
 * field to one of these types means updating every method that converts to or from it.
 */
package com.welvivex.profile.bl.mapper

import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.profile.api.model.ShortUserModel
import com.welvivex.profile.api.model.UserModel
import com.welvivex.profile.bl.model.ProfileResponse
import com.welvivex.profile.bl.model.User

import javax.inject.Inject

class UserMapper @Inject constructor() {

    fun getShortUserModel(user: UserEntity): ShortUserModel {
        return ShortUserModel(
            id = user.id,
            name = user.name,
            email = user.email,
            photo = user.photo,
            sex = user.sex
        )
    }

    /**
     * getUserEntity is overloaded: this version takes a ShortUserModel and the one below takes a
     * User. This one passes its arguments by position, so their order must match UserEntity's
     * parameter order of id, name, email, photo, sex.
     */
    fun getUserEntity(user: ShortUserModel): UserEntity {
        return UserEntity(
            user.id,
            user.name,
            user.email,
            user.photo,
            user.sex
        )
    }

    /**
     * The profile response supplies only id, name, photo and the community flag. Email and sex are
     * not carried into UserModel.
     */
    fun getUserModel(profile: ProfileResponse): UserModel {
        return UserModel(
            id = profile.id,
            name = profile.name,
            photo = profile.photo,
            isCommunityAvailable = profile.isCommunityAvailable,
            false
        )
    }

    fun getUser(user: UserEntity): User {
        return User(
            id = user.id,
            name = user.name,
            email = user.email,
            photo = user.photo,
            sex = user.sex
        )
    }

    fun getUserEntity(user: User): UserEntity {
        return UserEntity(
            id = user.id,
            name = user.name,
            email = user.email,
            photo = user.photo,
            sex = user.sex
        )
    }
}
