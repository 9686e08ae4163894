package com.welvivex.profile.bl.mapper

import com.welvivex.profile.api.model.Gender

import javax.inject.Inject

class GenderMapper @Inject constructor() {

    companion object {
        private const val FEMALE = "female"
        private const val MALE = "male"
    }

    /**
     * Only the exact lowercase "female" maps to FEMALE. Any other string, including an empty one,
     * gives MALE.
     */
    fun getGender(sex: String?): Gender = if (sex == FEMALE) Gender.FEMALE else Gender.MALE

    fun getSex(gender: Gender): String = when (gender) {
        Gender.FEMALE -> FEMALE
        Gender.MALE -> MALE
    }
}
