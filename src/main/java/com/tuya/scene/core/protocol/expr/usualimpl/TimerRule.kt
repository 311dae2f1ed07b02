/*
 * Builds a timer rule that holds a single string map of loops, time, date and an optional time
 * zone id. The two factories differ only in whether a zone can be passed.
 */
package com.tuya.scene.core.protocol.expr.usualimpl

import android.text.TextUtils
import com.tuya.scene.core.protocol.expr.Rule

/**
 * 时间规则
 */
class TimerRule private constructor(timeZoneId: String?, loops: String, time: String, date: String) : Rule() {

    init {
        expr.clear()
        val map = HashMap<String, String?>()
        // TextUtils.isEmpty covers both null and empty, so in either case the timeZoneId key is
        // left out rather than stored blank.
        if (!TextUtils.isEmpty(timeZoneId)) {
            map["timeZoneId"] = timeZoneId
        }
        map["loops"] = loops
        map["time"] = time
        map["date"] = date
        expr.add(map)
    }

    companion object {

        /**
         * 新建一个时间规则
         *
         * @param timeZoneId 时区id
         * @param loops      循环
         * @param time       时间
         * @param date       日期
         * @return 目标实例
         */
        fun newInstance(timeZoneId: String?, loops: String, time: String, date: String): TimerRule {
            return TimerRule(timeZoneId, loops, time, date)
        }

        /**
         * Passes null, so the map holds only the loops, time and date keys.
         */
        fun newInstance(loops: String, time: String, date: String): TimerRule {
            return TimerRule(null, loops, time, date)
        }
    }
}
