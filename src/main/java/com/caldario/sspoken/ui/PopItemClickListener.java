/*
 * Handles a choice in BasePopFragment's PopMenu. It resets paging to page 1, records the index and
 * calls the matching hook for the first three items, marks only the chosen PopInfo as checked,
 * pushes the list back into the menu and closes it.
 */
package com.caldario.sspoken.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.sspoken.bean.PopInfo;

import java.util.List;

class PopItemClickListener implements AdapterView.OnItemClickListener {
    final BasePopFragment fragment;

    PopItemClickListener(BasePopFragment fragment, List<PopInfo> list) {
        this.fragment = fragment;
        this.popList = list;
    }

    private final List<PopInfo> popList;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        fragment.pageIndex = 1;
        // An index above 2 still resets paging and updates the checks, but leaves popSelected
        // unchanged and calls no hook.
        switch (index) {
            case 0:
                fragment.popSelected = 0;
                fragment.onPopFirstChosen(true);
                break;
            case 1:
                fragment.popSelected = 1;
                fragment.onPopSecondChosen(true);
                break;
            case 2:
                fragment.popSelected = 2;
                fragment.onPopThirdChosen(true);

                break;
        }

        int size = popList.size();

        for (int i = 0; i < size; i++) {

            if (i == index) {
                popList.get(i).setCheck(true);
            } else {
                popList.get(i).setCheck(false);
            }
        }

        fragment.popMenu.setItems(popList);


        fragment.popMenu.dismiss();
    }

}
