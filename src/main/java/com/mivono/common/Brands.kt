package com.mivono.common

object Brands {
    //HONOR belong HUAWEI
    const val HONOR = "HONOR"
    /**
     * Values are uppercase to match the uppercased board name.
     */
    const val HUAWEI = "HUAWEI"
    const val XIAOMI = "XIAOMI"

    //REDMI belong XIAOMI
    const val REDMI = "REDMI"
    const val OPPO = "OPPO"
    const val VIVO = "VIVO"

}
