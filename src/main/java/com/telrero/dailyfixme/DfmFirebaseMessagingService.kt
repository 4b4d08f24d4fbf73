package com.telrero.dailyfixme

import android.Manifest
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.entities.DbTextQuote
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.models.ChatNotificationData
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.BitmapLoader
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.safelogger.SafeLogger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.EnumSet
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DfmFirebaseMessagingService : FirebaseMessagingService() {

    // Coroutine scope
    //
    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed image job from cancelling the others. Main is the default
     * dispatcher for posting.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    // Lifecycle
    //

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops image notifications that are still loading, so they are never shown.
        job.cancel()
    }

    // Overrides
    //
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map are ignored entirely.
        if (remoteMessage.data.isNotEmpty()) {
            handleNow(remoteMessage.data)
        }
    }

    // if we have Profile or not
    private fun profileExists(): Boolean {
        // The calling thread waits while the body runs on the main dispatcher. Joining the IO job
        // ensures getProfile() below sees the initialised profile. Calling this from the main
        // thread itself would block it.
        return runBlocking(Dispatchers.Main) {
            val job = launch(Dispatchers.IO) {
                val profileUtilCoroutineScope = coroutineContext
                val database = DatabaseSingleton.getInstance(applicationContext)
                ProfileUtil.initialiseProfileIfNeeded(profileUtilCoroutineScope, database)
            }

            job.join()

            return@runBlocking ProfileUtil.getProfile() != null
        }
    }

    // Actions
    //

    private fun handleNow(data: Map<String, String>) {
        // What type of message are we dealing with?
        //
        val titleLocKey = data["title_loc_key"] ?: return
        val bodyLocKey = data["body_loc_key"] ?: return
        val launchType = data["click_action"]
        val category = data["category"]
        val chatData = data["chat"]
        val itemUUID = data["uuid"]
        val employeeUuid = data["employeeUuid"]

        // Which message types are displayed as grouped text notifications?...
        val teamGoalLaunchTargets = setOf("NewTeamGoalNotification", "TeamGoalGroupReminder", "TeamGoalPersonalReminder")
        val officialChannelMessageTypes = teamGoalLaunchTargets.union(setOf("HabitCheckin", "MoodCheckinReminder"))

        val pollsAndSurveysLaunchTargets = setOf("NewPollCreated", "ViewPollResults", "NewSurveyAvailable", "OpenSurvey")
        val officialChannelAndPollsAndSurveysLaunchTargets = officialChannelMessageTypes.union(pollsAndSurveysLaunchTargets)

        val checklistNotificationLaunchTypes = setOf("ChecklistNew", "ChecklistUpdated", "ChecklistReminder")

        // Prepare the Notification Manager
        //
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // When TeamGoal Push notification is arrived at device check if the employee ID is matching with current stored employee ID if not ignore the notification (will only apply for team goals)
        if (teamGoalLaunchTargets.contains(launchType) && profileExists().let { employeeUuid != ProfileUtil.getProfile()?.uuid }) {
            return
        }

        // Chat data is parsed only when the key holds a non-empty string.
        val chatNotificationData = if (!chatData.isNullOrEmpty()) isChatNotification(chatData) else null
        val gcmImageUrl = data["quote-image-url"]
        val gcmImageUrlFullsize = data["quote-image-url-fullsize"]
        // The thumbnail URL wins over the full-size one. Empty strings count as absent.
        val gcmImageUrlToUse = if (!gcmImageUrl.isNullOrEmpty()) {
            gcmImageUrl
        } else if (!gcmImageUrlFullsize.isNullOrEmpty()) {
            gcmImageUrlFullsize
        } else {
            null
        }

        var quoteForFragment: Quote? = null

        // if the PN was a widget update, intercept it and update the widget
        //
        val quoteUuidItem = data["uuid"] ?: ""

        // The scheduled quote is recognised by category, not by click_action. It updates the
        // widgets and is still posted as a notification below.
        if (category == "QuoteSchedule") {
            val dbQuote = DfmAppWidget.generateDbTextQuoteObject(
                text = bodyLocKey,
                uuid = quoteUuidItem
            )

            // These are recorded before the widget broadcast so receivers can read the new state.
            DfmAppWidget.recordWidgetDisplayableTextWasUpdated(dbQuote)
            DfmAppWidget.recordIsExpectingScheduleNotifications(true)
            updateWidgetQuotes(dbQuote)
            quoteForFragment = dbQuote.toQuote()

        } else if (launchType == "NewPremiumQuote") {
            quoteForFragment = Quote(
                imageUrl = gcmImageUrlToUse ?: "",
                uuid = quoteUuidItem,
                quoteText = bodyLocKey,
                article = data["article-uuid"]?.let { Article(uuid = it) }
            )
        }

        // This result decides below whether any deep-link extras go into the tap intent.
        val userProfile = profileExists()

        // What type of launch are we dealing with?..
        // The notificationTypeId is used as the basis for the notification ID and for the channel ID.
        //
        val notificationTypeId = notificationTypeIdFromLaunchType(launchType)
        // This ID is also the PendingIntent request code. Different request codes keep each
        // notification's PendingIntent and its extras apart.
        val notificationId = generateNewNotificationId(notificationTypeId)
        val pendingIntent = constructIntent(
            launchType = launchType,
            randomizedRequestCode = notificationId,
            category = category,
            userProfile = userProfile,
            chatNotificationData = chatNotificationData,
            itemUuid = itemUUID,
            quote = quoteForFragment
        )

        val defaultSoundUri = getSoundUri()

        // Android 8.0+ requires channel IDs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Ensure all channels are created before starting to create Notifications.
            //
            ensureChannelCreated(defaultSoundUri, notificationManager)
        }

        // Group notifications of the same type together
        // All checklist-related notifications share one group.
        val groupKey = if (checklistNotificationLaunchTypes.contains(launchType))
            "com.telrero.dailyfixme.Checklists"
        else
            "com.telrero.dailyfixme." + launchType

        val builder = NotificationCompat.Builder(this, channelIdOf(notificationTypeId))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notify_icon)
            .setContentIntent(pendingIntent)
            .setSound(defaultSoundUri)
            .setGroup(groupKey)

        // If category is QuoteShedule, no need to add title, just body
        if (category == "QuoteSchedule") {
            builder.setContentText(bodyLocKey)
        }
        else {
            // ...otherwise all other notification types of either a title and body, or just to a body-only...
            if (titleLocKey.isNotEmpty()) {
                builder.setContentTitle(titleLocKey)
                    .setContentText(bodyLocKey)
            } else {
                builder.setContentTitle(bodyLocKey)
            }
        }

        // Make the notification dismissable, only for FunFacts and NoticeBoard notices
        //
        if (launchType == "NewFunFact" || launchType == "NewNoticeboardPost") {
            // The dismissal intent needs an item uuid. The broadcast below is sent with or without
            // one.
            itemUUID?.let {
                val typeIdentifier = data["typeIdentifier"] ?: ""
                addDismissalIntent(builder, typeIdentifier = typeIdentifier, "noticeUuid" to itemUUID, "typeIdent" to typeIdentifier)
            }

            // Inform the Fun Facts + Noticeboard screens...
            val intent = Intent().apply {
                action = "com.telrero.dailyfixme.NotifyCompanyNotice"
            }
            val lbm = LocalBroadcastManager.getInstance(applicationContext)
            lbm.sendBroadcast(intent)
        }

        // Are we dealing with messages we expect to be displayed in a group manner?...
        //
        // TeamGoal info, Habit checkin reminders, Mood checkin reminders, Polls and Surveys...
        //
        if (officialChannelAndPollsAndSurveysLaunchTargets.contains(launchType) && bodyLocKey.isNotBlank()) {
            makeGroupedTextNotification(
                builder = builder,
                titleLocKey = titleLocKey,
                notificationId = notificationId,
                groupKey = groupKey,
                launchType = launchType,
            )
        }
        //
        // ... else check if we have an image to render, or if it is a Text notification...
        //
        else {
            gcmImageUrlToUse?.let { imageUrl ->
                // OK now show the notification...
                //
                makeGroupedImageNotification(builder, imageUrl, notificationId, launchType, groupKey)

                // With the notification up and running, we can pre-load the full size Quote image...
                //
                if (imageUrl == gcmImageUrl && gcmImageUrlFullsize != null) {
                    try {
                        val uri = Uri.parse(gcmImageUrlFullsize)
                        Glide.with(ApplicationUtil.context)
                            .load(uri)
                            .preload()
                    } catch (e: Exception) {
                        SafeLogger.safeLog(tag = "PUSH_NOTIF", message = e.message)
                    }
                }
            } ?: run {
                // OK - there is no image to render. Displaying a Text version of the PN then.
                if (bodyLocKey.isNotBlank()) {
                    makeGroupedTextNotification(builder, titleLocKey, notificationId, groupKey, launchType)
                }
                // Otherwise display the PN with notification ID 0.
                else {
                    // ID 0 lies below every type range, which starts at 1000. Each body-less
                    // message posted here replaces the previous one.
                    notificationManager.notify(0, builder.build())
                }
            }
        }
    }

    private fun isChatNotification(chatJson: String): ChatNotificationData? {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter = moshi.adapter(ChatNotificationData::class.java)

        // Malformed chat JSON yields null rather than throwing, and the notification is still
        // shown without chat data.
        return try {
            jsonAdapter.fromJson(chatJson)
        } catch (e: Exception) {
            null
        }
    }

    private fun constructIntent(
        launchType: String?,
        randomizedRequestCode: Int,
        category: String?,
        userProfile: Boolean,
        chatNotificationData: ChatNotificationData?,
        itemUuid: String? = null,
        quote: Quote? = null
    ): PendingIntent {
        // if the payload had chatData, convert it to a string and send it to the fragment

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter = moshi.adapter(ChatNotificationData::class.java)
        val returnedString = jsonAdapter.toJson(chatNotificationData)

        // Determine the correct fragment to display to the user
        //
        val fragmentInstruction = when {
            launchType == "NewFunFact" -> FragmentInstruction.BODY_AND_MIND
            launchType == "NewNoticeboardPost" -> FragmentInstruction.NOTICE
            category == "QuoteSchedule" -> FragmentInstruction.SCHEDULED_QUOTE
            launchType == "Chat" -> FragmentInstruction.CHAT
            launchType == "HabitCheckin" -> FragmentInstruction.HABIT_CHECKIN
            launchType == "MoodCheckinReminder" -> FragmentInstruction.MOOD_CHECKIN_REMINDER
            launchType == "NewTeamGoalNotification" ||
                    launchType == "TeamGoalGroupReminder" ||
                    launchType == "TeamGoalPersonalReminder" -> FragmentInstruction.TEAM_GOAL

            launchType == "NewPremiumQuote" -> FragmentInstruction.PREMIUM_QUOTE
            launchType == "ChecklistNew" || launchType == "ChecklistUpdated" || launchType == "ChecklistReminder" -> FragmentInstruction.CHECKLIST
            launchType == "NewPollCreated" || launchType == "ViewPollResults" || launchType == "NewSurveyAvailable" || launchType == "OpenSurvey" -> FragmentInstruction.SURVEY_POLL
            else -> FragmentInstruction.SPLASH_SCREEN
        }

        // Decide the intent target: either the logged-in or the logged-out container depending on if the app is in the foreground
        val launchIntent: Intent = if((applicationContext as ApplicationUtil).isAppInForeground)
        {
            Intent(this, LoggedInContainerActivity::class.java)
        }
        else
        {
            Intent(this, LoggedOutContainerActivity::class.java)
        }

        // Add the fragment key to the intent
        //
        if ((userProfile && EnumSet.of(FragmentInstruction.BODY_AND_MIND, FragmentInstruction.NOTICE, FragmentInstruction.SCHEDULED_QUOTE, FragmentInstruction.CHAT,
                FragmentInstruction.HABIT_CHECKIN, FragmentInstruction.TEAM_GOAL,FragmentInstruction.MOOD_CHECKIN_REMINDER,FragmentInstruction.PREMIUM_QUOTE
                ,FragmentInstruction.CHECKLIST, FragmentInstruction.SURVEY_POLL
            ).contains(fragmentInstruction))
            ) {
            // The enum ordinal is sent, so reordering FragmentInstruction changes what receivers
            // decode.
            launchIntent.putExtra(fragmentKey, fragmentInstruction.ordinal)
            launchIntent.putExtra(CHAT_DATA, returnedString)
            launchIntent.putExtra(NOTIFICATION_ITEM_UUID, itemUuid)
            quote?.let {
                launchIntent.putExtra(QUOTE_KEY, it)
            }
        }

        if(userProfile) {
            if (fragmentInstruction == FragmentInstruction.CHECKLIST) {
                launchIntent.putExtra(CHECKLIST_ITEM_UUID, itemUuid)
            }
            if (fragmentInstruction == FragmentInstruction.TEAM_GOAL) {
                launchIntent.putExtra(teamGoalUUID, itemUuid)
            }
            if (fragmentInstruction == FragmentInstruction.SURVEY_POLL) {
                // Surveys and polls share one instruction and are told apart here by launch type
                // and extra key.
                if (launchType == "NewSurveyAvailable" || launchType == "OpenSurvey") {
                    launchIntent.putExtra(OPEN_SURVEY_BY_NOTIF, true)
                    launchIntent.putExtra(SURVEY_UUID, itemUuid)
                } else {
                    launchIntent.putExtra(POLL_UUID, itemUuid)
                }
            }
        }

        // Construct a Pending Intent
        //
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the tap intent fire once. FLAG_IMMUTABLE fixes the extras set above.
        return PendingIntent.getActivity(this, randomizedRequestCode, launchIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }

    // Maps a launch type to the notification type ID, which is the base for notification IDs,
    // the channel ID and the ID of the group summary notification.
    //
    private fun notificationTypeIdFromLaunchType(launchType: String?): Int {
        // These thousands must stay at least 1000 apart, because each type's notification IDs
        // occupy the 999 values above its base.
        return when (launchType) {
            "NewNoticeboardPost" -> 2000
            "NewFunFact" -> 3000
            "Chat" -> 4000
            "HabitCheckin" -> 5000
            "NewTeamGoalNotification", "TeamGoalGroupReminder", "TeamGoalPersonalReminder" -> 6000
            "MoodCheckinReminder" -> 7000
            "ChecklistNew", "ChecklistUpdated", "ChecklistReminder" -> 8000
            "NewPollCreated", "ViewPollResults", "NewSurveyAvailable", "OpenSurvey" -> 9000
            else -> 1000
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun getSoundUri(): Uri {
        return Uri.parse("android.resource://$packageName/${R.raw.onpnotif}")
    }

    private fun groupedNotifDescriptionFromLaunchType(launchType: String?): String {
        return when (launchType) {
            "Chat" -> "Chats"
            "NewFunFact" -> "Fun Facts"
            "NewNoticeboardPost" -> "Notices"
            "NewTeamGoalNotification" -> "TeamGoals"
            "TeamGoalPersonalReminder" -> "TeamGoals"
            "TeamGoalGroupReminder" -> "TeamGoals"
            "MoodCheckinReminder" -> "MoodReminders"
            "HabitCheckin" -> "Habits"
            "ChecklistNew", "ChecklistUpdated", "ChecklistReminder" -> "Checklists"
            "NewPollCreated", "ViewPollResults", "NewSurveyAvailable", "OpenSurvey"-> "Surveys & Polls"
            else -> "Quotes"
        }
    }

    // Notification helpers
    //

    private fun makeGroupedImageNotification(
        builder: NotificationCompat.Builder,
        gcmImageUrlToUse: String,
        randomizedRequestCode: Int,
        launchType: String?,
        groupKey: String,
    ) {
        val groupSummary = generateSummaryNotification(groupKey, launchType)

        // Make sure you have permission to send notifications...
        //
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Prepare the main notification...
        //
        scope.launch(Dispatchers.IO) {
            // Load the image for the big picture style of the push notification...
            val imageBitmapResult = BitmapLoader().loadFromNetworkUrl(gcmImageUrlToUse)
            // A failed image load posts neither the notification nor its summary.
            if (imageBitmapResult.error != null) {
                return@launch
            }

            val imageBitmap = imageBitmapResult.unwrapSuccess()
            val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(imageBitmap)
            // The builder is filled on IO and then built on Main inside this job, so it must not
            // be shared with another notification meanwhile.
            builder.setStyle(bigPictureStyle).setLargeIcon(imageBitmap)

            // Do the following notifications on the main thread since they hit the notification bar...
            //
            launch(Dispatchers.Main) {
                // Get support lib based notification manager
                val baseContext = baseContext
                val notificationManagerCompat = NotificationManagerCompat.from(baseContext)

                // Create the main notification
                //
                notificationManagerCompat.notify(randomizedRequestCode, builder.build())

                // Create the group summary
                //
                notificationManagerCompat.notify(notificationTypeIdFromLaunchType(launchType), groupSummary)
            }
        }
    }

    private fun makeGroupedTextNotification(builder: NotificationCompat.Builder, titleLocKey: String?, notificationId: Int, groupKey: String, launchType: String?) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        var adjustedNotificationId = notificationId

        // If this is a Chat Message, we don't show a new notification, but instead update the contentText if the notification exists.
        // Otherwise a new notification ID is generated.
        if (launchType == "Chat") {
            val activeNotifications = manager.activeNotifications
            // Chat notifications are matched by title alone, so every chat message with an equal
            // title collapses into one notification.
            val chatNotification = activeNotifications.firstOrNull { sbn: StatusBarNotification -> sbn.notification.extras.getString(Notification.EXTRA_TITLE) == titleLocKey }

            if (chatNotification != null) {
                // Update content text of the existing one and set the correct Notification ID to this one.
                val contentText = chatNotification.notification.extras.getString(Notification.EXTRA_TEXT) ?: ""
                val splitText = contentText.split(" ")

                // An existing chat text is expected to read "<count> <word>", and for "3 messages"
                // the count becomes 4. Any other shape, such as the first message's own body,
                // restarts the count at 2.
                if (splitText.size != 2) {
                    builder.setContentText(getString(R.string.chat_notification_count, 2))
                } else {
                    try {
                        val count = splitText[0].toInt() + 1
                        builder.setContentText(getString(R.string.chat_notification_count, count))
                    } catch (e: NumberFormatException) {
                        Lg.d("Error updating existing chat notification $e")
                    }
                }

                // Reusing the posted ID makes notify replace that notification instead of adding
                // one.
                adjustedNotificationId = chatNotification.id
            } else {
                // No chat notification is in drawer. Generate a new one, with a non-clashing notification ID.
                adjustedNotificationId = generateNewNotificationId(notificationTypeIdFromLaunchType(launchType))
            }
        }

        // The summary is posted under the type ID itself. Every launch type that maps to 1000
        // shares that summary ID, so the latest summary there replaces the previous one.
        val groupSummary = generateSummaryNotification(groupKey, launchType)

        // Make sure you have permission to send notifications...
        //
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Add big text.
        builder.setStyle(NotificationCompat.BigTextStyle())

        // Get support lib based notification manager

        val notificationManagerCompat = NotificationManagerCompat.from(this)

        // Create the main notification
        //
        notificationManagerCompat.notify(adjustedNotificationId, builder.build())

        // Create the group summary
        //
        notificationManagerCompat.notify(notificationTypeIdFromLaunchType(launchType), groupSummary)
    }

    /**
     * The result always lies in typeId+1 to typeId+999 (for 4000, from 4001 to 4999), so it never
     * equals the type's own ID, which the group summary uses. Two messages of one type can draw
     * the same number, and the later notify then replaces the earlier notification.
     */
    private fun generateNewNotificationId(notificationTypeId: Int) = notificationTypeId + (1..999).random(Random.Default)

    private fun generateSummaryNotification(groupKey: String, launchType: String?): Notification {
        return NotificationCompat.Builder(this, channelIdOf(notificationTypeIdFromLaunchType(launchType)))
            .setContentText(groupedNotifDescriptionFromLaunchType(launchType))
            .setSmallIcon(R.drawable.ic_notify_icon)
            .setStyle(NotificationCompat.InboxStyle().setSummaryText(groupedNotifDescriptionFromLaunchType(launchType)))
            .setGroup(groupKey)
            .setAutoCancel(true)
            .setGroupSummary(true)
            .build()
    }

    /**
     * Adds a delete intent to the notification, so that its dismissal is reported to NotificationDismissalBroadcastReceiver.
     * Used for Fun Facts and Noticeboard.
     */
    private fun addDismissalIntent(builder: NotificationCompat.Builder, typeIdentifier: String, vararg pairs: Pair<String, String>) {
        val intent = Intent(this, NotificationDismissalBroadcastReceiver::class.java)
        for ((first, second) in pairs) {
            intent.putExtra(first, second)
        }
        // A missing or non-numeric typeIdentifier gives request code 0. Delete intents with equal
        // request codes are one PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with
        // the latest pairs.
        val requestCode = try {
            typeIdentifier.toInt()
        } catch (ex: Exception) {
            0
        }
        builder.setDeleteIntent(PendingIntent.getBroadcast(applicationContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    private fun updateWidgetQuotes(quoteMessage: DbTextQuote) {
        //Get all widget Ids for 3 sizes for the widget
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(this)
        val widgetListSmall: List<Int> =
            appWidgetManager.getAppWidgetIds(ComponentName(this, DfmAppWidgetSmall::class.java)).asList()
        val widgetListWide: List<Int> =
            appWidgetManager.getAppWidgetIds(ComponentName(this, DfmAppWidgetWide::class.java)).asList()
        val widgetListLarge: List<Int> =
            appWidgetManager.getAppWidgetIds(ComponentName(this, DfmAppWidgetLarge::class.java)).asList()

        // Combine the widget IDs of all 3 sizes into one list
        val widgetListPros = ArrayList<Int>().apply {
            addAll(widgetListSmall)
            addAll(widgetListWide)
            addAll(widgetListLarge)
        }

        // If there are no widget IDs then nothing to do.
        if (widgetListPros.isEmpty()) return

        // Make an intent for the broadcast receivers
        val updateWidget = Intent()

        // Set action to notify a quote is coming from broadcastreceiver
        // to the caught intent filter in all widgets
        updateWidget.action = "com.telrero.dailyfixme.NotifyQuote"

        // put the actual quote itself in the DbTextQuote parcelable
        val quoteBundle = Bundle()
        // DbTextQuote is sent as a Parcelable, so it must stay Parcelable for the widget
        // receivers.
        quoteBundle.putParcelable("QuoteMessage", quoteMessage)

        //Pass the whole widget list Pros that contains all 3 sizes of widgets List<Int>
        quoteBundle.putIntArray("appWidgetIds", widgetListPros.toIntArray())
        updateWidget.putExtra("QuoteBundle", quoteBundle)

        // Find broadcast receivers that have the intent filter
        val queryBroadcastIntents: List<ResolveInfo> =
            packageManager.queryBroadcastReceivers(updateWidget, 0)

        // For all broadcast receivers that that have that intent filter,
        //
        for (resInfo in queryBroadcastIntents) {
            val fullName: String = resInfo.activityInfo.name

            // Set update broadcast receiver to the name caught by activity info
            // of the caught intent filter
            updateWidget.component = ComponentName(resInfo.activityInfo.packageName, fullName)

            // Send the widget update broadcast to the caught intent filter in all widgets
            applicationContext.sendBroadcast(updateWidget)

        }

    }

    companion object {
        const val NOTIFICATION_ITEM_UUID = "notificationItemUUID"

        const val CHAT_DATA = "chat_data"
        const val fragmentKey = "fragment"
        const val teamGoalUUID = "TEAM_GOAL_UUID"
        const val QUOTE_KEY = "QuoteNotificationOrWidget"
        const val CHECKLIST_ITEM_UUID = "CHECKLIST_ITEM_UUID"
        private const val LAST_TOKEN_SENT_TO_API = "LastTokenSynced"
        const val POLL_UUID = "POLL_UUID"
        const val SURVEY_UUID = "SURVEY_UUID"
        const val OPEN_SURVEY_BY_NOTIF = "OPEN_SURVEY_BY_NOTIF"

        @Suppress("unused")
        fun getDeviceTokenAsync(callback: (token: String?) -> Unit) {
            // The callback always runs once, with null if the token task failed or threw.
            val task = FirebaseMessaging.getInstance().token

            task.addOnCompleteListener { callbackTask: Task<String> ->
                var deviceToken: String? = null

                if (callbackTask.isSuccessful) {
                    try {
                        deviceToken = callbackTask.result
                    } catch (e: Exception) {
                        Lg.e("Fetching Firebase token failed: $e")
                    }
                }

                callback(deviceToken)
            }
        }

        val notificationPlatform: String
            get() = "GCM"

        /**
         * Stored in non-synced prefs, so each device keeps its own last-sent token.
         */
        val lastTokenSyncedWithApi: String?
            get() = SharedPrefUtil.loadStringFromNonSyncedPrefs(LAST_TOKEN_SENT_TO_API)

        fun updateLastTokenSyncedWithApi(token: String) {
            SharedPrefUtil.saveToNonSyncedPrefs(token, LAST_TOKEN_SENT_TO_API)
        }

        @TargetApi(Build.VERSION_CODES.O)
        private fun ensureChannelCreated(defaultSoundUri: Uri, notificationManager: NotificationManager) {
            // Remove any channels that will not be re-created below...
            notificationManager.deleteNotificationChannel(channelIdOf(1))
            notificationManager.deleteNotificationChannel(channelIdOf(2))
            notificationManager.deleteNotificationChannel(channelIdOf(3))
            notificationManager.deleteNotificationChannel(channelIdOf(4))

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            // Quotes channel...
            val notificationChannelQuotes = NotificationChannel(channelIdOf(1000), "Quotes", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelQuotes.setShowBadge(true)
            notificationChannelQuotes.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelQuotes)

            // Company Notices channel...
            val notificationChannelCompanyNotices = NotificationChannel(channelIdOf(2000), "Notices", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelCompanyNotices.setShowBadge(true)
            notificationChannelCompanyNotices.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelCompanyNotices)

            // Fun Facts channel...
            val notificationChannelFunFacts = NotificationChannel(channelIdOf(3000), "Fun Facts", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelFunFacts.setShowBadge(true)
            notificationChannelFunFacts.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelFunFacts)

            // Chat channel...
            val notificationChannelChat = NotificationChannel(channelIdOf(4000), "Chats", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelChat.setShowBadge(true)
            notificationChannelChat.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelChat)

            // HabitCheckin channel...
            val notificationChannelHabitCheckin = NotificationChannel(channelIdOf(5000), "Habits", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelHabitCheckin.setShowBadge(true)
            notificationChannelHabitCheckin.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelHabitCheckin)

            // TeamGoals channel...
            val notificationChannelTeamGoal = NotificationChannel(channelIdOf(6000), "TeamGoals", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelTeamGoal.setShowBadge(true)
            notificationChannelTeamGoal.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelTeamGoal)

            // MoodCheckin channel...
            val notificationChannelMoodCheckin = NotificationChannel(channelIdOf(7000), "MoodReminders", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelMoodCheckin.setShowBadge(true)
            notificationChannelMoodCheckin.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelMoodCheckin)

            // Checklists channel...
            val notificationChannelChecklists = NotificationChannel(channelIdOf(8000), "Checklists", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelChecklists.setShowBadge(true)
            notificationChannelChecklists.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelChecklists)

            // Surveys & Polls channel...
            val notificationChannelSurveysAndPolls = NotificationChannel(channelIdOf(9000), "Surveys & Polls", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannelSurveysAndPolls.setShowBadge(true)
            notificationChannelSurveysAndPolls.setSound(defaultSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannelSurveysAndPolls)
        }

        /**
         * For example, 4000 becomes "CHANNEL4000". Notification and summary builders must use this
         * to match the channels created above.
         */
        private fun channelIdOf(i: Int): String {
            return "CHANNEL$i"
        }
    }
}
