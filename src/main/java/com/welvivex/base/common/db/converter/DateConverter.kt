/*
 * Room type converters that store a Date as epoch milliseconds and turn it back, with null passing
 * through both ways.
 */
package com.welvivex.base.common.db.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
