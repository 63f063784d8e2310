/*
 * Passes a title, a url and an html string to an AgentWebFragment shown under the title bar.
 * startWebActivity packs the three values into a bundle for the router. initView reads them back
 * with empty-string defaults, and initData, which relies on those fields, sets the title text and
 * adds the fragment.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ralrerex.driver.R;
import com.ralrerex.driver.fragment.AgentWebFragment;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.utils.ActivityRouter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class Web extends BaseActivity {

    private String mUrl,mHtml;

    public static void startWebActivity(Context context, String title, String url,String html){
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        // A null argument still becomes "" in initView, because getString with a default also
        // replaces a null value.
        bundle.putString("title",title);
        bundle.putString("html",html);
        ActivityRouter.startActivity(context,Web.class,bundle);
    }

    private String mTitle;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        mTitle = bundle.getString("title","");
        mUrl = bundle.getString("url","");
        mHtml = bundle.getString("html","");
    }

    @Override
    protected void onTitleListener(View v, int action, String extra) {
        // The title bar's left button closes the screen.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // An empty title falls back to a fixed label here, but the fragment still receives the
        // empty title.
        mTitleBar.getCenterTextView().setText(TextUtils.isEmpty(mTitle) ? "网页" : mTitle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AgentWebFragment agentWebFragment = AgentWebFragment.newInstance(mTitle,mUrl,mHtml);
        // The fragment is placed in the mycontent container of activity_agentweb.
        fragmentTransaction.add(R.id.mycontent,agentWebFragment);
        fragmentTransaction.commit();

    }

    /**
     * Exposes the title bar's centre text view so code outside this activity can change the title
     * text.
     */
    public TextView getMyTitle() {
        return mTitleBar.getCenterTextView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agentweb;
    }


}
