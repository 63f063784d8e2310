/*
 * Walks the user through a three-step region pick, province then city then county, with one screen
 * per step. The step depends on which of provinceBean, cityBean and countyBean the incoming bundle
 * already holds. The first null one decides the title, the parent sent with the region request,
 * and what a tap does. Each tap adds the chosen CityBean to the same bundle and opens the next
 * screen: a new CityActivity for the first two steps, and AddressEditActivity after the county.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.adapter.CityAdapter;
import com.ralrerex.driver.bean.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.widget.Divider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    CityAdapter mAdapter;
    CityBean provinceBean;
    CityBean cityBean;
    CityBean countyBean;
    /**
     * The incoming bundle is kept so each pick can be added to it and passed on along with the
     * earlier picks.
     */
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        this.bundle = bundle;
        provinceBean = (CityBean) bundle.getSerializable("provinceBean");
        cityBean = (CityBean) bundle.getSerializable("cityBean");
        countyBean = (CityBean) bundle.getSerializable("countyBean");
        // If all three beans are already present, none of these branches runs and the title is
        // left unchanged.
        if (provinceBean == null) {
            mTitleBar.getCenterTextView().setText("选择省份");
        } else if (cityBean == null) {
            mTitleBar.getCenterTextView().setText("选择城市");
        } else if (countyBean == null) {
            mTitleBar.getCenterTextView().setText("选择区县");
        }
        // Starts empty; rows appear only when getData's request succeeds.
        mAdapter = new CityAdapter(new ArrayList<>());
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorDivider)).height(1).build());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (provinceBean == null) {
                    bundle.putSerializable("provinceBean", (CityBean) adapter.getItem(position));
                    ActivityRouter.startActivity(mContext, CityActivity.class, bundle);
                } else if (cityBean == null) {
                    bundle.putSerializable("cityBean", (CityBean) adapter.getItem(position));
                    ActivityRouter.startActivity(mContext, CityActivity.class, bundle);
                } else if (countyBean == null) {
                    bundle.putSerializable("countyBean", (CityBean) adapter.getItem(position));
                    ActivityRouter.startActivity(mContext, AddressEditActivity.class, bundle);
                }
            }
        });
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The parent is the code of the last level picked. An empty string asks for provinces, and
        // a province with code 11 sends "11" to fetch its cities. With all three set, no parent
        // key is added.
        if (provinceBean == null) {
            map.put("parent", "");
        } else if (cityBean == null) {
            map.put("parent", String.valueOf(provinceBean.getCode()));
        } else if (countyBean == null) {
            map.put("parent", String.valueOf(cityBean.getCode()));
        }
        OkUtil.post("/api/Goodorder/getRegion", map, new JsonCallback<ResponseBean<List<CityBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<CityBean>> bean) {
                // The fetched list replaces whatever the adapter held before.
                mAdapter.setNewInstance(bean.getData());
            }
        });
    }
}
