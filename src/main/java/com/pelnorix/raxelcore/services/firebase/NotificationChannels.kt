/*
 * Holds the identifier string of the notification services channel.
 */
package com.pelnorix.raxelcore.services.firebase

interface NotificationChannels {
    companion object{
        const val NOTIFICATION_SERVICES_CHANNEL = "notification_services_ntuc"
    }
}
