package com.velvoto.tyxy.game.helper

object Helper {
    /**
     * Compares dotted versions part by part as numbers: -1 when v1 is older than v2, 0 when equal,
     * 1 when newer. A missing or non-numeric part counts as 0.
     */
    fun compareVersion(v1: String?, v2: String?): Int {
        val a = v1.orEmpty().split('.')
        val b = v2.orEmpty().split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            // Example: "1.10" against "1.9" compares 10 with 9 and gives 1; "1.0" against "1"
            // gives 0.
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return if (x < y) -1 else 1
        }
        return 0
    }
}
