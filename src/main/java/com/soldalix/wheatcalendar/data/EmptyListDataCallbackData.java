package com.soldalix.wheatcalendar.data;

/**
 * describe:无数据返回的接口(createSchedule, delSchedule)，只读取code
 */
public class EmptyListDataCallbackData extends BaseCallbackData {
}
