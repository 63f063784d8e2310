package com.ralrerex.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.fragment.DingDanFragment;
import com.ralrerex.driver.fragment.MyFragment;
import com.ralrerex.driver.fragment.QiangDanFragment;
import com.ralrerex.driver.fragment.ShopFragment;
import com.ralrerex.driver.fragment.XiaoXiFragment;
import com.dalriza.common.base.BaseActivity;

/**
 * 首页：底部五个标签 抢单 / 订单 / 我的 / 商城 / 消息 (index 0–4). The int extra "index" selects a
 * tab, on start and when the screen is brought back (singleTask): logout sends 2, the mine tab.
 * A tab's fragment is made the first time it is shown and then only hidden and shown, except
 * QiangDanFragment, which is always made at start since the app's start-up work runs there.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_tab_qiangdan)
    TextView tv_tab_qiangdan;
    @BindView(R.id.tv_tab_dingdan)
    TextView tv_tab_dingdan;
    @BindView(R.id.tv_tab_my)
    TextView tv_tab_my;
    @BindView(R.id.tv_tab_shop)
    TextView tv_tab_shop;
    @BindView(R.id.tv_tab_xiaoxi)
    TextView tv_tab_xiaoxi;

    private TextView[] tabs;
    private Fragment[] fragments = new Fragment[5];
    /**
     * The tab shown now, -1 before the first one.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        tabs = new TextView[]{tv_tab_qiangdan, tv_tab_dingdan, tv_tab_my, tv_tab_shop, tv_tab_xiaoxi};
        FragmentManager fm = getSupportFragmentManager();
        // After a re-creation the fragment manager has brought the fragments back under their tags.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(tag(i));
        }
        if (fragments[0] == null) {
            fragments[0] = new QiangDanFragment();
            fm.beginTransaction().add(R.id.fl_main, fragments[0], tag(0)).commit();
        }
        select(extras.getInt("index", 0));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without "index" (e.g. after the account is cancelled) the shown tab stays.
        select(intent.getIntExtra("index", current));
    }

    @OnClick({R.id.tv_tab_qiangdan, R.id.tv_tab_dingdan, R.id.tv_tab_my, R.id.tv_tab_shop, R.id.tv_tab_xiaoxi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_qiangdan:
                select(0);
                break;
            case R.id.tv_tab_dingdan:
                select(1);
                break;
            case R.id.tv_tab_my:
                select(2);
                break;
            case R.id.tv_tab_shop:
                select(3);
                break;
            case R.id.tv_tab_xiaoxi:
                select(4);
                break;
        }
    }

    /**
     * Shows the tab at index (an index out of 0–4 shows the first) and hides the others.
     */
    private void select(int index) {
        if (index < 0 || index >= fragments.length) {
            index = 0;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            ft.add(R.id.fl_main, fragments[index], tag(index));
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new DingDanFragment();
            case 2:
                return new MyFragment();
            case 3:
                return new ShopFragment();
            case 4:
                return new XiaoXiFragment();
            default:
                return new QiangDanFragment();
        }
    }

    private static String tag(int index) {
        return "tab" + index;
    }
}
