package com.belvotec.hidoctor.dcr.stockiestVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A stockist visit of a field DCR: the downloaded stockists, the visit's amounts, stored with the DCR. */
@RunWith(RobolectricTestRunner.class)
public class StockistVisitTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void pickedStockistVisitIsStoredWithTheDcr() throws Exception {
        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        com.belvotec.hidoctor.dcr.home.FieldRCPA field = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.home.FieldRCPA.class,
                pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a)).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        com.belvotec.hidoctor.login.LoginFlow.click(field, R.id.stockiest_add);
        StockiestListActivity list = Robolectric.buildActivity(StockiestListActivity.class,
                com.belvotec.hidoctor.visits.VisitSteps.next(field, StockiestListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue("no stockists listed", idleUntil(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0, 5000));
        // The stockist of the rep's region, downloaded with his masters, is offered (not another region's).
        assertEquals(1, rows.getAdapter().getItemCount());
        LoginFlow.tap(com.belvotec.hidoctor.modules.ModuleFlow.row(rows, 0));
        Intent visitIntent = shadowOf(list).getNextStartedActivity();
        assertNotNull("choosing a stockist opened nothing", visitIntent);
        assertEquals(StockiestVisitsActivity.class.getName(), visitIntent.getComponent().getClassName());
        String code = visitIntent.getStringExtra("STOCKIEST_CODE");
        assertEquals("STK00000201", code);

        StockiestVisitsActivity visit = Robolectric.buildActivity(StockiestVisitsActivity.class, visitIntent).setup().get();
        // An amount with three decimals is refused.
        ((EditText) visit.findViewById(R.id.pob_amount)).setText("150.555");
        LoginFlow.click(visit, R.id.submit_button);
        LoginFlow.awaitDialog("Entered POB Amount is Invalid");
        LoginFlow.clickDialogButton("OK");

        ((EditText) visit.findViewById(R.id.pob_amount)).setText("1500.50");
        ((EditText) visit.findViewById(R.id.collection_amount)).setText("800");
        ((EditText) visit.findViewById(R.id.remarks)).setText("Stock checked");
        LoginFlow.click(visit, R.id.submit_button);
        Intent back = shadowOf(visit).getNextStartedActivity();
        assertNotNull("saving opened nothing; dialogs: " + LoginFlow.dialogTexts(), back);
        assertEquals(FieldRCPA.class.getName(), back.getComponent().getClassName());

        List<DCRStockiest> stored = new ArrayList<>();
        DCRStockiestVisitRepository repository = new DCRStockiestVisitRepository(visit);
        repository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> dcrStockiestList) {
                stored.addAll(dcrStockiestList);
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        repository.GetDCRStockiestBasedOnDCRId(dcrId);
        assertEquals(1, stored.size());
        assertEquals(code, stored.get(0).getStockiest_Code());
        assertEquals("1500.50", stored.get(0).getPOB_Amount());
        assertEquals("800", stored.get(0).getCollection_Amount());
    }
}
