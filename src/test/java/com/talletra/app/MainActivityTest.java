/*
 * Checks that the launcher list has twelve rows and that tapping a row starts
 * ConstellationActivity with that row's name, date range, English name and icon resource as
 * extras. Row 0 and row 8 are sampled, and each is compared with literal expected values.
 */
package com.talletra.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tapOnASignStartsItsReading() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.list_constellation);
        // The count comes from the adapter, so it equals the length of the constellation_names
        // resource.
        assertEquals(12, list.getCount());
        assertTapStarts(main, list, 0, "白羊座", "3.21-4.19", "aries", R.mipmap.xz_1);
        assertTapStarts(main, list, 8, "射手座", "11.23-12.21", "sagittarius", R.mipmap.xz_9);
    }

    private static void assertTapStarts(MainActivity main, ListView list, int row, String name, String date,
                                        String enName, int iconRes) {
        // Each click is checked before the next one, because getNextStartedActivity pops only the
        // intent recorded most recently.
        list.performItemClick(null, row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConstellationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
        assertEquals(date, intent.getStringExtra("date"));
        assertEquals(enName, intent.getStringExtra("enName"));
        // A missing extra would give the default 0, which never equals a real resource id, so the
        // assertion fails.
        assertEquals(iconRes, intent.getIntExtra("iconRes", 0));
    }
}
