/*
 * Lists the ratings the current driver has received, with their average score shown above the
 * list. The base list activity loads rows from getURL with the map from getParamsMap. initData
 * also posts to driverCommentScore for the average. Each row shows a name, time, text, a star grid
 * and a flow of tags.
 */
package com.ralrerex.driver.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.adapter.FlowAdapter;
import com.ralrerex.driver.adapter.StarsAdapter;
import com.ralrerex.driver.bean.PingJiaListBean;
import com.ralrerex.driver.bean.PingJiaListTopBean;
import com.ralrerex.driver.utils.UserUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.AllUtils;
import com.dalriza.common.widget.NoScrollGridView;
import com.dalriza.common.widget.flowlayout.FlowLayoutManager;
import com.dalriza.common.widget.flowlayout.NestedRecyclerView;
import com.dalriza.common.widget.flowlayout.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class PingJiaListActivity extends BaseListActivity<PingJiaListBean, BaseViewHolder> {
    /**
     * Header text for the average score.
     */
    @BindView(R.id.pingfennum)
    TextView pingfen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pingjialist;
    }

    @Override
    protected String getURL() {
        return "/api/user/driverCommentList";
    }

    @Override
    protected void initData() {
        super.initData();
        // The score request runs after the base setup and apart from the list paging.
        getData();
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The driver id comes from the cached user and is sent as text.
        map.put("driver", String.valueOf(UserUtil.getInstance().getUserBean().getUserid()));
        OkUtil.post("/api/user/driverCommentScore", map, new JsonCallback<ResponseBean<PingJiaListTopBean>>() {
            @Override
            public void onSuccess(ResponseBean<PingJiaListTopBean> responseBean) {
                pingfen.setText(responseBean.getData().getAvgScore());
            }
        });
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_pingjialist;
    }

    @Override
    protected void onBindData(BaseViewHolder helper, PingJiaListBean item) {
        // For anonymous ratings only the first character of the phone is kept. For example,
        // "13812345678" becomes "1" followed by ten asterisks, and an empty phone stays empty.
        if (1 == item.getAnonym()) {
            String phone = item.getPhone();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i == 0) {
                    sb.append(c);
                } else {
                    sb.append('*');
                }
            }
            helper.setText(R.id.name, sb.toString());
        }else {
            helper.setText(R.id.name, item.getPhone());
        }
        helper.setText(R.id.time, item.getCtime());
        helper.setText(R.id.desc, item.getContent());

        // 星星
        NoScrollGridView noScrollGridView = helper.getView(R.id.gridview);
        // A new star adapter is built on every bind from the row's comments.
        StarsAdapter starsAdapter = new StarsAdapter(this, item.getComments());
        noScrollGridView.setAdapter(starsAdapter);

        // 评价
        NestedRecyclerView recyclerView = helper.getView(R.id.des);
        // Row views are reused, so the tag marks a row whose tag list already has its 3dp spacing;
        // without it every rebind would add another decoration.
        if (helper.itemView.getTag() == null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(AllUtils.dip2px(this, 3)));
            helper.itemView.setTag("item");
        }
        // The layout manager and adapter are replaced on each bind, so a reused row shows only
        // this item's tags.
        recyclerView.setLayoutManager(new FlowLayoutManager());
        FlowAdapter flowAdapter = new FlowAdapter(this, item.getTags());
        recyclerView.setAdapter(flowAdapter);
    }

    @Override
    protected Map<String, String> getParamsMap(Map<String, String> paramsMap) {
        // The driver id goes in before the base class adds its own values to the map.
        paramsMap.put("driver", String.valueOf(UserUtil.getInstance().getUserBean().getUserid()));
        return super.getParamsMap(paramsMap);
    }
}
