/*
 * On click, opens SelectWordSegmentActivity for one text's segments. It is started for result with
 * request code 2 from the adapter's activity, so that activity receives the outcome.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Intent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.bean.Segment;
import com.caldario.sspoken.teacher.bean.TextContent;
import com.caldario.sspoken.teacher.ui.SelectWordSegmentActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 二级文章列表“朗读分句”按钮单击监听器
 */
class SegmentClickListener implements View.OnClickListener {
    
    final TextListAdapter adapter;
    private int contentId;
    private String title;
    private List<Segment> segments;
    private int position;

    /**
     * Id, title, segments and position are read once here, so a click sends the values the text
     * had when the row was bound.
     */
    public SegmentClickListener(TextListAdapter adapter, TextContent textContent,int position) {
        this.adapter = adapter;
        contentId = textContent.getcId();
        title = textContent.getTitle();
        segments = textContent.getSegmentList();
        this.position=position;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, SelectWordSegmentActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("cId", contentId);
        intent.putExtra("title", title);
        // The cast requires the segment list to be a Serializable implementation; otherwise it
        // throws ClassCastException at click time.
        intent.putExtra("segmentList", (Serializable)segments);
        intent.putExtra("posion",position);
        Logger.debug("TextAdapter","posion="+position);
        adapter.activity.startActivityForResult(intent, 2);
    }

}
