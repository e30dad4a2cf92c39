/*
 * Shows the photos of one album in a two-column grid. onCreate runs a local database query with
 * the groupId extra. onDataLoaded copies the images of the returned album into the images list
 * that the adapter shares, then shows either the grid or the no-data text. The adapter calls
 * onImageClick with a position, which opens ViewImagesActivity over all photos of the album. It
 * calls onTagsClick with an array of names, which are listed in a dialog.
 */
package com.belbevo.demotransport.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.SubImageGalleryAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.ImageGalleryGridDomain;
import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one gallery album (extra "groupId"), read from the locally stored album; a tap
 * opens the photos full screen, and teachers and admins can see who is tagged in a photo.
 */
public class SubImageGalleryActivity extends BaseActivity
        implements SubImageGalleryAdapter.ImageListener, DatabaseOperations.LocalDatabase {

    private RecyclerView rv_gallery;
    private TextView tv_noData;
    /**
     * The adapter reads this same list, so it is cleared and refilled in place and the adapter is
     * notified afterwards. Positions passed to onImageClick index this list.
     */
    private final List<ImageGalleryGridDomain> images = new ArrayList<>();
    private SubImageGalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_image_gallery);
        ButterKnife.bind(this);
        setupToolbar();
        rv_gallery = findViewById(R.id.rv_gallery);
        tv_noData = findViewById(R.id.tv_noData);
        adapter = new SubImageGalleryAdapter(this, images);
        rv_gallery.setLayoutManager(new GridLayoutManager(this, 2));
        rv_gallery.setAdapter(adapter);
        DatabaseOperations.runQuery(this, R.string.getSubImagesData, getIntent().getStringExtra("groupId"));
    }

    @Override
    public void onDataLoaded(List<?> dataList) {
        images.clear();
        // Only a first entry of the album data type is used. Anything else, or an album with no
        // images, leaves the list empty and shows the no-data text.
        if (dataList != null && dataList.size() > 0 && dataList.get(0) instanceof ImageGalleryGroup.ImageGalleryGroupData) {
            List<ImageGalleryGridDomain> albumImages = ((ImageGalleryGroup.ImageGalleryGroupData) dataList.get(0)).getImages();
            if (albumImages != null) {
                images.addAll(albumImages);
            }
        }
        adapter.notifyDataSetChanged();
        tv_noData.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        rv_gallery.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onImageClick(Object pos) {
        ArrayList<ViewImagesActivity.ImageViewPagerModel> toShow = new ArrayList<>();
        // Every photo of the album is passed in, in list order, so the viewer can page through all
        // of them starting at the tapped one.
        for (ImageGalleryGridDomain image : images) {
            ViewImagesActivity.ImageViewPagerModel model = new ViewImagesActivity.ImageViewPagerModel();
            // A stored image path is turned into a full server address, and with no path the image
            // URL is used as given.
            model.setRemoteUrl(!TextUtils.isEmpty(image.getImagePath()) ? AppUtil.buildServerUrl(this, image.getImagePath()) : image.getImageUrl());
            // Every photo is passed as remote only, with an empty local path.
            model.setLocalPath("");
            model.setFileName(image.getText());
            toShow.add(model);
        }
        Intent intent = new Intent(this, ViewImagesActivity.class);
        intent.putParcelableArrayListExtra("IMAGES_TO_SHOW", toShow);
        // The click value is cast straight to Integer, so the adapter must pass a boxed position
        // into the list built above.
        intent.putExtra("SELECTED_POSITION", (Integer) pos);
        startActivity(intent);
    }

    @Override
    public void onTagsClick(Object names) {
        // The names arrive as Object and must be a String array. The list items have no click
        // action, and OK just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tagged_students)
                .setItems((String[]) names, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
