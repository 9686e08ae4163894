package com.welvivex.app.deeplink

/**
 * Declaration order decides which entry of() returns when several could match.
 */
enum class DeeplinkType(val path: String) {
  MEASUREMENT_EDIT(path = "/profile/measurement/edit"),
  PROFILE_COMMUNITY(path = "/profile/community"),
  BLOG(path = "/blog"),
  ARTICLE(path = "/blog/article/"),
  COURSE(path = "/blog/course/"),
  BLOG_ITEM(path = "/blog/item"),
  CHAT(path = "/chat"),
  TRAININGS(path = "/trainings"),
  RATION(path = "/ration"),
  RATION_FASTING(path = "/ration/fasting"),
  MARATHON(path = "/marathon"),
  MARATHON_WITH_ID(path = "/marathon/"),
  MARATHON_ARTICLE(path = "/marathon/article/"),
  MARATHON_CATEGORY(path = "/marathon/category/"),
  SPECIAL(path = "/special/"),
  MY_DATA(path = "/profile/measurement/weight"),
  SIZES(path = "/profile/measurement/body"),
  PHONE_NUMBER(path = "/phone-number"),
  PHOTO_PROGRESS(path = "/profile/measurement/photo"),
  EXTERNAL(path = "/external"),
  CARDIO(path = "/cardio"),
  /**
   * Reached only in the regex pass, which must match the whole path: "/blog/tips/" and
   * "/blog/meal-prep/" match, but "/blog/article/" is taken first by ARTICLE in the exact pass.
   */
  BLOG_ITEM_BY_ANALYTICS_NAME(path = "\\/blog\\/[\\w-]+\\/");

  companion object {

    // Exact path match first, then each path tried as a regex pattern.
    fun of(path: String?): DeeplinkType? {
      if (path == null) return null
      return values().firstOrNull { it.path == path }
          ?: values()
              .find { path.matches(it.path.toRegex()) }
    }
  }
}
