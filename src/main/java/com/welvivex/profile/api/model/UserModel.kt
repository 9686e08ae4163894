/*
 * User record; empty() builds a placeholder with blank id and name, null photo and isEmpty set to
 * true.
 */
package com.welvivex.profile.api.model

data class UserModel(val id: String, val name: String, val photo: String?, val isCommunityAvailable: Boolean, val isEmpty: Boolean) {
    companion object{
        fun empty() = UserModel("","",null,false, true)
    }
}
