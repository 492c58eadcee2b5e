/*
 * Shows an About screen titled from about_work, with a line giving the installed app's version
 * name.
 */
package com.caldario.sspoken.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;

public class AboutActivity extends CWBaseActivity
{

    @Override
    public void beforeCreate()
    {
        super.beforeCreate();
        // If the title bar has not been found yet, CWBaseActivity keeps this text as pendingTitle
        // and applies it once the bar is set up.
        setTitleText(getString(StringResources.about_work));
        setSkipTitleBar(false);

    }

    private TextView versionView;

    @Override
    protected int getLayoutResId()
    {
        return LayoutResources.about;
    }

    @Override
    protected void initViews()
    {
        versionView = (TextView) findViewById(IdResources._version);
        versionView.setText(getString(StringResources.about_version,
                getVersionName()));
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListeners()
    {

    }

    @Override
    protected void initFinish()
    {

    }

    /**
     * Looks up this package's own info. If the lookup throws, the empty string is returned and the
     * version line shows no number.
     */
    private String getVersionName()
    {
        String version = "";
        try
        {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return version;
    }
}
