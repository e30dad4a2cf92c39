/*
 * Lets the user pick one school from a group list that was saved earlier as JSON under the
 * preference "CompleteDomainList". onCreate parses that list with Gson into domains and shows one
 * name per entry. The name is the school name when the entry has a school detail, and the domain
 * string otherwise. confirmDomainSelection takes a tapped position in that list and writes the
 * chosen domain to the local database and to preferences. It also records the school code it was
 * chosen under, then calls fetchSchoolImages. Positions line up because names is built from
 * domains in the same order.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.SelectDomainAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.MultipleDomain;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Branch choice: lists the schools of the group that the school lookup found (pref
 * CompleteDomainList); the one tapped is stored as SchoolCodeActivity stores a single match, then
 * the school images are fetched and the login screen opens.
 */
public class SelectDomainActivity extends BaseActivity {

    /**
     * Stays empty when the preference is missing or holds no domain list, which gives an empty
     * screen. Its order matches the names shown, so list positions index it directly.
     */
    private List<Domain> domains = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_domain);
        setTitle(R.string.select_branch_start);
        setupToolbar();
        String domainList = PreferenceService.getInstance().getString("CompleteDomainList");
        MultipleDomain multipleDomain = domainList == null ? null : new Gson().fromJson(domainList, MultipleDomain.class);
        if (multipleDomain != null && multipleDomain.getDomainList() != null)
            domains = multipleDomain.getDomainList();
        List<String> names = new ArrayList<>();
        for (Domain domain : domains)
            names.add(domain.getSchoolDetail() != null ? domain.getSchoolDetail().getSchoolName() : domain.getDomain());
        RecyclerView recyclerView = findViewById(R.id.rv_domains);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SelectDomainAdapter(names));
    }

    /** Stores the school at this position of the list as the chosen one and goes on to login. */
    public void confirmDomainSelection(int position) {
        // The position must lie within the list that onCreate filled; it indexes domains directly.
        Domain domain = domains.get(position);
        // The school code comes from the first non-empty source: the launching intent's extra,
        // then the code entered earlier, then ServerData's stored value.
        String code = getIntent().getStringExtra("CurrentSchoolCode");
        if (TextUtils.isEmpty(code)) code = PreferenceService.getInstance().getString("EnteredSchoolCode");
        if (TextUtils.isEmpty(code)) code = ServerData.getInstance().getSchoolCodeOrGroupId(this);
        PreferenceService preferences = PreferenceService.getInstance();
        preferences.putString("SelectedDomainPosition", String.valueOf(position));
        DatabaseOperations.saveObject(domain, "DELETE_ALL");
        preferences.putString("SelectedDomain", new Gson().toJson(domain));
        String feeTemplate = domain.getSchoolDetail() == null ? null : domain.getSchoolDetail().getFeeTemplate();
        // An empty fee template is stored as null, so an empty template and a missing one are
        // saved the same way.
        preferences.putString("FeeTemplateForPayment", TextUtils.isEmpty(feeTemplate) ? null : feeTemplate);
        ServerData.getInstance().setDomainInfo(domain.getDomain());
        preferences.putString("SchoolCodeOrGroupId", code);
        // The temporary code is cleared once the chosen code has been stored under
        // SchoolCodeOrGroupId.
        preferences.putString("TemporarySchoolCodeOrGroupId", null);
        // SchoolName is only overwritten when the domain has a school detail; otherwise the
        // earlier value stays.
        if (domain.getSchoolDetail() != null)
            preferences.putString("SchoolName", domain.getSchoolDetail().getSchoolName());
        // This runs last, after every part of the choice has been stored.
        fetchSchoolImages(true, true, false);
    }
}
