/*
 * Works out from the birth date inside an ID number whether the player is an adult, stores that
 * through App.setAdultFlag, and opens a play-time tip overlay for minors. queryRealname passes the
 * server's certificate id to adultCheck, and opens the real-name overlay if the lookup fails;
 * queryNeedRealName chooses between that overlay and the tip. queryWorkDay writes
 * OverlayTips.readTipShown, which adultCheck reads during hour 20, so that flag matches the
 * current day only after the query succeeds.
 */
package com.velvoto.tyxy.game.helper

import app.api2.VerifiedRepository
import callback.BackCallback
import callback.ResultCallback
import com.mivono.base.ui.BaseActivity
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.model.IdCardX
import com.velvoto.tyxy.game.model.ShowRealName
import com.velvoto.tyxy.game.model.WorkDay
import com.velvoto.tyxy.game.overlay.OverlayMinorTips
import com.velvoto.tyxy.game.overlay.OverlayRealnameVerified
import com.velvoto.tyxy.game.overlay.OverlayTips
import error.ApiError
import network.BaseObserver
import java.util.Calendar

object RealNameHelper {
    /**
     * Returns true when it opened the tip and false otherwise: for adults, or for a minor in hour
     * 20 with readTipShown set. Example: a 15-digit id whose characters 6 to 11 are "850101" gives
     * the birthday "19850101".
     */
    fun adultCheck(idNumber: String, baseActivity: BaseActivity): Boolean {
        // 15-digit ids carry a two-digit birth year, 18-digit ids a four-digit one
        val birthday: String = when (idNumber.length) {
            15 -> {
                "19" + idNumber.substring(6, 12)
            }

            18 -> {
                idNumber.substring(6, 14)
            }

            else -> {
                "20000101"
            }
        }
        // The adult flag is shared app state that is overwritten on every call, and the next line
        // reads it back.
        App.setAdultFlag(ageGreatThan18(birthday))
        if (!App.isAdultFlag()) {
            val calendar = Calendar.getInstance()
            // HOUR_OF_DAY uses the device's local 24-hour clock, so hour 20 covers 20:00 to 20:59.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            // Outside hour 20 the tip always opens. During hour 20 it opens only when
            // OverlayTips.readTipShown is false, and queryWorkDay sets that flag.
            return if (hour != 20) {
                baseActivity.open(OverlayTips(tips = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"))
                true
            } else {
                if (OverlayTips.readTipShown) {
                    false
                } else {
                    baseActivity.open(OverlayTips(tips = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"))
                    true
                }
            }
        }
        return false
    }

    fun childCheck(idNumber: String, baseActivity: BaseActivity): Boolean {
        return false
    }

    /**
     * Calls adultCheck directly, so it has the same result and side effects.
     */
    fun ageCheck(idNumber: String, baseActivity: BaseActivity): Boolean {
        return (adultCheck(idNumber, baseActivity))
    }



    /**
     * Parses a yyyyMMdd string and returns true when that date is on or before the moment 18 years
     * ago; any other length or non-numeric part gives false. The month is reduced by one because
     * Calendar months start at 0. On the 18th birthday itself the result is true: both calendars
     * keep the current time of day, and birth is created first, so c18 is not before it.
     */
    fun ageGreatThan18(birthday: String): Boolean {
        var result = false
        if (birthday.length == 8) {
            val month: Int
            val year: Int
            val day: Int
            try {
                year = birthday.substring(0, 4).toInt()
                month = birthday.substring(4, 6).toInt()
                day = birthday.substring(6).toInt()
                val birth = Calendar.getInstance()
                birth[year, month - 1] = day
                val c18 = Calendar.getInstance()
                c18.add(Calendar.YEAR, -18)
                result = !c18.before(birth)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Same parsing with an 8-year cutoff: true when the birth date is on or after the moment 8
     * years ago.
     */
    fun ageLessThanOrEquals8(birthday: String): Boolean {
        var result = false
        if (birthday.length == 8) {
            val month: Int
            val year: Int
            val day: Int
            try {
                year = birthday.substring(0, 4).toInt()
                month = birthday.substring(4, 6).toInt()
                day = birthday.substring(6).toInt()
                val birth = Calendar.getInstance()
                birth[year, month - 1] = day
                val c8 = Calendar.getInstance()
                c8.add(Calendar.YEAR, -8)
                result = !birth.before(c8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * A result of 0 ends the flow. Null or any other value opens the minor tips, whose back
     * callback reopens verification, so the two overlays alternate until 0 comes back.
     */
    fun openRealname(activity: BaseActivity) {
        activity.open(OverlayRealnameVerified(object : ResultCallback<Int> {
            override fun back(extra: Int?) {
                if (extra != null && extra == 0) {

                } else {
                    activity.open(OverlayMinorTips(object : BackCallback {
                        override fun back() {
                            openRealname(activity)
                        }
                    }))
                }

            }
        }))
    }

    /**
     * When isShow is set, verification opens. Otherwise the tip opens only when adultSymbol is
     * explicitly false. A null response or null adultSymbol opens nothing.
     */
    fun queryNeedRealName(activity: BaseActivity) {
        VerifiedRepository.realNameInfo.subscribe(object : BaseObserver<ShowRealName?>(activity.disposable) {
            override fun onSuccess(vm: ShowRealName?) {
                if (vm != null && vm.isShow) {
                    openRealname(activity)
                }
                else{
                    if (vm != null) {
                        if (vm.adultSymbol != null && !vm.adultSymbol!!) {
                            activity.open(OverlayTips(tips = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"))
                        }
                    }
                }

            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
            }
        })
    }

    fun queryRealname(activity: BaseActivity) {
        VerifiedRepository.idCard.subscribe(object : BaseObserver<IdCardX?>(activity.disposable) {
            override fun onSuccess(vm: IdCardX?) {
                // A null response or null certId also counts as empty here, which is why the !!
                // casts below hold. The return value of adultCheck is ignored.
                if (!vm?.certId.isNullOrEmpty()) {
                    adultCheck(vm!!.certId!!, activity)
                    return
                }
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                openRealname(activity)
            }
        })
    }

    fun queryWorkDay() {
        var cal = Calendar.getInstance();
        var year = cal.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0. Parts are not zero-padded, so month 3 and day 7 are sent as
        // "year-3-7".
        var month = cal.get(Calendar.MONTH) + 1;
        var day = cal.get(Calendar.DAY_OF_MONTH);

        VerifiedRepository.getWorkDays("$year-$month-$day").subscribe(object : BaseObserver<ArrayList<WorkDay>?>() {
            override fun onSuccess(vm: ArrayList<WorkDay>?) {
                if (vm != null && vm.isNotEmpty()) {
                    var vm = vm[0]
                    // Only the first entry counts: the flag is true when its daycode is 1 or 2 or
                    // its weekday is 5. A null or empty list leaves the previous value.
                    OverlayTips.readTipShown = ((vm.daycode != null && vm.daycode == 1) || (vm.daycode != null && vm.daycode == 2) || (vm.weekday != null && vm.weekday == 5));
                }

            }

        })
    }
}
