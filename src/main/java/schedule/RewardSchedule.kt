/*
 * Singleton that holds a title and the order in which reward types 1 to 4 are offered. The order
 * is chosen by matching a time string against five fixed slot constants. Reward names are kept as
 * a shared array.
 */
package schedule

import android.content.Context
import com.qq.e.R

class RewardSchedule {
    var title: String? = null
    /**
     * Holds reward type numbers in offer order, refilled by applyTimeSlot.
     */
    val rewardOrder = ArrayList<Int>(4)
    var currentIndex = 0

    companion object {
        const val morningTime = "08:00"
        const val lateMorningTime = "09:50"
        const val noonTime = "12:30"
        const val eveningTime = "18:00"
        const val nightTime = "20:30"

        /**
         * The single instance is created when InstanceHolder is first loaded.
         */
        val instance: RewardSchedule
            get() = InstanceHolder.instance

        fun getRewardNames() = rewardNames

        private var rewardNames = arrayOf(
            "神秘奖励",
            "随机奖励",
            "阶段奖励",
            "步数奖励"
        )
    }

    private object InstanceHolder {
        val instance = RewardSchedule()
    }

    init {
        HashMap<String, RewardSchedule>()
    }

    fun update() {
        checkIndex()
    }

    // 按时间段设置奖励类型（1-4）的顺序
    fun applyTimeSlot(context: Context, curTime: String) {
        title = context.getString(R.string.app_name)
        // Cleared before matching, so a time that fits no slot, such as "10:00", leaves the order
        // empty while the title is still set.
        rewardOrder.clear()
        // The match is on exact strings, so "8:00" does not select the morning slot.
        if (curTime == morningTime) {
            rewardOrder.add(3)
            rewardOrder.add(2)
            rewardOrder.add(1)
            rewardOrder.add(4)
            update()
        } else if (curTime == lateMorningTime) {
            rewardOrder.add(1)
            rewardOrder.add(2)
            rewardOrder.add(3)
            rewardOrder.add(4)
            update()
        } else if (curTime == noonTime) {
            rewardOrder.add(3)
            rewardOrder.add(2)
            rewardOrder.add(1)
            rewardOrder.add(4)
            update()
        } else if (curTime == eveningTime) {
            rewardOrder.add(2)
            rewardOrder.add(1)
            rewardOrder.add(3)
            rewardOrder.add(4)
            update()
        } else if (curTime == nightTime) {
            // Night is the only slot that puts type 4 first, giving [4, 2, 1, 3].
            rewardOrder.add(4)
            rewardOrder.add(2)
            rewardOrder.add(1)
            rewardOrder.add(3)
            update()
        }
    }

    fun checkIndex() {
        var index = currentIndex
    }
}
