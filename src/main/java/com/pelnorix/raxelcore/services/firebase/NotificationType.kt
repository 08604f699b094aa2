/*
 * Maps notification type strings to enum constants.
 */
package com.pelnorix.raxelcore.services.firebase

enum class NotificationType(val type:String) {
    FINAL_RATING("final_rating"),
    NEW_TRACK("new_track_synchronized"),
    CHAT_MSG("shc_new_msg"),
    NEW_CHALLENGE("new_challenge"),
    NEW_REWARD("new_reward"),
    CHALLENGE_ENDED("challenge_has_ended");
    companion object {
        /**
         * Returns the first constant whose type equals the given string, or null when none
         * matches, which includes null input.
         */
        infix fun from(type: String?): NotificationType? = NotificationType.values().filter { it.type == type }.toList().firstOrNull()
    }

}
