/*
 * Each tab's fragment receives its birthday list through arguments and hands it to a list adapter
 * in onCreateView. Going through the Bundle lets the list come back when the system recreates the
 * fragment.
 */
package com.belbevo.demotransport.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.CustomBirthdayDetailsAdapter;
import com.belbevo.demotransport.domains.Birthday;

import java.util.ArrayList;

/**
 * One birthday tab: the people whose birthday falls on that tab's date.
 */
public class BirthdayDetailsFragment extends BaseFragment {

    public static BirthdayDetailsFragment newInstance(ArrayList<Birthday> birthdays) {
        BirthdayDetailsFragment fragment = new BirthdayDetailsFragment();
        Bundle args = new Bundle();
        // Needs Birthday to be Parcelable; the key must match the one read in onCreateView.
        args.putParcelableArrayList("BIRTHDAYS", birthdays);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birthday_details, container, false);
        // The explicit type argument lets the generic getter return ArrayList<Birthday> without a
        // cast.
        ArrayList<Birthday> birthdays = getArguments() != null ? getArguments().<Birthday>getParcelableArrayList("BIRTHDAYS") : null;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Missing arguments or a missing list give an empty adapter instead of a null list.
        recyclerView.setAdapter(new CustomBirthdayDetailsAdapter(getActivity(), birthdays != null ? birthdays : new ArrayList<Birthday>()));
        return view;
    }
}
