/*
 * Binds each CityBean's name into the tv_city text of an item_city row, while BaseQuickAdapter
 * creates and recycles the row views.
 */
package com.ralrerex.driver.adapter;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {


    public CityAdapter(List<CityBean> data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city, item.getName());
    }

}
