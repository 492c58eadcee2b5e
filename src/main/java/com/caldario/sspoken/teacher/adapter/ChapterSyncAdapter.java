/*
 * Lists ChapterSync units by name and marks one of them with a check icon. The marked row is the
 * one whose unit name equals the selectedUnit string fixed at construction, so showing a different
 * selection needs a new adapter.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.ChapterSync;

import java.util.List;

/**
 * 同步章节适配器
 */
public class ChapterSyncAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ChapterSync> chapters;
    /**
     * Unit name to highlight. Null marks no row, and because matching is by name, every unit with
     * that name is marked.
     */
    private String selectedUnit;
    
    public ChapterSyncAdapter(Context context, List<ChapterSync> chapters, String selectedUnit) {
        this.context = context;
        this.chapters = chapters;
        this.selectedUnit=selectedUnit;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterSyncHolder holder;
        if(convertView == null) {
            holder = new ChapterSyncHolder();
            convertView = inflater.inflate(R.layout.chapter_sync_item, null);
            holder.title = (TextView)convertView.findViewById(R.id.chapterName_item);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.chapterCheck_item);
            convertView.setTag(holder);
        }
        else {
            holder = (ChapterSyncHolder)convertView.getTag();
        }
        holder.title.setText(chapters.get(position).getUnitName());
        // Visibility is set in both branches because a recycled row may still show the icon from
        // the row it last displayed. GONE also frees the icon's space.
        if( (selectedUnit!=null) && (selectedUnit.equals(chapters.get(position).getUnitName())) ){
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

}
