/*
 * Feeds a ViewPager one AchievementDetailsFragment per achievement, with the page count taken from
 * the list size; the list and the student name are fixed at construction.
 */
package com.belbevo.demotransport.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belbevo.demotransport.domains.tables.Achievement;
import com.belbevo.demotransport.fragments.AchievementDetailsFragment;

import java.util.List;

public class FragmentAchievementAdapter extends FragmentStatePagerAdapter {
    private List<Achievement.AchievementData> achievements;
    private String studentName;

    public FragmentAchievementAdapter(FragmentManager fm, List<Achievement.AchievementData> achievements, String studentName) {
        super(fm);
        this.achievements = achievements;
        this.studentName = studentName;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page receives its achievement, its index and the shared student name.
        return AchievementDetailsFragment.newInstance(achievements.get(position), position, studentName);
    }

    @Override
    public int getCount() {
        return achievements.size();
    }
}
