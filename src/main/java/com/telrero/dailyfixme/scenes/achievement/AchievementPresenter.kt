/*
 * Reports an achievement share to the backend and, separately, turns an achievement into a
 * shareable picture. A network share goes through the habit or goal route, and the requestRunning
 * flag blocks overlapping calls until onShared or onLoadFailed clears it. The picture path runs in
 * order: getBitmapUri renders the prompt and the challenge image into a bitmap, saves it as a
 * picture file, then showImageShareSheet wraps the file Uri in a send intent. Either the view
 * receives a chooser intent through shareAchievement, or it gets a string resource through
 * showError when saving fails or nothing can handle the intent.
 */
package com.telrero.dailyfixme.scenes.achievement

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.api.routes.HabitsRoutes
import com.telrero.dailyfixme.models.AchievementPrompt
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ImageSaver
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.Outcome
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.TextQuoteImageGenerator

private const val DEFAULT_FILE_NAME = "Achievement-Me-App"
private const val ME_APP_WEBSITE = "https://www.share-site.example/"

class AchievementPresenter(private val view: AchievementView) : PresenterAbstract(view), Achievement {
    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    /**
     * Set when a backend share starts and cleared only by the onShared or onLoadFailed callbacks;
     * while it is true, further shareAchievement calls return at once.
     */
    private var requestRunning = false

    override fun shareAchievement(uuid: String, isHabit: Boolean) {
        if (requestRunning) return
        else requestRunning = true

        val profile = ProfileUtil.getProfile() ?: return
        val token: String = profile.loginToken
        // The habit route is called without the login token, while the goal route passes it as
        // authToken; both report back to the same two callbacks.
        if (isHabit) {
            HabitsRoutes.shareAchievement(
                coroutineScope = view.lifecycleScope,
                achievementId = uuid,
                success = this::onShared,
                error = this::onLoadFailed
            )
        }
        else {
            GoalRoutes.shareAchievement(
                coroutineScope = view.lifecycleScope,
                authToken = token,
                achievementId = uuid,
                success = this::onShared,
                error = this::onLoadFailed
            )
        }
    }

    override fun getBitmapUri(ctx: Context,
                              fragmentRootLayout: ViewGroup,
                              achievementPrompt: AchievementPrompt,
                              isGoal: Boolean,
                              challengeImage: ImageView) {

        val textQuoteImageGenerator = TextQuoteImageGenerator()
        val bitmap: Bitmap = textQuoteImageGenerator.renderAchievementToBitmap(fragmentRootLayout,
            achievementPrompt.achievementTitle,
            achievementPrompt.name,
            achievementPrompt.achievementText,
            challengeImage)

        // Appends a timestamp from DateUtil to the base name, so successive saves get distinct
        // file names.
        val filename = "${DEFAULT_FILE_NAME}_${DateUtil.getFileTimeStamp()}"

        val outcome: Outcome<Uri, Unit> = ImageSaver().writeToPictureFileCompat(
            ctx,
            bitmap,
            filename,
            false
        )
        // Success is judged only by a null error, and unwrapSuccess is called only on that branch.
        if (outcome.error == null) {
            showImageShareSheet(ctx, isGoal, outcome.unwrapSuccess())
        }
        else {
            view.showError(R.string.achievement_apps_for_share_image)
        }
    }

    private fun showImageShareSheet(context: Context,
                                    isGoal: Boolean,
                                    uri: Uri) {
        val manager = context.packageManager
        // The subject text is used twice, as the first line of the message body and as
        // EXTRA_SUBJECT.
        val subject = context.getText(if (isGoal) {
            R.string.share_goal_achievement_subject
        }
        else {
            R.string.share_habit_achievement_subject
        })
        val bodyResId = if (isGoal) {
            R.string.share_goal_achievement_desc
        }
        else {
            R.string.share_habit_achievement_desc
        }
        // Builds one message from three parts (subject, goal or habit description, website link)
        // through the string_three_lines format, and puts it in both the SMS body and EXTRA_TEXT.
        val body = context.getString(R.string.string_three_lines,
            subject,
            context.getText(bodyResId),
            ME_APP_WEBSITE)
        val shareImageIntent = Intent(Intent.ACTION_SEND)
        shareImageIntent.type = "image/jpg"
        shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Without this grant, the receiving app could not read the content Uri of the saved image.
        shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareImageIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareImageIntent.putExtra("sms_body", body)
        shareImageIntent.putExtra(Intent.EXTRA_TEXT, body)
        // resolveActivity gives null when no installed activity accepts the send intent; a missing
        // packageManager also ends as null through the safe call.
        val resInfoList = manager?.let { shareImageIntent.resolveActivity(it) }
        // The chooser is built before the check but is handed to the view only when a handler was
        // found.
        val chooserIntent = Intent.createChooser(shareImageIntent, null)
        if (resInfoList != null) {
            view.shareAchievement(chooserIntent)
        }
        else {
            view.showError(R.string.qs_no_apps_for_share_image)
        }
    }

    /**
     * The response body is not read; this callback only releases the guard so another share can be
     * sent.
     */
    internal fun onShared(response: DfmApiResponse) {
        requestRunning = false
    }

    internal fun onLoadFailed(response: DfmErrorResponse) {
        // The failure is only logged; the view is not told.
        Lg.d("DfmErrorResponse: error=${response.errorMessage}")
        requestRunning = false
    }
}
