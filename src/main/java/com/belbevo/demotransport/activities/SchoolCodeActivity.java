/*
 * Reads a school code from the user, stores it in preferences, and looks it up with the global
 * API's fetchSchoolInfo call. The number of domains in the response picks the next step. A null
 * body or zero domains shows an invalid-code toast. Exactly one domain is written to preferences,
 * to the local database and to ServerData, and then fetchSchoolImages is called. Several domains
 * are saved as one JSON list, and the user is sent on to SelectDomainActivity. The database and
 * listener callbacks are implemented with empty bodies.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.MultipleDomain;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.domains.tables.VodafoneSchoolsItem;
import com.belbevo.demotransport.services.GlobalService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SchoolCodeActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.CommonListener {

    @BindView(R.id.etSchoolCode)
    EditText etSchoolCode;
    @BindView(R.id.text_thanku)
    TextView text_thanku;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    /**
     * Holds the body of the most recent lookup response; onResponse sets it and may set it to
     * null.
     */
    private MultipleDomain multipleDomain;
    /**
     * Holds the trimmed input; "  AB12 " becomes "AB12" before it is stored or sent.
     */
    private String schoolCode = "";
    private List<VodafoneSchoolsItem> vodafoneSchoolItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_code);
        ButterKnife.bind(this);
        AppUtil.styleValueView(text_thanku, this);
        AppUtil.styleValueView(etSchoolCode, this);
        AppUtil.styleLabelView(btnProceed, this);
        vodafoneSchoolItems = new ArrayList<>();
    }

    @OnClick(R.id.btnProceed)
    public void proceed() {
        schoolCode = etSchoolCode.getText().toString().trim();
        // The entered code is saved before the empty check, so an empty string is also stored
        // under this key.
        PreferenceService.getInstance().putString("EnteredSchoolCode", schoolCode);

        if (!TextUtils.isEmpty(schoolCode)) {
            showProgress(this);
            schoolCode = etSchoolCode.getText().toString().trim();
            Call<MultipleDomain> call = GlobalService.createGlobalApi().fetchSchoolInfo(schoolCode, null, "1");
            call.enqueue(new retrofit2.Callback<MultipleDomain>() {
                @Override
                public void onResponse(Call<MultipleDomain> call, Response<MultipleDomain> response) {
                    hideProgress();
                    multipleDomain = response.body();


                    // In Retrofit, response.body() is null for a non-success HTTP response, so a
                    // server error lands here and shows the same invalid-code toast as an unknown
                    // code.
                    if (multipleDomain == null || multipleDomain.getDomainCount() == 0)
                        showToast(getString(R.string.invalid_code));
                    else if (multipleDomain.getDomainCount() == 1) {
                        // The whole response is kept as JSON under the same key that the
                        // multi-domain branch uses.
                        String allDomains = new Gson().toJson(multipleDomain);
                        PreferenceService.getInstance().putString("CompleteDomainList", allDomains);
                        Domain domain = multipleDomain.getDomainList().get(0);
                        // The single domain is saved locally with the "DELETE_ALL" option before
                        // its details go to preferences.
                        DatabaseOperations.saveObject(domain, "DELETE_ALL");

                        PreferenceService.getInstance().putString("SelectedDomain", new Gson().toJson(domain));
                        String indianRecommendedTemplate = domain.getSchoolDetail().getFeeTemplate();
                        // A blank fee template is normalized to null, so the preference stores
                        // null rather than an empty string.
                        if (indianRecommendedTemplate == null || TextUtils.isEmpty(indianRecommendedTemplate))
                            indianRecommendedTemplate = null;
                        PreferenceService.getInstance().putString("FeeTemplateForPayment", indianRecommendedTemplate);
                        ServerData.getInstance().setDomainInfo(domain.getDomain());
                        // With one domain the code becomes the active school code and the
                        // temporary key is cleared.
                        PreferenceService.getInstance().putString("SchoolCodeOrGroupId", schoolCode);
                        PreferenceService.getInstance().putString("TemporarySchoolCodeOrGroupId", null);
                        PreferenceService.getInstance().putString("SchoolName", domain.getSchoolDetail().getSchoolName());


                        fetchSchoolImages(true, true, false);

                    } else {
                        // When several domains come back, no school is chosen yet, so both code
                        // keys are cleared and only the list is kept for SelectDomainActivity.
                        PreferenceService.getInstance().putString("SchoolCodeOrGroupId", null);
                        PreferenceService.getInstance().putString("TemporarySchoolCodeOrGroupId", null);
                        PreferenceService.getInstance().putString("CompleteDomainList", new Gson().toJson(multipleDomain));
                        startActivity(new Intent(getBaseContext(), SelectDomainActivity.class));
                        // Finishing this screen means Back from the domain picker does not return
                        // to code entry.
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<MultipleDomain> call, Throwable t) {
                    // A network failure only hides the progress indicator; no message is shown.
                    hideProgress();
                }
            });
        } else {
            // Reached when the trimmed input is empty, for example when only spaces were typed.
            showToast("Please Enter School Code");
        }
    }


    /**
     * These three callbacks exist to satisfy the implemented interfaces and do nothing.
     */
    @Override
    public void onResult(Object tableObject, Object tableObject2) {

    }

    @Override
    public void onResult(Object data) {

    }

    @Override
    public void onDataLoaded(List<?> data) {

    }

}
