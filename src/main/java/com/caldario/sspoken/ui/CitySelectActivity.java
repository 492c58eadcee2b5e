/*
 * Lists cities from the stored address file, with a hot-city group first, an index bar for jumping
 * by section and a floating letter overlay. A picked city is handed to the screen a subclass
 * names. loadCityList writes into letterIndex, so initListeners creates that map before calling
 * it. The overlay and the adapter are set up only after the list is built, and listeners for the
 * index bar and the list are attached in initData.
 */
package com.caldario.sspoken.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.http.LoadingRequest;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.adapter.CityAdapter;
import com.caldario.sspoken.application.LSBApplication;
import com.caldario.sspoken.bean.City;
import com.caldario.sspoken.datetime.AddressStore;
import com.caldario.sspoken.widget.CWAddressListView;
import com.caldario.sspoken.widget.CWBarListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CitySelectActivity extends CWBaseActivity
{
    @Override
    public void beforeCreate()
    {
        super.beforeCreate();
        setTitleText(getString(StringResources.city_title));
        setSkipTitleBar(false);
    }

    CWAddressListView cityList;
    private RelativeLayout layout;
    List<City> cities = new ArrayList<City>();
    TextView overlayText;
    HideCityOverlayTask hideOverlayTask;
    Handler handler;
    private String TAG = "CitySelectActivity";

    private boolean finishOnPick = true;
    private LoadingRequest request = null;
    private CWBarListView letterBar;
    HashMap<String, Integer> letterIndex; // 存放存在的汉语拼音首字母和与之对应的列表位置

    @Override
    protected int getLayoutResId()
    {
        return LayoutResources.city_list;
    }

    @Override
    protected void initViews()
    {
        layout = (RelativeLayout) findViewById(IdResources.city_layout);
        cityList = (CWAddressListView) findViewById(IdResources.city_list);
        cityList.setHeaderVisible(true);
        cityList.setHeaderLayout(this, LayoutResources.title, IdResources.contactitem_catalog);

        letterBar = (CWBarListView) findViewById(IdResources.cityLetterListView);
        handler = new Handler();
    }

    @Override
    protected void initData()
    {
        letterBar.setIndexListener(new CityIndexListener(this));
        cityList.setOnItemClickListener(new CitySelectItemClickListener(this));
    }

    @Override
    protected void initListeners()
    {
        letterIndex = new HashMap<String, Integer>();
        cities = loadCityList();
        hideOverlayTask = new HideCityOverlayTask(this);
        initOverlay();
        showCities(cities);
    }

    @Override
    protected void initFinish()
    {

    }

    private List<City> loadCityList()
    {
        cities = AddressStore.loadCities(LSBApplication.addressFile + "");
        // The listed zone codes pick the hot group. Each hot city is relabeled with section key #,
        // so the group forms its own section ahead of the rest.
        List<City> hotList = AddressStore.loadCitiesByZone(
                LSBApplication.addressFile + "",
                "(11,31,4430,4401,5101,3201,4201,4403,6601)");
        for (int i = 0; i < hotList.size(); i++)
        {
            hotList.get(i).setStrSort("#");
        }
        System.out.println("hotList =" + hotList);
        // Hot cities are inserted at the front, so a hot city may also appear again in its own
        // letter section further down.
        cities.addAll(0, hotList);
        for (int i = 0; i < cities.size(); i++)
        {
            String w = cities.get(i).getStrSort();
            // Position 0 compares against a single space, so the first city always starts a
            // section unless its key is a space.
            String lastName = (i - 1 >= 0) ? cities.get(i - 1).getStrSort()
                    : " ";
            if (!lastName.equals(w))
            {
                String word = cities.get(i).getStrSort();
                // Example: keys #, #, A, A, B give # at 0, A at 2 and B at 4. A key that reappears
                // after a different one is overwritten with the later position.
                letterIndex.put(word, i);
            }
        }
        return cities;
    }

    abstract public Intent getTargetIntent();

    void returnCity(City city)
    {
        Intent data = getTargetIntent();
        data.putExtra("CITY_INFO", city);
        data.putExtra("type", "1");
        // Sends the city with type "1" and back code Activity.RESULT_OK (-1), which CWBaseActivity
        // reads as keep the back button. ApplyJoinActivity shows apply_content for type "1".
        startWithBack(data, Activity.RESULT_OK);
        finishOnPick = true;
    }

    private CityAdapter adapter;

    private void showCities(List<City> cities)
    {
        // A null list leaves the city list without an adapter.
        if (cities != null)
        {
            adapter = new CityAdapter(this, cities);
            cityList.setAdapter(adapter);
        }
    }

    private void initOverlay()
    {
        overlayText = (TextView) LayoutInflater.from(this).inflate(
                LayoutResources.list_position, null);
        overlayText.setVisibility(View.INVISIBLE);
        // Not touchable and not focusable, so touches pass through to the list underneath while
        // the overlay is on screen.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, param);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The overlay was added to the window manager, not to this screen, so it leaves here.
        if (overlayText != null)
        {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayText);
        }
    }

}
