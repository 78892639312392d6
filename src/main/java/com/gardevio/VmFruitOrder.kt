package com.gardevio

/**
 *
 * 下单成功
 * {"status":0,"message":"1557302949748"}
 * 太过频繁
 * {"status":-1,"message":"太过频繁"}
 * 水果不够
 * {"status":-2,"message":"水果不够，你还差110个绿色超人"}
 * 水果存在问题
 * {"status":-3,"message":"24小时内生鲜水果权限被冻结，请稍候再试"}
 *
 * status == 0 可以写入 本地下单成功的model    message 装 orderId
 * status == -1 message  toast
 * status == -2 可以提示h5 充值id,number
 * -3 toast
 */
class VmFruitOrder {

    /**
     * status : 0
     * message : 1557302949748
     */
    var status: Int = 0
    /**
     * Holds the order id when status is 0, and message text for toast when status is -1 or -3. For
     * -2 it tells the top-up page which id and number to use.
     */
    var message: String? = null
}
