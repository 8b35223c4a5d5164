package com.belvotec.hidoctor.tourplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.HomeFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * A day tapped on the TP calendar shows its events: the rep's open tasks due that day, from the
 * server; a day with none lists none.
 */
@RunWith(RobolectricTestRunner.class)
public class TPDayEventsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void tappedDayShowsTheTasksDueThatDay() throws Exception {
        HomeFlow.repDashboard();
        // module.json: "Cover Dr. Desai", assigned to rep1, due on 2026-12-20
        TourFlow.calendarOn(LocalDate.parse("2026-12-20"));
        Dialog first = ShadowDialog.getLatestDialog();
        RecyclerView followUps = first.findViewById(R.id.followup_details_recyclerview);
        assertTrue(HomeFlow.idleUntil(() -> String.valueOf(HomeFlow.rowTexts(followUps)).contains("Cover Dr. Desai"), 10000));
        for (Dialog shown : ShadowDialog.getShownDialogs()) shown.dismiss();

        TourFlow.calendarOn(LocalDate.parse("2026-12-21"));
        // The next day's dialog opens after the tap is handled; until then the latest is the first.
        assertTrue(HomeFlow.idleUntil(() -> ShadowDialog.getLatestDialog() != first, 10000));
        RecyclerView none = ShadowDialog.getLatestDialog().findViewById(R.id.followup_details_recyclerview);
        HomeFlow.idleUntil(() -> false, 1000);
        assertEquals(0, HomeFlow.rowTexts(none).size());
    }
}
