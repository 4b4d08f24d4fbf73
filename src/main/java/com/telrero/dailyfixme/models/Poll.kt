/*
 * Holds a poll decoded from JSON by Moshi's generated adapter, plus helpers that derive dates,
 * participant lists and winning options from the raw fields. The date strings startsAt, endsAt and
 * createdAt stay as text and are parsed through DateUtil on each access, so the computed
 * properties always follow the current field values. The vote helpers all go through getTopVote,
 * which needs a non-empty options list. createPoll builds a fresh Poll from form values and fills
 * the transient fields, which are not constructor parameters.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class Poll(
    var uuid: String = "",
    var creatorUuid: String = "",
    var question: String = "",
    var image: PollImage? = null,
    var options: List<PollOptions> = listOf(),
    var totalVotes: Int = 0,
    var showPollResults: Boolean = false,
    var startsAt: String = "",
    var endsAt: String = "",
    var hasEnded: Boolean = false,
    var hasVoted: Boolean = false,
    var createdAt: String? = null,
    var allEmployeesInPoll: Boolean = false,
    var allClientsInPoll: Boolean = false,
    var selectedParticipants: List<SelectedParticipants> = listOf(),
) : Serializable {
    /**
     * Kept out of serialization; createPoll fills it with participant uuids.
     */
    @Transient
    var participants: List<String> = listOf()

    fun getParticipantList(): List<Participant>{
        val participants = mutableListOf<Participant>()
        return if(selectedParticipants.isNotEmpty()){
            selectedParticipants.forEach {
                // Only uuid and isClient carry over; the three middle fields are left blank.
                participants.add(Participant(it.uuid,"","","",it.isClient))
            }
            participants
        }else{
            listOf()
        }
    }

    @Transient
    var imageUrl: String? = null
    fun isCurrentUserInTheParticipants(): Boolean {
        return selectedParticipants.any { it.uuid == ProfileUtil.profile?.uuid }
    }

    fun getEndDate(): Date? {
        return DateUtil.toDate(endsAt)
    }
    /**
     * The JvmName is needed because this property's default getter would clash with getEndDate on
     * the JVM; the same applies to the other paired properties.
     */
    val endDate: Date? @JvmName("endDateValue") get() = getEndDate()

    fun getStartDate(): Date? {
        return DateUtil.toDate(startsAt)
    }
    val startDate: Date? @JvmName("startDateValue") get() = getStartDate()

    fun getCreatedDate(): Date? {
        return createdAt?.let { DateUtil.toDate(it) }
    }
    val createdDate: Date? @JvmName("createdDateValue") get() = getCreatedDate()

    /**
     * True once the start time is at or before now; an empty startsAt or a null parse result
     * counts as not started.
     */
    fun pollHasStarted(): Boolean {
        return if (startsAt.isNotEmpty()) {
            getStartDate()?.let { !it.after(Date()) } ?: false
        } else {
            false
        }
    }

    fun getNumberOfOptions(): Int {
        return options.size
    }
    val numberOfOptions: Int @JvmName("numberOfOptionsValue") get() = getNumberOfOptions()

    fun getParticipantUuidList(): List<String> {
        return if(selectedParticipants.isNotEmpty()){
           selectedParticipants.map { it.uuid }
        }else{
            listOf()
        }
    }

    fun getTopVotes(): List<TopVote> {
        val topVote = getTopVote()
        // Keeps every option tied with the top percentage, so options at 40, 40 and 20 give two
        // TopVotes at 40.
        return options.filter { it.percentage == topVote.percentage }
            .map { TopVote(it.value, it.percentage) }
    }
    val topVotes: List<TopVote> @JvmName("topVotesValue") get() = getTopVotes()

    /**
     * Takes the first option flagged isTopVote, otherwise the first option; an empty options list
     * makes options[0] throw.
     */
    fun getTopVote(): TopVote {
        var pollOption = options.firstOrNull() { it.isTopVote }
        if (pollOption == null) {
            pollOption = options[0]
        }
        return TopVote(pollOption.value, pollOption.percentage)
    }
    val topVote: TopVote @JvmName("topVoteValue") get() = getTopVote()

    fun getNonTopVotes(): List<PollOptions> {
        // At zero percent nobody has voted, so every option is returned; otherwise options at 50,
        // 30 and 20 give 30 and 20.
        if (getTopVote().percentage == 0) return options
        return options.filter { it.percentage != getTopVote().percentage }
    }

    /**
     * The two formatters differ only in ignoreYear; withDayName maps to includeOrdinal.
     */
    fun getPollFormatedStringDate(date: Date, withDayName: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return DateUtil.formatDateWithDayAbbreviatedMonth(
            calendar,
            includeOrdinal = withDayName,
            ignoreYear = true
        )
    }

    fun getPollFormatedEndDate(date: Date, withDayName: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return DateUtil.formatDateWithDayAbbreviatedMonth(
            calendar,
            includeOrdinal = withDayName,
            ignoreYear = false
        )
    }

    fun createPoll(
        uuid: String,
        imageUrl: String?,
        question: String,
        participants: List<String>,
        allClientsInPoll: Boolean,
        allEmployeesInPoll: Boolean,
        startsAt: String,
        endsAt: String,
        options: List<PollOptions>,
        showPollResults: Boolean
    ): Poll {
        // creatorUuid, image, vote counts and selectedParticipants keep their defaults.
        return Poll(
            uuid = uuid,
            question = question,
            options = options,
            showPollResults = showPollResults,
            startsAt = startsAt,
            endsAt = endsAt,
            allEmployeesInPoll = allEmployeesInPoll,
            allClientsInPoll = allClientsInPoll
        ).apply {
            this.imageUrl = imageUrl
            this.participants = participants
        }
    }
}
