/*
 * Backs an expandable list in which each group is a batch of BookPager papers and each child is
 * one paper shown as a check box. Each group header shows the 1-based range of paper numbers its
 * batch covers, worked out from the group index and a fixed page size, plus an arrow that follows
 * the expanded state. The adapter reads the nested list it was given by reference and keeps no
 * check state of its own. Each child's box mirrors the paper's isCheck value at bind time.
 */
package com.caldario.sspoken.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.BookPager;

import java.util.List;

/**
 * 试卷分组列表适配器
 */
public class BookPagerExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<List<BookPager>> groups;
    /**
     * Batch size, used only to number the header ranges; the numbering treats every group before
     * the current one as holding exactly this many papers.
     */
    private int pageSize = 10;
    
    public BookPagerExpandableAdapter(Context context, List<List<BookPager>> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, 
            ViewGroup parent) {
        GroupTitleHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.chapter_group_item, null);
            holder = new GroupTitleHolder();
            holder.title = (TextView)convertView.findViewById(R.id.title_group);
            holder.arrow = (ImageView)convertView.findViewById(R.id.image_group);
            convertView.setTag(holder);
        }
        else {
            holder = (GroupTitleHolder)convertView.getTag();
        }
        // For group 1 holding 7 papers, minIndex is 10*1+1 = 11 and maxIndex is 7+10*1 = 17, so
        // the title reads "第11-17套". An empty group gets a max one below its min.
        int minIndex = pageSize * groupPosition + 1;
        int maxIndex = groups.get(groupPosition).size() + pageSize * groupPosition;
        String title = "第" + minIndex + "-" + maxIndex +"套";
        holder.title.setText(title);
        if(isExpanded)
            holder.arrow.setBackgroundResource(R.drawable.arrow_down);
        else
            holder.arrow.setBackgroundResource(R.drawable.arrow_right);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, 
              ViewGroup parent) {
        CheckBoxHolder holder;
        if(convertView == null) {
            holder = new CheckBoxHolder();
            convertView = inflater.inflate(R.layout.chapter_child_item, null);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.check_child);
            convertView.setTag(holder);
        }
        else {
            holder = (CheckBoxHolder)convertView.getTag();
        }
        // Text and checked state are both set on every bind, so a recycled row never keeps the
        // previous paper's title or tick.
        BookPager bookPager = groups.get(groupPosition).get(childPosition);
        holder.checkBox.setText(bookPager.getPaperTitle());
        holder.checkBox.setChecked(groups.get(groupPosition).get(childPosition).isCheck());
        
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
