package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import java.util.List;

/**
 * Names and amounts for the task wall's scrolling "winner" messages.
 */
public class TaskWallMsg extends BaseResponse {
    /**
     * Amounts are strings, shown as given rather than as numbers.
     */
    public List<String> nameList;
    public List<String> valueList;
}
