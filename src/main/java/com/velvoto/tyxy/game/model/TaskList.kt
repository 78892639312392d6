/*
 * Wraps the task array read from the "taskList" JSON key.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class TaskList(
    @SerializedName("taskList")
    var taskList: List<Task>? = emptyList()
)
