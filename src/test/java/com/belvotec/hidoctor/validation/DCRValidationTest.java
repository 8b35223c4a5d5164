package com.belvotec.hidoctor.validation;

import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The header checks DCRValidation makes before a DCR is submitted, each refusal with its message. */
@RunWith(RobolectricTestRunner.class)
public class DCRValidationTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Starts a field DCR for a date the way the calendar does and returns its header as stored. */
    private DCRHeader startFieldDcr(Activity activity, LocalDate day) {
        DCRHeaderRepository repository = new DCRHeaderRepository(activity);
        int[] id = {0};
        repository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {
            @Override
            public void getDCRIdSuccessCB(int dcrId) {
                id[0] = dcrId;
            }

            @Override
            public void getDCRIdFailureCB(String message) {
                throw new AssertionError(message);
            }
        });
        repository.GetDCRId(day.toString(), 1);
        assertTrue(id[0] > 0);
        PreferenceUtils.setDCRId(activity, id[0]);
        PreferenceUtils.setDCRFlag(activity, 1);
        PreferenceUtils.setDCRDate(activity, day.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.US)));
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
        repository.GetDCRHeaderDetailsBasedOnDCRId(id[0]);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Runs the check, which must refuse with the message given. */
    private static void assertRefused(boolean result, String message) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("accepted, expected refusal: " + message, result);
        assertTrue("expected \"" + message + "\", shown: " + LoginFlow.dialogTexts(), LoginFlow.dialogTexts().contains(message));
        ShadowDialog.reset();
    }

    @Test
    public void headerRefusals() throws Exception {
        JsonObject minimum = new JsonObject();
        minimum.addProperty("Company_Code", "BEL00000001");
        minimum.addProperty("Privilege_Name", "DCR_ACCOMPANIST_MANDATORY");
        minimum.addProperty("Privilege_Value", "1");
        stub.server.insert("privileges", minimum);
        Activity activity = signInAndPrepare();
        DCRHeader header = startFieldDcr(activity, LocalDate.now().minusDays(1));
        List<DCRHeader> headers = Collections.singletonList(header);

        // The company asks for one accompanist and none was entered.
        assertRefused(new DCRValidation(activity, false).validateDCRHeaderList(headers, true), "Please enter minimum 1 accompanists");

        // Attendance skips the accompanist minimum; the work place is required and at most 100 characters.
        header.setPlace_Worked("");
        assertRefused(new DCRValidation(activity, true).validateDCRHeaderList(headers, true), "Please enter work place");
        header.setPlace_Worked(new String(new char[101]).replace('\0', 'a'));
        assertRefused(new DCRValidation(activity, true).validateDCRHeaderList(headers, true), "You have entered more than 100 characters in Work Place control.");

        // An unapproved DCR needs general remarks with the rep's answer after '~'.
        header.setPlace_Worked("Andheri");
        header.setUnapprove_Reason("Doctor count low");
        header.setDCR_General_Remarks("Covered Andheri");
        assertRefused(new DCRValidation(activity, true).validateDCRHeaderList(headers, true), "Please add general remarks to proceed the same.");

        // With places required, at least one travelled place.
        header.setUnapprove_Reason("");
        assertRefused(new DCRValidation(activity, true).validateDCRHeaderList(headers, true), "Please enter one travelled places");
    }
}
