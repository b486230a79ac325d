package com.selsavex.ipcamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.adapter.ICImageAdapter;
import com.selsavex.ipcamera.view.IcPhotoViewPager;

import java.io.Serializable;
import java.util.List;

public class IcPhotoViewActivity extends ICBaseActivity {

    public IcPhotoViewPager viewPager;
    public ConstraintLayout zhiboLayout, emptyLayout;
    public int currentPosition;
    public ICImageAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_photo_view);
        initViews();
        initData();
    }

    public final void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        // Without a "list" extra the pager is left with no adapter and neither layout changes.
        Serializable list = intent.getSerializableExtra("list");
        if (list == null) {
            return;
        }
        // The list extra must be a List; anything else fails the cast here.
        List fileInfosBeans = (List) intent.getSerializableExtra("list");
        int size = fileInfosBeans.size();
        // An empty list shows the empty layout and stops before an adapter is set, so the pager
        // stays blank.
        if (size == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            zhiboLayout.setBackgroundColor(getResources().getColor(R.color.backgroud));
            return;
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        imageAdapter = new ICImageAdapter(fileInfosBeans, this);
        viewPager.setAdapter(imageAdapter);
        // Jumps straight to the requested page without a scroll animation; currentPosition is not
        // checked against size.
        viewPager.setCurrentItem(currentPosition,false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentPosition in step with the page the user swipes to.
                currentPosition = position;
            }
        });
    }

    public final void initViews() {
        viewPager = findViewById(R.id.view_pager_photo);
        View viewById = findViewById(R.id.iv_back);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is bracketed by MethodInfo enter and end calls around finish().
                MethodInfo.onClickEventEnter(v, IcPhotoViewActivity.class);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
        // These lookups come after the click listener, and initData uses them, so initViews must
        // run before initData.
        zhiboLayout = findViewById(R.id.cl_zhibo);
        emptyLayout = findViewById(R.id.cl_empty);
    }
}
