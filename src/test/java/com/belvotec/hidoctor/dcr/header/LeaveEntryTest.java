package com.belvotec.hidoctor.dcr.header;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.header.leave.LeaveActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A leave DCR entered from the calendar: leave type and reason are required, then it is stored as applied. */
@RunWith(RobolectricTestRunner.class)
public class LeaveEntryTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void leaveNeedsTypeAndReasonAndIsStoredApplied() throws Exception {
        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class,
                pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_c)).setup().get();

        // The downloaded leave types follow the placeholder.
        Spinner types = leave.findViewById(R.id.Spinner);
        assertTrue(types.getCount() > 1);
        LoginFlow.click(leave, R.id.submit_button);
        LoginFlow.awaitDialog(leave.getString(R.string.please_select_leave_type));
        LoginFlow.clickDialogButton("OK");

        int casual = -1;
        for (int i = 0; i < types.getCount(); i++) {
            if ("LTY001".equals(((LeaveTypeModel) types.getItemAtPosition(i)).getLeave_Type_Code())) casual = i;
        }
        assertTrue("Casual Leave not offered", casual > 0);
        types.setSelection(casual);
        shadowOf(Looper.getMainLooper()).idle();
        LoginFlow.click(leave, R.id.submit_button);
        LoginFlow.awaitDialog(leave.getString(R.string.please_enter_reason));
        LoginFlow.clickDialogButton("OK");

        ((EditText) leave.findViewById(R.id.edit_reason)).setText("  Family function ");
        LoginFlow.click(leave, R.id.submit_button);
        LoginFlow.awaitDialog("Your leave is saved. Do you want to upload it now?");

        DCRHeaderRepository repository = new DCRHeaderRepository(leave);
        int id = repository.GetDCRIdBasedonDateandFlag(day.toString(), 3);
        assertTrue("no leave stored for " + day, id > 0);
        assertEquals(id, PreferenceUtils.getDCRId(leave));
        List<DCRHeader> found = new ArrayList<>();
        repository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                found.addAll(dcrHeaders);
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });
        repository.GetDCRHeaderDetailsBasedOnDCRId(id);
        assertEquals(1, found.get(0).getDCR_Status());
        assertEquals(3, found.get(0).getFlag());
        assertEquals("LTY001", found.get(0).getLeave_Type_Code());
        assertEquals("Family function", found.get(0).get_Reason());
    }
}
