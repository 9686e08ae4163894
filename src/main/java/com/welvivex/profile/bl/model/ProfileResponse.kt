package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The profile as the server sends it. sex and trainingGender are "male" or "female", weightUnit is
 * "metric" or "imperial" and applies to lengths as well.
 */
data class ProfileResponse(
    @SerializedName("user_id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("weight_unit")
    val weightUnit: String,
    @SerializedName("is_community_available")
    val isCommunityAvailable: Boolean,
    @SerializedName("is_gym")
    val isGym: Boolean,
    @SerializedName("training_gender")
    val trainingGender: String
)
