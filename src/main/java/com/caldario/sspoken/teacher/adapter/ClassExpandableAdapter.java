/*
 * Drives an expandable list in which each group is a ClassInfo grade and each child is one
 * GoupClass, both drawn as check boxes. Check state lives outside the beans, in two parallel lists
 * the activity supplies: one map per group keyed "G_CB" and one map per child keyed "C_CB". A
 * click on a group box goes through GroupCheckListener, which writes the group flag, copies it to
 * that group's children through setChildrenChecked and redraws the list. The activity then
 * receives a fresh checked count.
 */
package com.caldario.sspoken.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.ClassInfo;
import com.caldario.sspoken.teacher.bean.GoupClass;
import com.caldario.sspoken.teacher.ui.ArrangementTragetActivity;

import java.util.List;
import java.util.Map;

/**
 * 班级列表适配器
 */
public class ClassExpandableAdapter extends BaseExpandableListAdapter {

    private ArrangementTragetActivity activity;
    private List<ClassInfo> classes;
    private LayoutInflater inflater;
    /**
     * One map per group, index-aligned with classes. Each map must hold a "G_CB" entry, because
     * getGroupView unboxes it and a missing key throws NullPointerException. The field is
     * package-private so GroupCheckListener can write it.
     */
    List<Map<String, Boolean>> checkStates;
    /**
     * Per group and child, a map whose "C_CB" entry holds the child check state; its shape must
     * match classes and each class's getGroupClasses() list.
     */
    private List<List<Map<String, Boolean>>> childCheckStates;
    
    /**
     * The state lists are kept by reference, so the activity and this adapter share the same maps.
     */
    public ClassExpandableAdapter(ArrangementTragetActivity activity, List<ClassInfo> classes, List<Map<String, Boolean>> checkStates, List<List<Map<String, Boolean>>> childCheckStates) {
        this.activity = activity;
        this.classes = classes;
        inflater = LayoutInflater.from(this.activity);
        this.checkStates=checkStates;
        this.childCheckStates=childCheckStates;
    }
    
    @Override
    public int getGroupCount() {
        return classes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return classes.get(groupPosition).getGroupClasses().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return classes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return classes.get(groupPosition).getGroupClasses().get(childPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ClassGroupHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.class_group_item, null);
            holder = new ClassGroupHolder();
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.check_class_group);
            holder.arrow = (ImageView)convertView.findViewById(R.id.image_group);
            convertView.setTag(holder);
        }
        else {
            holder = (ClassGroupHolder)convertView.getTag();
        }
        holder.checkBox.setText(classes.get(groupPosition).getGradeName());
        if(isExpanded)
            holder.arrow.setBackgroundResource(R.drawable.arrow_down);
        else
            holder.arrow.setBackgroundResource(R.drawable.arrow_right);
        
        holder.checkBox.setChecked(checkStates.get(groupPosition).get("G_CB"));
        // A new listener is attached on every bind, so a recycled header always acts on the group
        // it currently shows.
        holder.checkBox.setOnClickListener(new GroupCheckListener(this, holder, groupPosition));
        
        return convertView;
    }
    
    @Override
    public View getChildView( int groupPosition,  int childPosition,  boolean isLastChild,  View convertView,  ViewGroup parent) {
        ChildCheckHolder holder;
        if(convertView == null) {
            holder = new ChildCheckHolder();
            convertView = inflater.inflate(R.layout.class_child_item, null);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.group_check_child);
            convertView.setTag(holder);
        }
        else {
            holder = (ChildCheckHolder)convertView.getTag();
        }
        GoupClass g = classes.get(groupPosition).getGroupClasses().get(childPosition);
        holder.checkBox.setText(g.getClassName());
        // Like the group flag, "C_CB" is unboxed here, so every child map must hold it.
        holder.checkBox.setChecked(childCheckStates.get(groupPosition).get(childPosition).get("C_CB"));
    
        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    /**
     * 同步分组下面所有子项的选择状态
     * @param groupPosition 分组索引
     * @param flag 是否选择
     */
    final void setChildrenChecked(int groupPosition,boolean flag)
    {
        // Walks the child state maps, not the GoupClass list, so the two must have the same size.
        // For an empty group nothing is written, but the count is still passed to the activity.
        for (int index=0; index<childCheckStates.get(groupPosition).size(); index++)
        {
            childCheckStates.get(groupPosition).get(index).put("C_CB", flag);
        }
        activity.setCheckedNumber(this.activity.countCheckedChildren(childCheckStates));
    }
    
}
