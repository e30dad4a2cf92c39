/*
 * Checks PreferenceService reads: the defaults for keys never written, and conversion between
 * numbers, text and booleans.
 */
package com.belbevo.demotransport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ids are written as numbers at login and read back both as numbers and as text. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceServiceTest {

    @Test
    public void missingKeysReadAsNothing() {
        PreferenceService preferences = PreferenceService.getInstance();
        // Unset keys give null, 0 and false rather than an exception.
        assertNull(preferences.getString("SchoolCodeOrGroupId"));
        assertEquals(0, preferences.getInt("EmployeeId"));
        assertFalse(preferences.getBoolean("IsLoggedIn"));
    }

    @Test
    public void valuesReadBackInEitherType() {
        PreferenceService preferences = PreferenceService.getInstance();
        preferences.put("StudentProfileId", 42);
        // An int written with put reads back as the text 42 through getValue.
        assertEquals("42", preferences.getValue("StudentProfileId"));
        assertEquals(42, preferences.getInt("StudentProfileId"));
        preferences.putString("EmployeeId", "17");
        // Text holding only digits is parsed by getInt.
        assertEquals(17, preferences.getInt("EmployeeId"));
        preferences.put("un_check_absentee_checkbox", true);
        assertTrue(preferences.getBoolean("un_check_absentee_checkbox"));
        preferences.putString("Name", "x");
        // Text that is not a number reads as 0 rather than throwing.
        assertEquals(0, preferences.getInt("Name"));
        preferences.putString("Name", null);
        assertNull(preferences.getString("Name"));
    }
}
