/*
 * Shows image gallery groups in a two-column grid, reading them from the local database first and
 * then refreshing them from the server by user type. onResume runs the local query while the
 * static reloadRequired flag is set, and the result arrives in onDataLoaded. If the flag is still
 * set, onDataLoaded goes on to the network. A server response with a body clears the flag, saves
 * the list and, 500 ms later, runs the local query again. That second onDataLoaded finds the flag
 * cleared and only hides the indicators, which ends the cycle. A swipe sets the flag again and
 * starts the same round from the local query.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.ImageGalleryAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;
import com.belbevo.demotransport.services.ImageGalleryService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ImageListener so the adapter can report group taps, and LocalDatabase so query
 * results come back through onDataLoaded.
 */
public class ImageGalleryActivity extends BaseActivity
        implements ImageGalleryAdapter.ImageListener,
        DatabaseOperations.LocalDatabase
{
    //views
    @BindView(R.id.rv_gallery)
    RecyclerView rv_gallery;
    @BindView(R.id.upload_img)
    TextView uploadImage;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private ImageGalleryAdapter galleryAdapter;
    String userType;
    /**
     * Static, so every instance of this screen shares one value. It is set true in onCreate and on
     * each swipe, and set false only when a server response with a body is handled. onDataLoaded
     * reads it to decide whether to go on to the network.
     */
    public static boolean reloadRequired = false;
    /**
     * This same list instance is handed to the adapter, so onDataLoaded must clear and refill it
     * in place rather than replace it.
     */
    private ArrayList<ImageGalleryGroup.ImageGalleryGroupData> galleryGroups;


    /**
     * Sends the map built by loadGalleryByUserType, which holds studentprofileid, to
     * getImageGalleryByQuery. Both callbacks clear the progress dialog and the pull-to-refresh
     * spinner before doing anything else.
     */
    private void fetchGalleryForStudent(Map<String, Object> subjectQuery) {
        showProgress(this);
        Call<ImageGalleryGroup> imageGalleryCall = ImageGalleryService.getImageGalleryApi().getImageGalleryByQuery(subjectQuery);
        imageGalleryCall.enqueue(new retrofit2.Callback<ImageGalleryGroup>()
        {
            @Override
            public void onFailure(
                    @NonNull Call<ImageGalleryGroup> call,
                    @NonNull Throwable t)
            {
                hideProgress();
                hideRefreshIndicator();
                handleError(t, ImageGalleryActivity.this);
            }
            @Override
            public void onResponse(
                    Call<ImageGalleryGroup> call,
                    Response<ImageGalleryGroup> response)
            {
                // Like the failure path, this path hides the progress indicator itself.
                hideProgress();
                hideRefreshIndicator();
                handleGalleryResponse(response);
            }
        });
    }

    /**
     * A null body, which Retrofit gives for a non-2xx status, skips everything, so reloadRequired
     * keeps its value.
     */
    private void handleGalleryResponse(Response<ImageGalleryGroup> response) {
        ImageGalleryGroup imageGalleryGroup = response.body();
        if(imageGalleryGroup != null)
        {
            List<ImageGalleryGroup.ImageGalleryGroupData> groupDataList = imageGalleryGroup.getData();
            // The flag is cleared before the delayed query runs, so the onDataLoaded that follows
            // shows the rows and stops instead of fetching again.
            reloadRequired = false;
            if(groupDataList != null && groupDataList.size() > 0)
            {
                DatabaseOperations.saveList(groupDataList, "");
                // The Handler takes the looper of the thread running onResponse, and the local
                // reload runs half a second after the save call.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        DatabaseOperations.runQuery(ImageGalleryActivity.this, R.string.getUploadImagesData, null);
                    }
                }, 500);
            }else
            {
                // When the server returns an empty or null list, nothing is saved and no query runs, so
                // the earlier local list stays on screen.
                showToast(getString(R.string.no_data_available));
            }
        }
    }

    /**
     * Puts employeeid from preferences into the map itself. When called from
     * loadGalleryByUserType, that key already holds the same value, so the put just replaces it.
     * The map then goes to getImageGalleryFiltered. The failure path reports the error first and
     * hides the indicators after.
     */
    private void fetchGalleryForTeacher(Map<String, Object> subjectQuery) {
        showProgress(this);
        subjectQuery.put("employeeid", PreferenceService.getInstance().getInt("EmployeeId"));
        Call<ImageGalleryGroup> imageGalleryGroupCall = ImageGalleryService.getImageGalleryApi().getImageGalleryFiltered(subjectQuery);
        imageGalleryGroupCall.enqueue(new retrofit2.Callback<ImageGalleryGroup>()
        {
            @Override
            public void onFailure(
                    @NonNull Call<ImageGalleryGroup> call,
                    @NonNull Throwable t)
            {
                handleError(t, ImageGalleryActivity.this);
                hideProgress();
                hideRefreshIndicator();
            }
            @Override
            public void onResponse(
                    Call<ImageGalleryGroup> call,
                    Response<ImageGalleryGroup> response) {
                hideProgress();
                hideRefreshIndicator();
                handleGalleryResponse(response);
            }
        });
    }

    private void setupSwipeRefresh()
    {
        // The refresh spinner cycles between these two colors.
        swipe_refresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null),
                ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Setting the flag makes the onDataLoaded that follows this local query go on to
                // the server.
                reloadRequired = true;
                if (reloadRequired)
                {
                    DatabaseOperations.runQuery(ImageGalleryActivity.this, R.string.getUploadImagesData, null);
                }
            }
        });
    }

    private void setupGalleryList() {
        galleryGroups = new ArrayList<>();
        galleryAdapter = new ImageGalleryAdapter(this, galleryGroups);
        rv_gallery.setAdapter(galleryAdapter);
        // Two columns per row.
        rv_gallery.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * userType must be read before this runs, because calling equals on a null userType would
     * throw. The icon typeface makes the text render as a glyph.
     */
    private void setupUploadButton() {
        uploadImage.setTypeface(AppUtil.getSolidIconTypeface(this));
        applyHeaderSettings();
        // Only teacher and admin see the upload button; any other user type hides it completely.
        if(userType.equals("teacher") || userType.equals("admin"))
            uploadImage.setVisibility(View.VISIBLE);
        else
            uploadImage.setVisibility(View.GONE);
    }

    /**
     * Picks the endpoint by user type: student and parent share the profile-id query, teacher uses
     * the employee filter, and admin fetches unfiltered. Any other value matches no case, so no
     * request is sent. When offline, only the swipe spinner is stopped and reloadRequired stays
     * set, so a later resume or swipe will try again.
     */
    private void loadGalleryByUserType() {
        if (isConnected())
        {
            Map<String, Object> map = new HashMap<>();
            switch (userType) {
                case "student":
                case "parent":
                    map.put("studentprofileid", PreferenceService.getInstance().getInt("StudentProfileId"));
                    fetchGalleryForStudent(map);
                    break;
                case "teacher":
                    map.put("employeeid", PreferenceService.getInstance().getInt("EmployeeId"));
                    fetchGalleryForTeacher(map);
                    showProgress(this);
                    break;
                case "admin":
                    fetchAdminGallery();
                    showProgress(this);
                    break;
            }
        } else {
            hideRefreshIndicator();
            showToast(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Takes no query arguments. Unlike the other two fetches, onResponse hides the progress dialog
     * only after handling the response.
     */
    private void fetchAdminGallery() {
        showProgress(this);
        Call<ImageGalleryGroup> imageGalleryGroupCall = ImageGalleryService.getImageGalleryApi().getImageGallery();
        imageGalleryGroupCall.enqueue(new retrofit2.Callback<ImageGalleryGroup>()
        {
            @Override
            public void onFailure(
                    @NonNull Call<ImageGalleryGroup> call,
                    @NonNull Throwable t)
            {
                hideProgress();
                hideRefreshIndicator();
                handleError(t, ImageGalleryActivity.this);
            }
            @Override
            public void onResponse(
                    @NonNull Call<ImageGalleryGroup> call,
                    @NonNull Response<ImageGalleryGroup> response)
            {
                hideRefreshIndicator();
                handleGalleryResponse(response);
                hideProgress();
            }
        });
    }


    /*************************************************************************************************************************
                                                        Callbacks
     *************************************************************************************************************************/


    @Override
    public void onItemClick(Object object)
    {
        // The adapter must pass the group id as a String; any other type fails this cast. The id
        // reaches the sub-gallery screen under the "groupId" extra.
        String groupId = (String) object;
        Intent intent = new Intent(this, SubImageGalleryActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
    }

    @Override
    public void onDataLoaded(List<?> dataList) {
        if (dataList != null && dataList.size() > 0) {
            rv_gallery.setVisibility(View.VISIBLE);
            tv_noData.setVisibility(View.GONE);
            galleryGroups.clear();
            // Relies on getUploadImagesData returning ImageGalleryGroupData rows in an ArrayList.
            galleryGroups.addAll((ArrayList<ImageGalleryGroup.ImageGalleryGroupData>) dataList);
            galleryAdapter.notifyDataSetChanged();
            hideProgress();
        } else {
            rv_gallery.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
        }
        // Example on first open: the flag is true, so the server is called. The response clears
        // the flag and reruns the query, and this second pass takes the else branch, stopping both
        // indicators.
        if (reloadRequired) {
            loadGalleryByUserType();
        } else {
            hideProgress();
            hideRefreshIndicator();
        }
    }

    /*********************************************************************************************************************
     *  Refresh
     *********************************************************************************************************************
     */


    public void hideRefreshIndicator()
    {
        // Called from several paths, including some where no swipe happened, so it only acts while
        // the spinner is showing.
        if (swipe_refresh.isRefreshing())
        {
            swipe_refresh.setRefreshing(false);
        }
    }

    @OnClick(R.id.upload_img)
    public void callUploadImageGallery()
    {
        // Uploading requires a connection; offline it only shows a toast.
        if (isConnected())
        {
            Intent intent = new Intent(getApplicationContext(), UploadImageGalleryActivity.class);
            startActivity(intent);
        } else
        {
            showToast(getResources().getString(R.string.noInternet));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagegallery);
        ButterKnife.bind(this);
        //get userType
        userType = PreferenceService.getInstance().getString("UserType");
        // Makes the first onResume's local query continue on to a server fetch.
        reloadRequired = true;
        setupToolbar();
        setupUploadButton();
        setupGalleryList();
        setupSwipeRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Once a response has cleared the flag, coming back to this screen skips the query until a
        // swipe or a new onCreate sets it again.
        if (reloadRequired)
        {
            DatabaseOperations.runQuery(this, R.string.getUploadImagesData, null);
        }
    }
}
