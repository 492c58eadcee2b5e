/*
 * Caches the views of one error statistics row so a recycled row skips the lookups. The same
 * object is passed to ErrorItemListener.onItemBind, so the listener can reach any of these views.
 */
package com.caldario.sspoken.teacher.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.sspoken.widget.ProgressButton;
import com.caldario.sspoken.widget.SlideUpDownView;

/**
 * 错题统计条目持有对象
 */
public class ErrorStatisticsHolder {
    public ViewGroup container;
    public ImageView arrow;
    public TextView proportionText; //错误比例
    public TextView topicText;
    public SlideUpDownView slideView;
    public ProgressButton soundButton;
    public TextView originalText;
    public RadioGroup optionsGroup;
    public MarqueeTextView numberText; //选择错误的人数显示
}
