/*
 * Shows the app version in the settings "about" screen and adds the build code on a second line
 * for one particular channel value. Title-bar clicks and the back key both leave the screen, and
 * the back key adds a left-to-right slide.
 */
package com.baidu.video.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

import unnamed.AppInfo;
import unnamed.BaseActivity2;
import unnamed.TitleBackClickListener;

public class SettingsAboutActivity extends BaseActivity2 {

    /**
     * The click handler is bound to this activity so it can act on it.
     */
    private View.OnClickListener titleClickListener = new TitleBackClickListener(this);

    private ThirdaryTitleBar titleBar;
    private TextView versionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_about);
        versionInfo = (TextView) findViewById(R.id.version_info);
        titleBar=(ThirdaryTitleBar) findViewById(R.id.titlebar);
        // Only this one channel value shows the build code. Every other channel shows the version
        // alone.
        if(AppInfo.channel=="8xXx8"){
        	versionInfo.setText(AppInfo.version+"\n"+AppInfo.BUILD_CODE);
        }else{
        	versionInfo.setText(AppInfo.version);
        }

        titleBar.setOnClickListener(titleClickListener);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish() so the slide animation applies to this closing transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
