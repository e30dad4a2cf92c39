/*
 * Shows a student's achievements as swipeable pages with a circle indicator. The pages are filled
 * only from the local database. onCreate runs the local achievement query, then fetches from the
 * server for one of two ids: the student passed by an admin screen (TYPE "ADMIN_STUDENT_DETAILS"
 * plus DATA), or the profile id kept in preferences. A successful response replaces the stored
 * list and re-runs the query 400 ms later. Every query result returns through onDataLoaded, which
 * refills the list given to the adapter. Failures and missing bodies show the no-data text instead
 * of the pager.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.FragmentAchievementAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.Achievement;
import com.belbevo.demotransport.services.AchievementService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomCircleIndicator;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AchievementActivity extends BaseActivity implements DatabaseOperations.LocalDatabase{

    @BindView(R.id.vp_container)
    ViewPager vp_container;
    @BindView(R.id.tv_poweredby)
    TextView tv_poweredby;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.ci_circleIndicator)
    CustomCircleIndicator ci_circleIndicator;

    /**
     * Created once in setupViewPager and handed to the adapter. onDataLoaded changes it in place
     * rather than replacing it.
     */
    private List<Achievement.AchievementData> achievements;
    private FragmentAchievementAdapter adapter;
    /**
     * Defaults to the empty string so the equalsIgnoreCase checks work when no TYPE extra was
     * sent.
     */
    private String type = "";
    private AdminStudentDetailsData studentDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achivement);
        ButterKnife.bind(this);
        setupToolbar();
        // Extras must be read before setupViewPager, which picks the page name from type and
        // studentDetails. setupViewPager must also come before any query, so onDataLoaded finds
        // achievements and adapter already set.
        readIntentExtras();
        setupViewPager();
        setupViews();
        loadData();
    }

    private void loadData() {
        if(type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")){
            // Without student details, the id sent to the server is the empty string.
            fetchAchievements(String.valueOf(studentDetails != null ? studentDetails.getStudentProfileId() : ""));
        }
        else{
            setupViews();
            fetchForProfile();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent.hasExtra("TYPE")){
            type = intent.getStringExtra("TYPE");
        }
        if(intent.hasExtra("DATA")){
            studentDetails = intent.getParcelableExtra("DATA");
        }
    }

    private void fetchForProfile() {
        // If getPreference returns null, String.valueOf yields the text "null", and that text is
        // sent as the id.
        String id = String.valueOf(PreferenceService.getInstance().getPreference("StudentProfileId"));
        fetchAchievements(id);
    }

    private void fetchAchievements(String id) {
        // A request is made only on a fast connection. Otherwise a toast and the no-data view are
        // shown and nothing is fetched.
        if(isConnectionFast()){
            showProgressWithMessage(this, "Getting data");
            Call<Achievement> call = AchievementService.createAchievementApi().fetchAchievement(id);
            call.enqueue(new Callback<Achievement>() {
                @Override
                public void onResponse(@NonNull Call<Achievement> call, @NonNull Response<Achievement> response) {
                    hideProgress();
                    // The pages are not filled from this response directly. storeAchievements
                    // saves it, and the later database query fills them.
                    storeAchievements(response);
                }

                @Override
                public void onFailure(@NonNull Call<Achievement> call, @NonNull Throwable t) {
                    hideProgress();
                    tv_noData.setVisibility(View.VISIBLE);
                    vp_container.setVisibility(View.GONE);
                    handleError(t, AchievementActivity.this);
                }
            });
        }else{
            showToast(getResources().getString(R.string.noInternet));
            tv_noData.setVisibility(View.VISIBLE);
            vp_container.setVisibility(View.GONE);
        }
    }

    private void storeAchievements(Response<Achievement> response) {
        if(response != null){
            Achievement server_response = response.body();
            if(server_response != null){
                List<Achievement.AchievementData> achievements = server_response.getAchievements();
                // The server list replaces the stored rows under the "DELETE_ALL" mode.
                DatabaseOperations.saveList(achievements,"DELETE_ALL");
                // Posted to a Handler on the thread that delivers the callback, this query runs
                // 400 ms later. Its result arrives through onDataLoaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.runQuery(AchievementActivity.this, R.string.getAchivement, "");
                    }
                },400);
            }
            else {
                tv_noData.setVisibility(View.VISIBLE);
                vp_container.setVisibility(View.GONE);
            }
        }
        else {
            tv_noData.setVisibility(View.VISIBLE);
            vp_container.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        // Runs the local query so stored achievements can show before the network answers.
        DatabaseOperations.runQuery(this, R.string.getAchivement, "");
        AppUtil.setRegularFontFromAssets(tv_poweredby,this);
        AppUtil.setBoldFont(tv_noData,this);
    }

    private void setupViewPager() {
        achievements = new ArrayList<>();
        // The admin's student-details path names the student it opened; otherwise the pages name the user.
        String studentName = type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS") && studentDetails != null ? studentDetails.getStudentName() : null;
        adapter = new FragmentAchievementAdapter(getSupportFragmentManager(),achievements,studentName);
        vp_container.setAdapter(adapter);
        vp_container.setPageTransformer(true, new ZoomOutSlideTransformer());
        ci_circleIndicator.setViewPager(vp_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDataLoaded(List<?> data) {
        LogUtils.log(StudentFeeActivity.class.getSimpleName(), "))))Achievement List: " + data.size());
        // Accepts only a non-empty list whose first element is exactly AchievementData. An empty
        // result leaves the current pages and visibility unchanged.
        if (data.size() > 0 && data.get(0).getClass() == Achievement.AchievementData.class) {
            tv_noData.setVisibility(View.GONE);
            vp_container.setVisibility(View.VISIBLE);
            achievements.clear();
            // The cast is to ArrayList itself, so a result held in any other List type would throw
            // ClassCastException.
            achievements.addAll((ArrayList<Achievement.AchievementData>)data);
            adapter.notifyDataSetChanged();
        }
    }
}
