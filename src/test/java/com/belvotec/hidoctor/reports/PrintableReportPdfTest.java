package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils.PDFUtility;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The SFC quick report as the printable reports screen joins it: its rows fetched for the user's
 * region, then written as a PDF (generatepdfdocument, report 1).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintableReportPdfTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void sfcReportIsWrittenAsPdf() throws Exception {
        Context context = ModuleFlow.signedInRep();
        ReportAccess_Repository repository = new ReportAccess_Repository(context);
        Object[] rows = new Object[1];
        repository.setGetPrintableReportsData(new ReportAccess_Repository.GetPrintableReportsData() {
            @Override
            public void GetSFCDataSuccessCB(List<PrintableReports> printableReports) {
                rows[0] = printableReports;
            }

            @Override
            public void GetSFCDataFailureCB(String errorMsg) {
                rows[0] = errorMsg;
            }
        });
        PrintableReports request = new PrintableReports();
        request.setRegionCode("REC00000102");
        request.setReportId(1);
        repository.GetPrintableReportsFromAPI("BEL00000001", request);
        assertTrue(ModuleFlow.idleUntil(() -> rows[0] != null));
        @SuppressWarnings("unchecked")
        List<PrintableReports> sfc = (List<PrintableReports>) rows[0];
        // data.json: Andheri's two SFC routes, none of Thane's.
        assertEquals(2, sfc.size());

        String path = new File(context.getFilesDir(), "rep1_SFCReport.pdf").getPath();
        File[] written = new File[1];
        PDFUtility.createPdf(context, (file, filePath, fileTag) -> written[0] = file, sfc, path, false, "Download");
        assertNotNull("the PDF was not closed", written[0]);
        byte[] pdf = Files.readAllBytes(written[0].toPath());
        assertTrue(new String(pdf, 0, 5, StandardCharsets.US_ASCII).startsWith("%PDF"));
        assertTrue(pdf.length > 1000);
    }
}
