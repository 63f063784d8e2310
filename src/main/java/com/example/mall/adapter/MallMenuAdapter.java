/*
 * Gives the mall home its menu grid adapter by passing context and list unchanged to
 * MyLeftMenuAdapter.
 */
package com.example.mall.adapter;

import android.content.Context;

import com.dalriza.common.adapter.MyLeftMenuAdapter;
import com.dalriza.common.bean.LeftMenuBean;

import java.util.List;

/**
 * 商城首页的菜单格子：图标加名称，和 MyLeftMenuAdapter 相同
 */
public class MallMenuAdapter extends MyLeftMenuAdapter {

    public MallMenuAdapter(Context context, List<LeftMenuBean> list) {
        super(context, list);
    }
}
