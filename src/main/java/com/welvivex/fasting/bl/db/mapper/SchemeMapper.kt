/*
 * Converts api entities into Room schemes for storage, and turns stored schemes back into api
 * models for callers. Entities map one row per item, and every message and push gets the owning
 * fastingId and a null first field. Cycles are built from a start date plus an interval in hours.
 * The active fasting model combines the stored active row, its fasting scheme, its messages and
 * its current cycle, and judges them against the device clock at call time.
 */
package com.welvivex.fasting.bl.db.mapper

import com.welvivex.fasting.api.entity.ActiveFastingEntity
import com.welvivex.fasting.api.entity.FastingSchemeEntity
import com.welvivex.fasting.api.entity.MessageEntity
import com.welvivex.fasting.api.entity.PushEntity
import com.welvivex.fasting.api.model.AboutModel
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.CycleModel
import com.welvivex.fasting.api.model.MessageModel
import com.welvivex.fasting.api.model.PushModel
import com.welvivex.fasting.bl.db.model.ActiveFastingScheme
import com.welvivex.fasting.bl.db.model.CycleScheme
import com.welvivex.fasting.bl.db.model.FastingScheme
import com.welvivex.fasting.bl.db.model.MessageScheme
import com.welvivex.fasting.bl.db.model.PushScheme
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class SchemeMapper @Inject constructor() {

    /**
     * Builds a not-started model from the scheme alone, with no active row, cycle or messages
     * involved.
     */
    fun getEmptyActiveFastingModel(fastingScheme: FastingScheme): ActiveFastingModel {
        return ActiveFastingModel.createNotStartedActiveFastingModel(fastingScheme.interval,
                fastingScheme.starvation, fastingScheme.articleId, fastingScheme.description)
    }

    /**
     * Keeps only the fastingId of the nested fasting scheme, as a reference.
     */
    fun getActiveFastingScheme(activeFastingEntity: ActiveFastingEntity): ActiveFastingScheme {
        return ActiveFastingScheme(
                activeFastingEntity.userFastingId,
                activeFastingEntity.fastingScheme.fastingId,
                activeFastingEntity.time,
                activeFastingEntity.startDate,
                activeFastingEntity.finishDate
        )
    }

    fun getFastingSchemes(fastingSchemeEntities: List<FastingSchemeEntity>): List<FastingScheme> {
        return fastingSchemeEntities.map { getFastingScheme(it) }
    }

    private fun getFastingScheme(fastingSchemeEntity: FastingSchemeEntity): FastingScheme {
        return FastingScheme(
                fastingSchemeEntity.fastingId,
                fastingSchemeEntity.interval,
                fastingSchemeEntity.starvation,
                fastingSchemeEntity.description,
                fastingSchemeEntity.articleId
        )
    }

    /**
     * Each mapped message receives the same fastingId passed in.
     */
    fun getMessageSchemes(fastingId: String, messageEntities: List<MessageEntity>): List<MessageScheme> {
        return messageEntities.map { getMessageScheme(fastingId, it) }
    }

    /**
     * The message offset stays in minutes. getActiveFastingModel converts it with MINUTES.toMillis
     * when comparing, whereas push offsets are stored already in milliseconds.
     */
    private fun getMessageScheme(fastingId: String, messageEntity: MessageEntity): MessageScheme {
        return MessageScheme(null, fastingId, messageEntity.offset.toLong(), messageEntity.text, messageEntity.emoji)
    }

    fun getPushSchemes(fastingId: String, pushEntities: List<PushEntity>): List<PushScheme> {
        return pushEntities.map { getPushScheme(fastingId, it) }
    }

    /**
     * The offset is converted from minutes to milliseconds before storage, so 90 becomes
     * 5,400,000.
     */
    private fun getPushScheme(fastingId: String, pushEntity: PushEntity): PushScheme {
        return PushScheme(null, fastingId, pushEntity.title, pushEntity.text,
                TimeUnit.MINUTES.toMillis(pushEntity.offset.toLong()))
    }

    /**
     * The interval is read as hours. A start of 08:00 with an interval of 16 ends at 00:00 the
     * next day, which is start plus 57,600,000 ms. Both dates are new objects built from the start
     * millis, so later changes to startDate do not reach the cycle.
     */
    fun createCycle(userFastingId: String, startDate: Date, interval: Long, isInterrupted: Boolean = false): CycleScheme {
        val intervalInMillis = TimeUnit.HOURS.toMillis(interval)
        val start = startDate.time
        val cycleStartDate = Date(start)
        val cycleFinishDate = Date(start + intervalInMillis)
        return CycleScheme(null, userFastingId, cycleStartDate, cycleFinishDate, isInterrupted)
    }

    fun getCycleModel(cycleScheme: CycleScheme): CycleModel {
        return CycleModel(cycleScheme.cycleStartDate, cycleScheme.cycleEndDate)
    }

    /**
     * Results depend on System.currentTimeMillis at call time, so the same inputs can give a
     * different model later.
     */
    fun getActiveFastingModel(activeFastingScheme: ActiveFastingScheme,
                              fastingScheme: FastingScheme,
                              messageSchemes: List<MessageScheme>,
                              cycleScheme: CycleScheme): ActiveFastingModel {

        // Example of the message choice below: with a cycle start of 08:00, offsets of 0, 60 and
        // 120 minutes and a clock of 09:30, the 60-minute message is picked. Before 08:00, none is
        // picked. Stable sorting keeps equal offsets in stored order.
        val cycleFinish = cycleScheme.cycleEndDate.time
        val cycleStart = cycleScheme.cycleStartDate.time
        val currentTime = System.currentTimeMillis()

        val isInterrupted = cycleScheme.isInterrupted
        // latest message whose offset from the cycle start has already passed
        val messageScheme = messageSchemes.sortedBy { it.offset }.findLast { cycleStart + TimeUnit.MINUTES.toMillis(it.offset) <= currentTime }
        // An interrupted cycle shows no message even when one is due.
        val messageToShow = if (isInterrupted) null else messageScheme
        // The description is kept while the cycle is interrupted or has not yet ended. It becomes
        // null once an uninterrupted cycle's end has passed; for example, a 08:00–00:00 cycle at
        // 01:00 that is not interrupted gives null. The third AboutModel value is the negation of
        // isInterrupted.
        return ActiveFastingModel(
                userFastingId = activeFastingScheme.userFastingId,
                fastingId = fastingScheme.fastingId,

                startTime = activeFastingScheme.startDate,
                finishTime = activeFastingScheme.endDate,
                cycleModel = getCycleModel(cycleScheme),

                massive = fastingScheme.interval,
                fastingPeriod = fastingScheme.starvation,
                aboutModel = AboutModel(fastingScheme.articleId, if (isInterrupted || currentTime < cycleFinish) fastingScheme.description else null, !isInterrupted),
                lastMessageModel = if (messageToShow == null) null else MessageModel(messageToShow.offset, messageToShow.text, messageToShow.emoji),
                isInterrupted = isInterrupted
        )
    }

    /**
     * The delay comes from the caller and is not derived from the push's stored offset here.
     */
    fun getPushModel(pushScheme: PushScheme, delay: Long): PushModel {
        return PushModel(pushScheme.title, pushScheme.text, delay)
    }
}
