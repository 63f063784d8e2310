/*
 * Builds a 12-key numeric keypad under a dismiss bar. The constructor inflates
 * layout_virtual_keyboard into this vertical LinearLayout, fills valueList with one label map per
 * key, and gives the grid an adapter that draws each key from that list. The view handles no
 * presses itself: callers use the getters to reach the grid, the bar and the labels, attach their
 * own listeners, and map grid positions to keys.
 */
package com.ralrerex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerex.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 二级密码用的数字键盘：上方一条收起键盘的横条，下方 4×3 的按键。
 * The screens listen on the grid themselves: positions 0–8 are "1"–"9", 9 is a blank key, 10 is
 * "0" and 11 is backspace. Each key's label is the "name" entry of its map in getValueList().
 */
public class VirtualKeyboardView extends LinearLayout {

    private GridView gridView;
    private View layoutBack;
    /**
     * The adapter and getValueList share this one list object, so a caller who changes a label
     * sees it the next time the grid redraws that key.
     */
    private ArrayList<Map<String, String>> valueList;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_virtual_keyboard, this, true);
        layoutBack = findViewById(R.id.layoutBack);
        gridView = findViewById(R.id.gv_keyboard);

        valueList = new ArrayList<>();
        // i runs from 1 to 12 so that position is i - 1. i = 1..9 gives "1".."9" at positions
        // 0..8, i = 10 the blank key at 9, i = 11 "0" at 10, and i = 12 the last key at 11.
        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", "0");
            } else {
                map.put("name", "删除");
            }
            valueList.add(map);
        }
        // The adapter is set only after the list is full, because getCount returns valueList's
        // size.
        gridView.setAdapter(new KeyAdapter());
    }

    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    /**
     * 收起键盘的横条
     */
    public View getLayoutBack() {
        return layoutBack;
    }

    public GridView getGridView() {
        return gridView;
    }

    private class KeyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled key is reused as it is. The item layout's root must be a TextView, or
            // this cast fails.
            TextView key = (TextView) convertView;
            if (key == null) {
                key = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_virtual_keyboard, parent, false);
            }
            key.setText(valueList.get(position).get("name"));
            // The backspace key gets a smaller label, the blank key the bar's grey.
            key.setTextSize(position == 11 ? 16 : 22);
            key.setBackgroundResource(position == 9 || position == 11 ? R.color.bg_gray : R.color.white);
            return key;
        }
    }
}
