/*
 * Handles a click on a class group's check box. The box has already toggled, so its new state is
 * stored as the group flag and pushed to all children. The list is then redrawn to show the
 * children's new state.
 */
package com.caldario.sspoken.teacher.adapter;

import android.view.View;

/**
 * 班级列表分组单击监听器
 */
class GroupCheckListener implements View.OnClickListener {
    final ClassExpandableAdapter adapter;
    private final ClassGroupHolder holder;
    private final int groupPosition;

    GroupCheckListener(ClassExpandableAdapter adapter, ClassGroupHolder holder, int groupPosition) {
        this.adapter=adapter;
        this.holder=holder;
        this.groupPosition=groupPosition;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked=holder.checkBox.isChecked();

        //修改数据状态
        (adapter.checkStates.get(groupPosition)).put("G_CB", isChecked);

        //同步分组下面所有子项的选择状态
        adapter.setChildrenChecked(groupPosition, isChecked);

        adapter.notifyDataSetChanged();
    }
}
