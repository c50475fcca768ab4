/*
 * Shows a list of images as full pages in a horizontal RecyclerView, snapping to one image per
 * swipe and opening at the requested index.
 */
package com.minenix.book.module.message.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.minenix.book.R;
import com.minenix.book.module.message.view.adapter.PreviewImageAdapter;
import com.minenix.book.widget.gridview.ImageInfo;

import java.util.List;

/**
 * 大图预览：左右翻页，参数 imageInfo 为图片列表，currentIndex 为先显示的一张
 */
public class AssImgPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ass_img_preview);
        // Unchecked cast: the caller must put a serializable List of ImageInfo under the imageInfo
        // extra.
        List<ImageInfo> imageInfos = (List<ImageInfo>) getIntent().getSerializableExtra("imageInfo");
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each fling settle on exactly one image, giving pager-like paging
        // without a ViewPager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new PreviewImageAdapter(this, imageInfos));
        // currentIndex defaults to 0 when the extra is absent, so the first image shows.
        recyclerView.scrollToPosition(currentIndex);
    }
}
