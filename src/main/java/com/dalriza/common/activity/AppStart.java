/*
 * Splash screen: it goes full screen, fades its layout from half to full opacity over one second,
 * then opens CommonApp.mainActivity, records a start flag and closes itself. Back presses are
 * ignored, and the network check is turned off, so the fade and redirect run even when offline.
 */
package com.dalriza.common.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.dalriza.common.CommonApp;
import com.dalriza.common.R;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.SpUtil;

/**
 * 启动页：渐显动画结束后跳转到主页面
 */
public class AppStart extends BaseActivity {

    LinearLayout ll_splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after BaseActivity.onCreate, which has already set the layout and run initData.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The empty body swallows Back, so the user cannot leave the splash before the redirect.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean needNet() {
        // Returning false makes BaseActivity call initData directly instead of showing the
        // no-network dialog.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oneactivity;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        ll_splash = findViewById(R.id.ll_splash);
    }

    @Override
    protected void initData() {
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
        animation.setDuration(1000);
        ll_splash.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the fade is the only path to the redirect.
                redirectTo();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void redirectTo() {
        ActivityRouter.startActivity(this, CommonApp.mainActivity);
        // The flag is written as true on every launch, not only the first one.
        SpUtil.getInstance().setBooleanValue("KEY_START_FIRST", true);
        // Removes the splash from the back stack; the BaseActivity override also plays the left
        // slide transition.
        finish();
    }
}
