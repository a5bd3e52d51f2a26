/*
 * Turns incoming Firebase data messages into tappable system notifications that reopen
 * MainActivityV3 with the message fields, and reports new push tokens. onNewToken passes the token
 * to sendRegistrationToServer and then sends an in-process "registrationComplete" local broadcast.
 * onMessageReceived reads only the data map, fills a missing title, message, action or parameter
 * with placeholder text, logs the values and hands them to sendNotification. sendNotification
 * packs them as extras into the launch intent and posts the notification.
 */
package com.obtenor.mpx.app.sns

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.generateRandom
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.sendRegistrationToServer
import com.obtenor.mpx.app.view.activity.MainActivityV3

class MPFirebaseMessagingService: FirebaseMessagingService() {
    /**
     * Firebase calls this when a token is issued or rotated. The broadcast is sent only after
     * sendRegistrationToServer returns, so receivers of "registrationComplete" hear about it after
     * that call.
     */
    override fun onNewToken(token:String){
        super.onNewToken(token)
        sendRegistrationToServer(token)
        val registrationComplete = Intent("registrationComplete")
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete)

    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Only the data payload is read here. A message's notification title and body are not used
        // by this method.
        val data = remoteMessage.data
        val message = data["message"] ?: "default message"
        val action = data["action"] ?: "default action"
        val parameter = data["parameter"] ?: "default parameter"
        // parameter2 and parameter3 have no fallback, so they stay null when the keys are absent.
        val parameter2 = data["parameter2"]
        val parameter3 = data["parameter3"]
        val title = data["title"] ?: "default title"
        val default = data["default"] ?: "default"

        mplog("*** onMessageReceived ***")
        mplog("=========================")
        mplog("data: $data")
        mplog("Title: $title")
        mplog("Message: $message")
        mplog("action: $action")
        mplog("parameter: $parameter")
        mplog("parameter2: $parameter2")
        mplog("parameter3: $parameter3")
        mplog("default: $default")
        mplog("data: $data")

        sendNotification(title=title,message = message, action = action, parameter = parameter,parameter2 = parameter2,parameter3 = parameter3)

    }


    private fun sendNotification(title: String? = null, message: String? = null, action: String? = null, parameter: String? = null,parameter2:String?=null,parameter3: String? = null) {
            val ctx: Context = this
            val intent = Intent(ctx, MainActivityV3::class.java)
            // A service is not an activity context, so NEW_TASK is required. Adding CLEAR_TASK
            // drops any existing task, which makes the tapped notification start MainActivityV3 as
            // a fresh root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            
            mplog("putting intent action: $action  parameter: $parameter parameter2: ${parameter2 ?:""} parameter: ${parameter3 ?:""}")
            // Each field travels under an "sns"-prefixed key. A null value is stored as a null
            // extra rather than being left out.
            intent.putExtra("snsAction", action)
            intent.putExtra("snsParameter", parameter)
            intent.putExtra("snsParameter2", parameter2)
            intent.putExtra("snsParameter3", parameter3)
            intent.putExtra("snsTitle", title)
            intent.putExtra("snsMessage", message)

        // A random request code gives each notification its own PendingIntent, so tapping one
        // opens with that message's values. FLAG_IMMUTABLE is required when targeting Android 12+.
        val pendingIntent = PendingIntent.getActivity(ctx, generateRandom(999999) /* Request code */, intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        // On Android 8 and later, a notification posted to a channel id that has not been created
        // is not displayed.
        val channelId = "com_obtenor_mpx_v2_sns_channel"
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // BigTextStyle shows the full message when the notification is expanded. setAutoCancel
            // removes the notification once it is tapped.
            val notificationBuilder = NotificationCompat.Builder(ctx,channelId)
                    .setSmallIcon(R.drawable.ic_notification_small_3)
                    .setSound(defaultSoundUri)
                    .setColor(ContextCompat.getColor(ctx,R.color.mpx_blue))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

        // The id comes from its own generateRandom call, so a new message normally adds an entry.
        // Reusing an earlier id would replace that notification.
        val id = generateRandom(999999)
        NotificationManagerCompat.from(ctx).notify(id,notificationBuilder.build())


    }

}
