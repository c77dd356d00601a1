/*
 * Runs a two-step discount offer for users on the FREE plan. The first broadcast stamps the offer
 * start in Prefs, posts the offer notification and sets an alarm that rebroadcasts to this same
 * receiver 17 hours later with the "reminder" extra. That second delivery posts a reminder only
 * while the offer is under 24 hours old. Both notifications open PremiumActivity and share one
 * channel and one notification id, and neither is posted without notification permission. Users on
 * any other plan get nothing.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent.inject
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PlansConfig
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.PremiumActivity

class NotificationReceiver : BroadcastReceiver() {
    /**
     * Resolved lazily from Koin on first access, which happens at the start of onReceive.
     */
    private val minutesRepo: MinutesRepo by inject(MinutesRepo::class.java)
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("Info", "Notification on receiver: " + minutesRepo.currentPlan)
        if (minutesRepo.currentPlan == PlansConfig.FREE) {
            Log.e(
                "Info",
                "Notification on receiver is reminder:  " + intent.getBooleanExtra(
                    "reminder",
                    false
                )
            )

            // The reminder alarm sets this extra; any other sender leaves it false and starts a
            // new offer.
            if (intent.getBooleanExtra("reminder", false)) {

                Log.e("Info", "Show special offer first notification discoutn")


                // Example: the alarm fires 17 hours after the stamp, about 61,200,000 ms, which is
                // under 86,400,000, so the reminder shows.
                if (System.currentTimeMillis() - Prefs(context).limitedOfferStart <= TimeUnit.HOURS.toMillis(24)) {
                    showNotification(context, R.string.reminder, R.string.reminder_text)
                }
                // Returning here keeps a reminder from resetting the offer start or scheduling
                // another alarm.
                return
            }

            Log.e("Info", "Show special offer first notification")

            Prefs(context).limitedOfferStart = System.currentTimeMillis()
            showNotification(
                context,
                R.string.special_offer_just_for_you,
                R.string.unlock_the_gold_version_at_50_off_hurry_limited_time_offer
            )
            // Called after the stamp is saved, so the reminder's 24-hour check measures from this
            // offer.
            scheduleNotificationReminder(context)
        }
    }

    private fun showNotification(context: Context, title: Int, descr: Int) {
        // The channel must exist before posting, since on Android 8 and later a notification on a
        // missing channel is not shown.
        createNotificationChannel(context)

        // Create intent for notification click
        val notificationIntent = Intent(context, PremiumActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Build the notification
        val builder =
            NotificationCompat.Builder(
                context,
                "DISCOUNT_CHANNEL"
            )
                .setContentTitle(context.getString(title))
                .setContentText(
                    context.getString(descr)
                )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent).setAutoCancel(true)

        // Show the notification
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel is already created when this check fails, so only the notification itself is
        // dropped.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e("Info","Discount permission not granted")
            return
        }
        // Fixed id 1 makes the reminder replace the offer notification if it is still showing.
        notificationManager.notify(1, builder.build())
    }

    private fun scheduleNotificationReminder(context: Context) {
        try {
            val notificationIntent = Intent(context, NotificationReceiver::class.java)
            notificationIntent.putExtra("reminder", true)
            // Request code 0 plus FLAG_UPDATE_CURRENT means a later call matches the same
            // PendingIntent, so the alarm manager replaces the pending reminder instead of adding
            // a second.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Kotlin's indexed assignment calls set(RTC_WAKEUP, time, pendingIntent). The product
            // 17 * 3600 * 1000 is 61,200,000 ms, which fits in an Int.
            alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 17 * 3600 * 1000] =
                pendingIntent // 17 hours from now
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun createNotificationChannel(context: Context) {
        // Channels exist only from Android 8; creating an existing id again doesn't add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "WAVO DISCOUNT"
            val description = "Channel for discount notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel("DISCOUNT_CHANNEL", name, importance)
            channel.description = description
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
