/*
 * Checks BadgeCounterAsync's count of new circulars against the id lists it keeps in
 * PreferenceService, and the saved badge count.
 */
package com.belbevo.demotransport.utils;

import static org.junit.Assert.assertEquals;

import com.belbevo.demotransport.domains.tables.CircularModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The circulars badge counts only circulars the user has not seen before. */
@RunWith(RobolectricTestRunner.class)
public class BadgeCounterAsyncTest {

    private static List<CircularModel.Circular> circulars(int... ids) {
        List<CircularModel.Circular> list = new ArrayList<>();
        for (int id : ids) {
            CircularModel.Circular circular = new CircularModel.Circular();
            circular.setId(id);
            list.add(circular);
        }
        return list;
    }

    @Test
    public void countsUnseenCirculars() {
        PreferenceService preferences = PreferenceService.getInstance();
        BadgeCounterAsync counter = new BadgeCounterAsync(RuntimeEnvironment.getApplication(), 0, null);

        // the first list seen is all new and becomes the main backup
        assertEquals(Integer.valueOf(2), counter.countBadges(circulars(1, 2)));
        // With no previous backup both circulars count as new, and the main backup is stored as a
        // JSON array of id strings.
        assertEquals("[\"1\",\"2\"]", preferences.getString("mainCircularsBackupForBadge"));

        // circulars in the previous backup were seen; new ones join the main backup
        preferences.putString("previousCircularsBackupForBadge", "[\"1\",\"2\"]");
        // Ids 1 and 2 are in the previous backup, so only 3 is counted, and the main backup grows
        // to all three.
        int unseen = counter.countBadges(circulars(1, 2, 3));
        assertEquals(1, unseen);
        assertEquals("[\"1\",\"2\",\"3\"]", preferences.getString("mainCircularsBackupForBadge"));

        counter.saveBadgeCount(unseen);
        // The count is kept as an int under badgesCount_Circular.
        assertEquals(1, preferences.getInt("badgesCount_Circular"));
    }
}
