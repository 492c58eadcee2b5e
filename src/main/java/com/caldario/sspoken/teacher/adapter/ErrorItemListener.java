/*
 * Callback that ErrorStatisticsAdapter calls after binding each row, with the row's holder, item
 * and position.
 */
package com.caldario.sspoken.teacher.adapter;

import com.caldario.sspoken.teacher.bean.ErrorStatistics;

/**
 * 错题条目事件监听
 */
public interface ErrorItemListener {
    
    public void onItemBind(ErrorStatisticsHolder holder, ErrorStatistics item, int position);
    
}
