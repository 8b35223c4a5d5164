/*
 * Builds several kinds of A4 PDF report with iText and hands each finished file to an
 * OnDocumentClose callback. Every public create method runs the same sequence: reject a blank
 * path, remove any old file, set margins and orientation, bind a PdfWriter, and open the document.
 * It then writes the shared header (launcher logo plus user details from preferences), a centred
 * title and one report-specific table, and closes the document. A failure at any step after the
 * stream opens closes the stream, deletes the partial file and rethrows, so the callback fires
 * only on success. The fonts are shared static objects, and the consolidated DCR table takes its
 * column set from the shared Constant.SelectedHeader text.
 */
package com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.Constant;
import com.belvotec.hidoctor.newReports.MyReports.ActivitySummaryReportDetails;
import com.belvotec.hidoctor.newReports.PrintableReports.Header;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Every method is static. Each create call builds its own Document, PdfWriter and tables, so
 * nothing from one report carries into the next apart from the shared font constants below.
 */
public class PDFUtility {

    /**
     * Log tag for the error written when closing the PdfWriter fails after document.close() has
     * already finished the file.
     */
    private static final String TAG = PDFUtility.class.getSimpleName();
    /**
     * 16 pt bold Times Roman, used for the centred report title in addNewItem and for the boxed
     * title in addHeadertitle. These Font instances are shared by every report, so changing one in
     * place would alter all later PDFs. addsummaryHeader copies FONT_COLUMN before recolouring it,
     * which keeps its white text colour out of the other tables.
     */
    private static final Font FONT_TITLE = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD);
    /**
     * 10 pt font for the signature labels, the planned-vs-actual summary values, and every data
     * cell of the sales, planned-vs-actual and consolidated tables. It is the smallest size
     * defined here.
     */
    private static final Font FONT_SUBTITLE = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL);
    /**
     * 12 pt font for the SFC and DCR summary data cells, and for the column labels of the summary,
     * planned-vs-actual, sales and consolidated tables.
     */
    private static final Font FONT_CELL = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);
    /**
     * 14 pt font for the column headings of the SFC and DCR summary tables. It is also the base
     * that addsummaryHeader copies for the white text on the blue Summary bar.
     */
    private static final Font FONT_COLUMN = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.NORMAL);
    /**
     * Fonts for the user block in the page header: the 20 pt name line and, beneath it, the 16 pt
     * line holding user type and region.
     */
    private static final Font FONT_Userdetails = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);
    private static final Font FONT_UserName = new Font(Font.FontFamily.TIMES_ROMAN, 20, Font.NORMAL);
    private static int selectedcells = 0;

    //region Create PDF
    public static void createPdf(Context mContext, OnDocumentClose listener, List<PrintableReports> products,
                                 String filePath, boolean isPortrait, String fileTag) throws Exception {
        // Entry point for the SFC report. The check uses equals, so an empty path throws
        // NullPointerException with the message below, while a null path throws
        // NullPointerException from the equals call itself. In both cases nothing on disk has been
        // touched yet.
        if (filePath.equals("")) {
            throw new NullPointerException("PDF File Name can't be null or blank. PDF File can't be created");
        }

        //create file and if file already exist then delete that file
        File file = new File(filePath);
        // An earlier report at the same path is deleted first, and the thread then pauses 50 ms
        // before the path is reopened. The result of delete is not checked; if the file cannot be
        // removed, the FileOutputStream opened below truncates and overwrites it anyway.
        if (file.exists()) {
            file.delete();
            Thread.sleep(50);
        }

        // Margins are given in points as left, right, top and bottom. Content therefore sits 24 pt
        // from each side and 32 pt from the top and bottom edges, on every page of the document.
        Document document = new Document();
        //document setting
        document.setMargins(24f, 24f, 32f, 32f);
        // PageSize.A4 is 595 by 842 points, and rotate() swaps the sides to 842 by 595 for
        // landscape. After the 24 pt side margins, landscape leaves about 794 points of width for
        // the full-width tables, and portrait about 547.
        document.setPageSize(isPortrait ? PageSize.A4 : PageSize.A4.rotate());

        //create document file
        FileOutputStream outputStream = new FileOutputStream(filePath);
        PdfWriter writer;
        try {
            // The writer is bound to the document before open(), because the document sends its
            // pages to the listeners it has at that point. Full compression stores objects and
            // cross-reference data in compressed streams, which gives a smaller file.
            writer = PdfWriter.getInstance(document, outputStream);
            writer.setFullCompression();
            // Registers PageNumeration as the page event handler, so the writer calls it as each
            // page starts and ends. The consolidated report is the one create method that does not
            // register it.
            writer.setPageEvent(new PageNumeration());
            document.open();
            //Header
            addHeader(mContext, document);
            // The title text is fixed for this report. addNewItem centres it in bold 16 pt, and
            // one blank paragraph then separates it from the table.
            addNewItem(document, "SFC Report");
            addEmptyLine(document, 1);
            // The whole SFC table is built in memory first and added in one step. iText splits it
            // across as many pages as it needs and repeats the first row on each of them.
            document.add(createDataTable(products));
            // close() writes the last page and the PDF trailer. It runs inside the try, so a
            // failure while finishing the file also leads to the stream being closed and the
            // partial file being deleted.
            document.close();
        } catch (Exception e) {
            // The stream is closed before the delete so the file is no longer held open. The
            // original exception is then rethrown unchanged, and the listener below is never
            // reached.
            outputStream.close();
            file.delete();
            throw e;
        }

        // By this point document.close() has completed the file, so an exception from closing the
        // writer again is only logged. It does not stop the callback or reach the caller.
        try {
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "Error While Closing pdfWriter : " + e);
        }
        // The listener is optional. When present, it receives the File, the same path string and
        // the caller's fileTag unchanged, so one listener can tell several requested reports apart
        // by tag.
        if (listener != null) {
            listener.onPDFDocumentClose(file, filePath, fileTag);
        }
    }
    //endregion

    //region Create DCR_SUMMARY_PDF

    public static void createDcrSummaryReportPdf(Context mContext, OnDocumentClose listener, List<ActivitySummaryReportDetails.LstDCRHeader> products,
                                                 String filePath, boolean isPortrait, String fileTag, int monthInt, int yearInt) throws Exception {
        // Builds the monthly DCR summary with the same file, margin, writer, page-event and
        // cleanup steps as createPdf. monthInt and yearInt are used only to build the title.
        if (filePath.equals("")) {
            throw new NullPointerException("PDF File Name can't be null or blank. PDF File can't be created");
        }

        //create file and if file already exist then delete that file
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            Thread.sleep(50);
        }

        Document document = new Document();
        //document setting
        document.setMargins(24f, 24f, 32f, 32f);
        document.setPageSize(isPortrait ? PageSize.A4 : PageSize.A4.rotate());

        //create document file
        FileOutputStream outputStream = new FileOutputStream(filePath);
        PdfWriter writer;
        try {
            writer = PdfWriter.getInstance(document, outputStream);
            writer.setFullCompression();
            writer.setPageEvent(new PageNumeration());
            document.open();
            //Header
            addHeader(mContext, document);
            // The title joins the fixed text, whatever DateHelper.getMonthfromInt returns for
            // monthInt, a spaced dash and yearInt. The year is appended as a plain int with no
            // range check or padding, so a value of 5 would end the title with "- 5".
            addNewItem(document, "DCR Summary Report " + DateHelper.getMonthfromInt(monthInt) + " - " + yearInt);
            addEmptyLine(document, 1);
            // Rows are added in list order with no sorting or filtering. An empty list still
            // produces a table holding only its heading row.
            document.add(createDataTableForDCRSummaryReport(products));
            document.close();
        } catch (Exception e) {
            outputStream.close();
            file.delete();
            throw e;
        }

        try {
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "Error While Closing pdfWriter : " + e);
        }
        if (listener != null) {
            listener.onPDFDocumentClose(file, filePath, fileTag);
        }
    }
    //endregion

    //region create Sales_PDF
    public static void createSalesPdf(Context mContext, OnDocumentClose listener, List<PrintableSalesReports> products,
                                      String filePath, boolean isPortrait, String fileTag) throws Exception {
        // Builds the Sales Progression report through the same sequence as createPdf. The
        // difference is that SalesReportcells adds its table to the document itself instead of
        // returning it.
        if (filePath.equals("")) {
            throw new NullPointerException("PDF File Name can't be null or blank. PDF File can't be created");
        }

        //create file and if file already exist then delete that file
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            Thread.sleep(50);
        }

        Document document = new Document();
        //document setting
        document.setMargins(24f, 24f, 32f, 32f);
        document.setPageSize(isPortrait ? PageSize.A4 : PageSize.A4.rotate());

        //create document file
        FileOutputStream outputStream = new FileOutputStream(filePath);
        PdfWriter writer;
        try {
            writer = PdfWriter.getInstance(document, outputStream);
            writer.setFullCompression();
            writer.setPageEvent(new PageNumeration());
            document.open();
            //Header
            addHeader(mContext, document);
            // The title is fixed text; nothing from the product list is used in it.
            addNewItem(document, "Sales Progression");
            addEmptyLine(document, 1);
            // SalesReportcells writes straight into the open document, so it has to run after
            // open() and before close(). Two blank lines then end the report after the table.
            SalesReportcells(mContext, products, document);
            addEmptyLine(document, 2);
            document.close();
        } catch (Exception e) {
            outputStream.close();
            file.delete();
            throw e;
        }
        try {
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "Error While Closing pdfWriter : " + e);
        }
        if (listener != null) {
            listener.onPDFDocumentClose(file, filePath, fileTag);
        }

    }
    //endregion

    //region create Planned Vs Actual PDF
    public static void createPlannedActualPdf(Context mContext, OnDocumentClose listener, List<PrintablePlannedActualReports> products,
                                              String filePath, boolean isPortrait, String fileTag, int totalDay) throws Exception {
        // Builds the Planned vs Actual report. totalDay is printed exactly as given in the
        // summary's Total Days cell and is not compared with the number of rows in the list.
        if (filePath.equals("")) {
            throw new NullPointerException("PDF File Name can't be null or blank. PDF File can't be created");
        }

        //create file and if file already exist then delete that file
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            Thread.sleep(50);
        }

        Document document = new Document();
        //document setting
        document.setMargins(24f, 24f, 32f, 32f);
        document.setPageSize(isPortrait ? PageSize.A4 : PageSize.A4.rotate());

        //create document file
        FileOutputStream outputStream = new FileOutputStream(filePath);
        PdfWriter writer;
        try {
            writer = PdfWriter.getInstance(document, outputStream);
            writer.setFullCompression();
            writer.setPageEvent(new PageNumeration());
            document.open();
            //Header
            addHeader(mContext, document);
            addNewItem(document, "Planned vs Actual Summary");
            addEmptyLine(document, 1);
            // The summary block reads only the first list element. An empty list therefore throws
            // IndexOutOfBoundsException here, and the catch below closes the stream, deletes the
            // file and rethrows.
            addsummaryHeader(document, products, totalDay);
            addEmptyLine(document, 1);
            // The day-by-day table follows, one row per list element, with one blank line between
            // it and the summary and two blank lines after it.
            PlannedHeadercells(mContext, products, document);
            addEmptyLine(document, 2);
            document.close();
        } catch (Exception e) {
            outputStream.close();
            file.delete();
            throw e;
        }
        try {
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "Error While Closing pdfWriter : " + e);
        }
        if (listener != null) {
            listener.onPDFDocumentClose(file, filePath, fileTag);
        }
    }
    //endregion

    // region PDF Dcr Conslidate

    public static void createCustomizedPdf(Context mContext, List<Header> headers, OnDocumentClose listener, List<PrintableDcrconsolidateReports> products,
                                           String filePath, boolean isPortrait, int selectedcolumns, List<Header> subheaders, String fileTag) throws Exception {
        // Builds the DCR Consolidated report. Its columns are picked from Constant.SelectedHeader,
        // and selectedcolumns must equal the number of cells that the selected labels contribute
        // per row for the columns to line up.
        if (filePath.equals("")) {
            throw new NullPointerException("PDF File Name can't be null or blank. PDF File can't be created");
        }

        //create file and if file already exist then delete that file
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            Thread.sleep(50);
        }

        Document document = new Document();
        //document setting
        document.setMargins(24f, 24f, 32f, 32f);
        document.setPageSize(isPortrait ? PageSize.A4 : PageSize.A4.rotate());

        //create document file
        FileOutputStream outputStream = new FileOutputStream(filePath);
        PdfWriter writer;
        try {
            writer = PdfWriter.getInstance(document, outputStream);
            // No page event is registered in this method, so PageNumeration is not called for the
            // pages of the consolidated report.
            writer.setFullCompression();
            document.open();
            //Header
            addHeader(mContext, document);
            addNewItem(document, "DCR Consolidated");
            addEmptyLine(document, 1);
            // headers and subheaders are passed on unchanged; the cells themselves are chosen
            // inside addCustomizedCell by testing the text of Constant.SelectedHeader.
            addCustomizedCell(mContext, document, headers, selectedcolumns, subheaders, products);
            addEmptyLine(document, 2);
            document.close();
        } catch (Exception e) {
            outputStream.close();
            file.delete();
            throw e;
        }
        try {
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "Error While Closing pdfWriter : " + e);
        }
        if (listener != null) {
            listener.onPDFDocumentClose(file, filePath, fileTag);
        }

    }
    //endregion

    //region Add Empty Line
    private static void addEmptyLine(Document document, int number) throws DocumentException {
        // Adds number paragraphs, each holding one space, so every pass emits one line at the
        // paragraph's default leading. A count of zero or less adds nothing.
        for (int i = 0; i < number; i++) {
            document.add(new Paragraph(" "));
        }
    }
    //endregion

    //region Set Meta Data
    private static void setMetaData(Document document) {
        // Records the creation timestamp in the PDF information entries, together with the author,
        // creator and custom header entries given by the literals below.
        document.addCreationDate();
        document.addAuthor("");
        document.addCreator("");
        document.addHeader("", "");
    }
    //endregion

    //region Add Header
    private static void addHeader(Context mContext, Document document) throws Exception {
        // Header band: a borderless two-column table at full width with relative widths 4 and 6,
        // so the logo column takes 40 percent and the user column 60 percent. On landscape A4 that
        // is about 318 and 476 points of the 794 point content width.
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{4f, 6f});
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        //Add Image
        Bitmap bm = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher)).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image image = Image.getInstance(stream.toByteArray());
        // scaleToFit keeps the aspect ratio inside a 120 by 120 point box. A square icon becomes
        // 120 by 120, and an image twice as wide as it is tall becomes 120 by 60.
        image.setWidthPercentage(80f);
        image.scaleToFit(120, 120);
        // The image goes into a cell at its scaled size, left-aligned and vertically centred, with
        // no border and 2 pt padding, so it lines up against the taller user block on the right.
        PdfPCell logo = new PdfPCell(image);
        logo.setHorizontalAlignment(Element.ALIGN_LEFT);
        logo.setVerticalAlignment(Element.ALIGN_MIDDLE);
        logo.setUseAscender(true);
        logo.setBorder(Rectangle.NO_BORDER);
        logo.setPadding(2f);
        table.addCell(logo);

        //Table for user Info
        PdfPTable userTable = new PdfPTable(1);
        userTable.setWidthPercentage(100f);
        userTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        userTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
        userTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);

        //User Name
        PdfPCell mName = new PdfPCell(new Phrase(PreferenceUtils.getEmployeeName(mContext), FONT_UserName));
        mName.setHorizontalAlignment(Element.ALIGN_RIGHT);
        mName.setPadding(2f);
        mName.setVerticalAlignment(Element.ALIGN_MIDDLE);
        mName.setBorder(Rectangle.NO_BORDER);
        userTable.addCell(mName);

        //User Details
        PdfPCell details = new PdfPCell(new Phrase("(" + PreferenceUtils.toTitleCase(PreferenceUtils.getUserTypeName(mContext)) + " | " + PreferenceUtils.getRegionName(mContext) + ")", FONT_Userdetails));
        details.setHorizontalAlignment(Element.ALIGN_RIGHT);
        details.setVerticalAlignment(Element.ALIGN_MIDDLE);
        details.setBorder(Rectangle.NO_BORDER);
        userTable.addCell(details);

        // The nested table becomes the content of the right-hand cell, which completes the
        // header's single row. The table is then added directly to the document as its first
        // content.
        PdfPCell userDetails = new PdfPCell(userTable);
        userDetails.setHorizontalAlignment(Element.ALIGN_RIGHT);
        userDetails.setVerticalAlignment(Element.ALIGN_MIDDLE);
        userDetails.setUseAscender(true);
        userDetails.setBorder(Rectangle.NO_BORDER);
        userDetails.setPadding(2f);
        table.addCell(userDetails);
        document.add(table);
    }
    //endregion

    //region Add Title
    private static void addNewItem(Document document, String text) throws DocumentException {
        // Centres a single chunk of 16 pt bold text as the report title. The paragraph spans the
        // full content width, so a long title wraps within the margins instead of overflowing.
        Chunk chunk = new Chunk(text, FONT_TITLE);
        Paragraph paragraph = new Paragraph(chunk);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        document.add(paragraph);
    }
    //endregion

    //region  Add HeaderTitle

    private static void addHeadertitle(Context mContext, Document document, String title) throws Exception {
        // Places a title inside a one-cell table. No width percentage is set, so iText's default
        // of 80 percent of the content width applies. The cell keeps its default border, which
        // frames the centred text in a box.
        PdfPTable table = new PdfPTable(1);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        //Table title
        PdfPCell mName = new PdfPCell(new Phrase(title, FONT_TITLE));
        mName.setHorizontalAlignment(Element.ALIGN_CENTER);
        mName.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mName);

        document.add(table);
    }

    //endregion

    //region CREATE DataTable
    private static PdfPTable createDataTable(List<PrintableReports> sfcReportList) throws DocumentException {
        // SFC table with ten columns whose relative widths add up to 10.1. S.No gets 0.5/10.1,
        // about 5 percent of the width, and each 1.2 column about 12 percent. setWidths rejects an
        // array whose length differs from the column count, so changing the columns means updating
        // both the count and this array.
        PdfPTable table = new PdfPTable(10);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{0.5f, 1.2f, 1.2f, 1.0f, 1.0f, 1.0f, 1.2f, 1.0f, 1.0f, 1.0f});
        // The first row added becomes the heading that is repeated at the top of every page the
        // table runs onto. The ten heading cells below must therefore stay the first ten cells
        // added.
        table.setHeaderRows(1);
        // These defaults affect only cells added as plain values. Every cell in this table is an
        // explicit PdfPCell that carries its own alignment and padding.
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        //Header
        PdfPCell c1 = new PdfPCell(new Phrase("S.No", FONT_COLUMN));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c1.setPadding(4f);
        table.addCell(c1);

        PdfPCell c2 = new PdfPCell(new Phrase("From Place", FONT_COLUMN));
        c2.setHorizontalAlignment(Element.ALIGN_CENTER);
        c2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c2.setPadding(4f);
        table.addCell(c2);

        PdfPCell c3 = new PdfPCell(new Phrase("To Place", FONT_COLUMN));
        c3.setHorizontalAlignment(Element.ALIGN_CENTER);
        c3.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c3.setPadding(4f);
        table.addCell(c3);

        PdfPCell c4 = new PdfPCell(new Phrase("Distance", FONT_COLUMN));
        c4.setHorizontalAlignment(Element.ALIGN_CENTER);
        c4.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c4.setPadding(4f);
        table.addCell(c4);

        PdfPCell c5 = new PdfPCell(new Phrase("Fare", FONT_COLUMN));
        c5.setHorizontalAlignment(Element.ALIGN_CENTER);
        c5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c5.setPadding(4f);
        table.addCell(c5);

        PdfPCell c6 = new PdfPCell(new Phrase("Travel Mode", FONT_COLUMN));
        c6.setHorizontalAlignment(Element.ALIGN_CENTER);
        c6.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c6.setPadding(4f);
        table.addCell(c6);

        PdfPCell c7 = new PdfPCell(new Phrase("Category", FONT_COLUMN));
        c7.setHorizontalAlignment(Element.ALIGN_CENTER);
        c7.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c7.setPadding(4f);
        table.addCell(c7);

        PdfPCell c8 = new PdfPCell(new Phrase("Min Visit", FONT_COLUMN));
        c8.setHorizontalAlignment(Element.ALIGN_CENTER);
        c8.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c8.setPadding(4f);
        table.addCell(c8);

        PdfPCell c9 = new PdfPCell(new Phrase("Max Visit", FONT_COLUMN));
        c9.setHorizontalAlignment(Element.ALIGN_CENTER);
        c9.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c9.setPadding(4f);
        table.addCell(c9);

        PdfPCell c10 = new PdfPCell(new Phrase("Status", FONT_COLUMN));
        c10.setHorizontalAlignment(Element.ALIGN_CENTER);
        c10.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c10.setPadding(4f);
        table.addCell(c10);

        BaseColor myColor = new BaseColor(221, 221, 221);

        // Adds one ten-cell row per list entry, in list order, and an empty list leaves only the
        // heading row. The serial number is the 1-based position j + 1, so the third entry shows 3
        // whatever identifiers the data holds.
        for (int j = 0; j < sfcReportList.size(); j++) {
            PrintableReports data = sfcReportList.get(j);

            PdfPCell mSno = new PdfPCell(new Phrase(String.valueOf(j + 1), FONT_CELL));
            mSno.setHorizontalAlignment(Element.ALIGN_CENTER);
            mSno.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mSno.setPaddingLeft(4f);
            mSno.setPaddingRight(4f);
            mSno.setPaddingTop(8f);
            mSno.setPaddingBottom(8f);
            table.addCell(mSno);

            // Each value goes through String.valueOf, so numbers print in Java's default form and
            // a null object prints as the text "null" rather than as an empty cell.
            PdfPCell mFromRegion = new PdfPCell(new Phrase(String.valueOf(data.getFrom_Region_Name()), FONT_CELL));
            mFromRegion.setHorizontalAlignment(Element.ALIGN_CENTER);
            mFromRegion.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mFromRegion.setPaddingLeft(4f);
            mFromRegion.setPaddingRight(4f);
            mFromRegion.setPaddingTop(8f);
            mFromRegion.setPaddingBottom(8f);
            table.addCell(mFromRegion);

            PdfPCell mToRegion = new PdfPCell(new Phrase(String.valueOf(data.getTo_Region_Name()), FONT_CELL));
            mToRegion.setHorizontalAlignment(Element.ALIGN_CENTER);
            mToRegion.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mToRegion.setPaddingLeft(4f);
            mToRegion.setPaddingRight(4f);
            mToRegion.setPaddingTop(8f);
            mToRegion.setPaddingBottom(8f);
            table.addCell(mToRegion);

            // Distance and fare are printed as String.valueOf renders them, with no unit, rounding
            // or currency formatting. If the getter returns a double, a fare of 150 shows as
            // 150.0.
            PdfPCell mDist = new PdfPCell(new Phrase(String.valueOf(data.getDistance()), FONT_CELL));
            mDist.setHorizontalAlignment(Element.ALIGN_CENTER);
            mDist.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mDist.setPaddingLeft(4f);
            mDist.setPaddingRight(4f);
            mDist.setPaddingTop(8f);
            mDist.setPaddingBottom(8f);
            table.addCell(mDist);

            PdfPCell mFare = new PdfPCell(new Phrase(String.valueOf(data.getFare_Amount()), FONT_CELL));
            mFare.setHorizontalAlignment(Element.ALIGN_CENTER);
            mFare.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mFare.setPaddingLeft(4f);
            mFare.setPaddingRight(4f);
            mFare.setPaddingTop(8f);
            mFare.setPaddingBottom(8f);
            table.addCell(mFare);

            PdfPCell mTravelMode = new PdfPCell(new Phrase(String.valueOf(data.getTravel_Mode()), FONT_CELL));
            mTravelMode.setHorizontalAlignment(Element.ALIGN_CENTER);
            mTravelMode.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mTravelMode.setPaddingLeft(4f);
            mTravelMode.setPaddingRight(4f);
            mTravelMode.setPaddingTop(8f);
            mTravelMode.setPaddingBottom(8f);
            table.addCell(mTravelMode);

            PdfPCell mCategory = new PdfPCell(new Phrase(String.valueOf(data.getCategory_Name()), FONT_CELL));
            mCategory.setHorizontalAlignment(Element.ALIGN_CENTER);
            mCategory.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mCategory.setPaddingLeft(4f);
            mCategory.setPaddingRight(4f);
            mCategory.setPaddingTop(8f);
            mCategory.setPaddingBottom(8f);
            table.addCell(mCategory);

            // The Min Visit column shows getMinimum_Count and the Max Visit column shows
            // getSFC_Visit_Count, each as plain text.
            PdfPCell mMin = new PdfPCell(new Phrase(String.valueOf(data.getMinimum_Count()), FONT_CELL));
            mMin.setHorizontalAlignment(Element.ALIGN_CENTER);
            mMin.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mMin.setPaddingLeft(4f);
            mMin.setPaddingRight(4f);
            mMin.setPaddingTop(8f);
            mMin.setPaddingBottom(8f);
            table.addCell(mMin);

            PdfPCell mMax = new PdfPCell(new Phrase(String.valueOf(data.getSFC_Visit_Count()), FONT_CELL));
            mMax.setHorizontalAlignment(Element.ALIGN_CENTER);
            mMax.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mMax.setPaddingLeft(4f);
            mMax.setPaddingRight(4f);
            mMax.setPaddingTop(8f);
            mMax.setPaddingBottom(8f);
            table.addCell(mMax);

            PdfPCell mStatus = new PdfPCell(new Phrase(String.valueOf(data.getStatus()), FONT_CELL));
            mStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            mStatus.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mStatus.setPaddingLeft(4f);
            mStatus.setPaddingRight(4f);
            mStatus.setPaddingTop(8f);
            mStatus.setPaddingBottom(8f);
            table.addCell(mStatus);
        }
        // The table is returned without being attached to anything; createPdf adds it to the open
        // document.
        return table;
    }

    //endregion

    //region Dcr_Summary_Report
    private static PdfPTable createDataTableForDCRSummaryReport(List<ActivitySummaryReportDetails.LstDCRHeader> actualDatas) throws DocumentException {
        // Nine columns with relative widths adding up to 13. The place/activity column gets 3/13,
        // about 23 percent, and each one-unit column about 7.7 percent. One heading row repeats on
        // every page.
        PdfPTable table = new PdfPTable(9);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{1f, 1f, 1f, 1f, 1f, 2f, 3f, 2f, 1f});
        table.setHeaderRows(1);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);


        // Heading cells use 14 pt text and 2 pt padding. These nine must stay the first nine cells
        // added so that setHeaderRows(1) captures exactly this row.
        PdfPCell dcrdate = new PdfPCell(new Phrase("Dcr Date", FONT_COLUMN));
        dcrdate.setHorizontalAlignment(Element.ALIGN_CENTER);
        dcrdate.setVerticalAlignment(Element.ALIGN_MIDDLE);
        dcrdate.setPadding(2f);
        table.addCell(dcrdate);

        PdfPCell flag = new PdfPCell(new Phrase("Flag", FONT_COLUMN));
        flag.setHorizontalAlignment(Element.ALIGN_CENTER);
        flag.setVerticalAlignment(Element.ALIGN_MIDDLE);
        flag.setPadding(2f);
        table.addCell(flag);

        PdfPCell entereddate = new PdfPCell(new Phrase("Uploaded Date", FONT_COLUMN));
        entereddate.setHorizontalAlignment(Element.ALIGN_CENTER);
        entereddate.setVerticalAlignment(Element.ALIGN_MIDDLE);
        entereddate.setPadding(2f);
        table.addCell(entereddate);

        PdfPCell Status = new PdfPCell(new Phrase("Status", FONT_COLUMN));
        Status.setHorizontalAlignment(Element.ALIGN_CENTER);
        Status.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Status.setPadding(2f);
        table.addCell(Status);

        PdfPCell Category = new PdfPCell(new Phrase("Category", FONT_COLUMN));
        Category.setHorizontalAlignment(Element.ALIGN_CENTER);
        Category.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Category.setPadding(2f);
        table.addCell(Category);

        PdfPCell placeworked1 = new PdfPCell(new Phrase("Beat/Patch Name", FONT_COLUMN));
        placeworked1.setHorizontalAlignment(Element.ALIGN_CENTER);
        placeworked1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        placeworked1.setPadding(2f);
        table.addCell(placeworked1);

        PdfPCell placeworked = new PdfPCell(new Phrase("Place worked/Activity/Leave type", FONT_COLUMN));
        placeworked.setHorizontalAlignment(Element.ALIGN_CENTER);
        placeworked.setVerticalAlignment(Element.ALIGN_MIDDLE);
        placeworked.setPadding(2f);
        table.addCell(placeworked);

        PdfPCell approvedby = new PdfPCell(new Phrase("Approved By", FONT_COLUMN));
        approvedby.setHorizontalAlignment(Element.ALIGN_CENTER);
        approvedby.setVerticalAlignment(Element.ALIGN_MIDDLE);
        approvedby.setPadding(2f);
        table.addCell(approvedby);

        PdfPCell approveddate = new PdfPCell(new Phrase("Approved Date", FONT_COLUMN));
        approveddate.setHorizontalAlignment(Element.ALIGN_CENTER);
        approveddate.setVerticalAlignment(Element.ALIGN_MIDDLE);
        approveddate.setPadding(2f);
        table.addCell(approveddate);


        BaseColor myColor = new BaseColor(221, 221, 221);
        BaseColor green = new BaseColor(34, 139, 34);
        BaseColor red = new BaseColor(255, 51, 51);

        // Each entry produces exactly nine cells in heading order. Every branch below ends by
        // adding one cell, which keeps the column positions fixed even when values are blank.
        for (int j = 0; j < actualDatas.size(); j++) {

            ActivitySummaryReportDetails.LstDCRHeader data = actualDatas.get(j);
            PdfPCell mdcrdate;
            // TextUtils.isEmpty is true for both null and an empty string, so a missing value
            // becomes an empty cell rather than the text "null". The same guard is used for the
            // flag, category, beat name and approver.
            if (!TextUtils.isEmpty(data.getDCR_Actual_Date())) {
                mdcrdate = new PdfPCell(new Phrase(String.valueOf(data.getDCR_Actual_Date()), FONT_CELL));
            } else {
                mdcrdate = new PdfPCell(new Phrase("", FONT_CELL));
            }
            mdcrdate.setHorizontalAlignment(Element.ALIGN_CENTER);
            mdcrdate.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mdcrdate.setPaddingLeft(2f);
            mdcrdate.setPaddingRight(2f);
            mdcrdate.setPaddingTop(2f);
            mdcrdate.setPaddingBottom(2f);
            table.addCell(mdcrdate);


            PdfPCell MFlag;
            if (!TextUtils.isEmpty(data.getFlag())) {
                MFlag = new PdfPCell(new Phrase(String.valueOf(data.getFlag()), FONT_CELL));
            } else {
                MFlag = new PdfPCell(new Phrase("", FONT_CELL));
            }
            MFlag.setHorizontalAlignment(Element.ALIGN_CENTER);
            MFlag.setVerticalAlignment(Element.ALIGN_MIDDLE);
            MFlag.setPaddingLeft(2f);
            MFlag.setPaddingRight(2f);
            MFlag.setPaddingTop(2f);
            MFlag.setPaddingBottom(2f);
            table.addCell(MFlag);

            PdfPCell Mentereddate;
            // Uploaded Date is left empty when either the entered date or the flag is missing, or
            // when the flag is WeekEnd or Holiday in any letter case. Otherwise the entered date
            // is passed to DateHelper.getDisplayIntFormat with the "yyyy-MM-dd" pattern.
            if (TextUtils.isEmpty(data.getDCR_Entered_Date()) || TextUtils.isEmpty(data.getFlag())) {
                Mentereddate = new PdfPCell(new Phrase("", FONT_CELL));
            } else {
                if (data.getFlag().equalsIgnoreCase("WeekEnd") || data.getFlag().equalsIgnoreCase("Holiday")) {
                    Mentereddate = new PdfPCell(new Phrase("", FONT_CELL));
                } else {
                    Mentereddate = new PdfPCell(new Phrase(String.valueOf(DateHelper.getDisplayIntFormat(data.getDCR_Entered_Date(), "yyyy-MM-dd")), FONT_CELL));

                }

            }
            Mentereddate.setHorizontalAlignment(Element.ALIGN_CENTER);
            Mentereddate.setVerticalAlignment(Element.ALIGN_MIDDLE);
            Mentereddate.setPaddingLeft(2f);
            Mentereddate.setPaddingRight(2f);
            Mentereddate.setPaddingTop(2f);
            Mentereddate.setPaddingBottom(2f);
            table.addCell(Mentereddate);

            // Status follows the same rule as Uploaded Date. It is empty when the status or flag
            // is missing and on WeekEnd or Holiday rows; otherwise it shows the DCR status text
            // unchanged.
            PdfPCell MStatus;
            if (TextUtils.isEmpty(data.getDCRStatus()) || TextUtils.isEmpty(data.getFlag())) {
                MStatus = new PdfPCell(new Phrase("", FONT_CELL));
            } else {
                if (data.getFlag().equalsIgnoreCase("WeekEnd") || data.getFlag().equalsIgnoreCase("Holiday")) {
                    MStatus = new PdfPCell(new Phrase("", FONT_CELL));
                } else {
                    MStatus = new PdfPCell(new Phrase(String.valueOf(data.getDCRStatus()), FONT_CELL));
                }

            }
            MStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            MStatus.setVerticalAlignment(Element.ALIGN_MIDDLE);
            MStatus.setPaddingLeft(2f);
            MStatus.setPaddingRight(2f);
            MStatus.setPaddingTop(2f);
            MStatus.setPaddingBottom(2f);
            table.addCell(MStatus);

            PdfPCell MCategory;
            if (!TextUtils.isEmpty(data.getCategory())) {
                MCategory = new PdfPCell(new Phrase(String.valueOf(data.getCategory()), FONT_CELL));
            } else {
                MCategory = new PdfPCell(new Phrase("", FONT_CELL));
            }
            MCategory.setHorizontalAlignment(Element.ALIGN_CENTER);
            MCategory.setVerticalAlignment(Element.ALIGN_MIDDLE);
            MCategory.setPaddingLeft(2f);
            MCategory.setPaddingRight(2f);
            MCategory.setPaddingTop(2f);
            MCategory.setPaddingBottom(2f);
            table.addCell(MCategory);

            PdfPCell MPlace_worked1;
            // The beat or patch name from getCP_Name fills the sixth column and is empty when the
            // value is empty.
            if (!TextUtils.isEmpty(data.getCP_Name())) {
                MPlace_worked1 = new PdfPCell(new Phrase(String.valueOf(data.getCP_Name()), FONT_CELL));
            } else {
                MPlace_worked1 = new PdfPCell(new Phrase("", FONT_CELL));
            }
            MPlace_worked1.setHorizontalAlignment(Element.ALIGN_CENTER);
            MPlace_worked1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            MPlace_worked1.setPaddingLeft(2f);
            MPlace_worked1.setPaddingRight(2f);
            MPlace_worked1.setPaddingTop(2f);
            MPlace_worked1.setPaddingBottom(2f);
            table.addCell(MPlace_worked1);

            // Other flags repeat the beat/patch cell
            PdfPCell MPlace_worked = MPlace_worked1;
            // The seventh column depends on the flag, compared without regard to case: Field shows
            // Place_Worked, Attendance shows Activity_Name and Leave shows Leave_Type_Name. These
            // values pass through String.valueOf without an emptiness check, so a null value
            // prints as "null".
            if (!TextUtils.isEmpty(data.getFlag()) && data.getFlag().equalsIgnoreCase("Field")) {
                MPlace_worked = new PdfPCell(new Phrase(String.valueOf(data.getPlace_Worked()), FONT_CELL));
            } else if (!TextUtils.isEmpty(data.getFlag()) && data.getFlag().equalsIgnoreCase("Attendance")) {
                MPlace_worked = new PdfPCell(new Phrase(String.valueOf(data.getActivity_Name()), FONT_CELL));
            } else if (!TextUtils.isEmpty(data.getFlag()) && data.getFlag().equalsIgnoreCase("Leave")) {
                MPlace_worked = new PdfPCell(new Phrase(String.valueOf(data.getLeave_Type_Name()), FONT_CELL));
            }
            MPlace_worked.setHorizontalAlignment(Element.ALIGN_CENTER);
            MPlace_worked.setVerticalAlignment(Element.ALIGN_MIDDLE);
            MPlace_worked.setPaddingLeft(2f);
            MPlace_worked.setPaddingRight(2f);
            MPlace_worked.setPaddingTop(2f);
            MPlace_worked.setPaddingBottom(2f);
            table.addCell(MPlace_worked);

            PdfPCell Mapproved;
            // The approver name is shown as given and left empty when the value is empty.
            if (!TextUtils.isEmpty(data.getApproved_By())) {
                Mapproved = new PdfPCell(new Phrase(String.valueOf(data.getApproved_By()), FONT_CELL));
            } else {
                Mapproved = new PdfPCell(new Phrase("", FONT_CELL));
            }
            Mapproved.setHorizontalAlignment(Element.ALIGN_CENTER);
            Mapproved.setVerticalAlignment(Element.ALIGN_MIDDLE);
            Mapproved.setPaddingLeft(2f);
            Mapproved.setPaddingRight(2f);
            Mapproved.setPaddingTop(2f);
            Mapproved.setPaddingBottom(2f);
            table.addCell(Mapproved);

            PdfPCell Mapproveddate;
            // The approved date is passed with the "dd-MM-yyyy" pattern, while the uploaded date
            // uses "yyyy-MM-dd". The two date columns therefore go through DateHelper with
            // different patterns.
            if (!TextUtils.isEmpty(data.getApproved_Date())) {
                Mapproveddate = new PdfPCell(new Phrase(String.valueOf(DateHelper.getDisplayIntFormat(data.getApproved_Date(), "dd-MM-yyyy")), FONT_CELL));
            } else {
                Mapproveddate = new PdfPCell(new Phrase("", FONT_CELL));
            }
            Mapproveddate.setHorizontalAlignment(Element.ALIGN_CENTER);
            Mapproveddate.setVerticalAlignment(Element.ALIGN_MIDDLE);
            Mapproveddate.setPaddingLeft(2f);
            Mapproveddate.setPaddingRight(2f);
            Mapproveddate.setPaddingTop(2f);
            Mapproveddate.setPaddingBottom(2f);
            table.addCell(Mapproveddate);

        }
        // Returned unattached; createDcrSummaryReportPdf adds it to the document.
        return table;
    }

    //endregion

    //region SIGN BOX
    private static PdfPTable createSignBox() throws DocumentException {
        // Signature block: a borderless one-column outer table wraps a two-column inner table with
        // equal halves, so the block spans the full content width.
        PdfPTable mainTable = new PdfPTable(1);
        mainTable.setWidthPercentage(100f);
        mainTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

//----------------- INNER TABLE - START ---------------------------------------------
        PdfPTable innerTable = new PdfPTable(2);
        innerTable.setWidthPercentage(100f);
        innerTable.setWidths(new float[]{1f, 1f});
        innerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        // The first inner row is two empty borderless cells of fixed 60 pt height. They leave
        // blank space above the labels for handwritten signatures.
        PdfPCell blankCell1 = new PdfPCell();
        blankCell1.setBorder(Rectangle.NO_BORDER);
        blankCell1.setFixedHeight(60f);
        innerTable.addCell(blankCell1);

        PdfPCell blankCell23 = new PdfPCell();
        blankCell23.setBorder(Rectangle.NO_BORDER);
        blankCell23.setFixedHeight(60f);
        innerTable.addCell(blankCell23);

        // The left cell holds two paragraphs added through addElement: the supervisor label, then
        // a bracketed name line. In this composite mode iText takes alignment from each paragraph
        // rather than from the cell.
        PdfPCell signLeft = new PdfPCell();

        Paragraph mSignSup = new Paragraph(new Phrase("Signature of Supervisor", FONT_SUBTITLE));
        signLeft.addElement(mSignSup);

        Paragraph naSign = new Paragraph(new Phrase("( JANE DOE )", FONT_SUBTITLE));
        naSign.setPaddingTop(4f);
        naSign.setAlignment(Element.ALIGN_LEFT);
        signLeft.addElement(naSign);

        signLeft.setHorizontalAlignment(Element.ALIGN_LEFT);
        signLeft.setBorder(Rectangle.NO_BORDER);
        signLeft.setPadding(4f);
        innerTable.addCell(signLeft);

        // The right cell is built from a phrase in text mode and right-aligned. This puts the
        // staff label at the far edge, opposite the supervisor label.
        PdfPCell signRight = new PdfPCell(new Phrase("Signature of Staff ", FONT_SUBTITLE));
        signRight.setHorizontalAlignment(Element.ALIGN_RIGHT);
        signRight.setBorder(Rectangle.NO_BORDER);
        signRight.setPadding(4f);
        innerTable.addCell(signRight);

        // The inner table is wrapped as a single cell with 4 pt padding and no border, so the pair
        // of columns sits inside the outer table's one column.
        PdfPCell innerTableContainer = new PdfPCell(innerTable);
        innerTableContainer.setHorizontalAlignment(Element.ALIGN_LEFT);
        innerTableContainer.setBorder(Rectangle.NO_BORDER);
        innerTableContainer.setPadding(4f);
        mainTable.addCell(innerTableContainer);

//----------------- INNER TABLE - ENDS ---------------------------------------------

        return mainTable;
    }
    //endregion

    //region GET IMAGE
    private static Image getImage(byte[] bytes, boolean adjustAlpha) throws Exception {
        // Decodes encoded image bytes, redraws them onto a new ARGB_8888 bitmap and re-encodes the
        // result as PNG for iText, keeping transparency. With adjustAlpha, the SRC_IN filter gives
        // every drawn pixel the colour blue while keeping its alpha. A dark mark on a clear
        // background therefore turns blue, and the background stays clear.
        Paint pt = new Paint();
        if (adjustAlpha) {
            pt.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN));
        }

        // decodeByteArray returns null for bytes it cannot decode; the getWidth call on the next
        // line then throws NullPointerException.
        Bitmap bitMap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The copy has the same pixel size as the decoded image. Drawing at 0,0 through the paint
        // is the step where the optional recolouring happens.
        Bitmap mBitmap = Bitmap.createBitmap(bitMap.getWidth(), bitMap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(mBitmap);
        cv.drawBitmap(bitMap, 0, 0, pt);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image image = Image.getInstance(stream.toByteArray());
        image.setWidthPercentage(80f);
        return image;
    }
    //endregion

    private static Image getBarcodeImage(PdfWriter writer, String text) {
        // Encodes the text as a Code 128 barcode with black bars. A null font leaves out the
        // human-readable text under the bars. createImageWithBarcode draws through the writer's
        // direct content, so a PdfWriter has to exist when this is called.
        Barcode128 code128 = new Barcode128();
        code128.setFont(null);
        code128.setCode(text);
        code128.setCodeType(Barcode128.CODE128);
        code128.setTextAlignment(Element.ALIGN_BASELINE);
        return code128.createImageWithBarcode(writer.getDirectContent(), BaseColor.BLACK, null);
    }

    // --------------- Add Summary Data -------------------------------------
    private static void addsummaryHeader(Document document, List<PrintablePlannedActualReports> plannedActualSummarydata, int totalDay) throws DocumentException {
        // Summary title: a one-cell table with a blue background and white 14 pt text. The font is
        // a copy of FONT_COLUMN, so setting white here leaves the shared constant unchanged for
        // the other tables.
        BaseColor white = new BaseColor(255, 255, 255);
        BaseColor mcolor = new BaseColor(0, 0, 255);
        Font titleFont = new Font(FONT_COLUMN);
        titleFont.setColor(white);
        PdfPTable titleTable = new PdfPTable(1);
        PdfPCell titleCell = new PdfPCell(new Phrase("Summary", titleFont));
        titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        titleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        titleCell.setBackgroundColor(mcolor);
        titleTable.addCell(titleCell);
        document.add(titleTable);

        // Nine equal-width columns. No width percentage is set, so the table uses iText's default
        // of 80 percent of the content width and is narrower than the full-width tables around it.
        PdfPTable table = new PdfPTable(9);
        table.setWidths(new float[]{1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f});

        // The first row has nine cells. Total Days, Total Weekoff, Holidays, Chemist and Stockist
        // span two rows, while Days, Attendence, Leave Days and Doctor take one row each.
        PdfPCell totalDays = new PdfPCell(new Phrase("Total Days", FONT_CELL));
        totalDays.setRowspan(2);
        totalDays.setVerticalAlignment(Element.ALIGN_MIDDLE);
        totalDays.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(totalDays);

        PdfPCell Days = new PdfPCell(new Phrase("Days", FONT_CELL));
        Days.setColspan(1);
        Days.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Days.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(Days);


        PdfPCell Attendence = new PdfPCell(new Phrase("Attendence", FONT_CELL));
        Attendence.setColspan(1);
        Attendence.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Attendence.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(Attendence);


        PdfPCell leavedays = new PdfPCell(new Phrase("Leave Days", FONT_CELL));
        leavedays.setColspan(1);
        leavedays.setVerticalAlignment(Element.ALIGN_MIDDLE);
        leavedays.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(leavedays);

        PdfPCell totalweekoff = new PdfPCell(new Phrase("Total Weekoff", FONT_CELL));
        totalweekoff.setRowspan(2);
        totalweekoff.setVerticalAlignment(Element.ALIGN_MIDDLE);
        totalweekoff.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(totalweekoff);

        PdfPCell holiday = new PdfPCell(new Phrase("Holidays", FONT_CELL));
        holiday.setRowspan(2);
        holiday.setVerticalAlignment(Element.ALIGN_MIDDLE);
        holiday.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(holiday);

        PdfPCell Doc = new PdfPCell(new Phrase("Doctor", FONT_CELL));
        Doc.setColspan(1);
        Doc.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Doc.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(Doc);

        PdfPCell Chem = new PdfPCell(new Phrase("Chemist", FONT_CELL));
        Chem.setRowspan(2);
        Chem.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Chem.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(Chem);

        PdfPCell Stk = new PdfPCell(new Phrase("Stockist", FONT_CELL));
        Stk.setRowspan(2);
        Stk.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Stk.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(Stk);

        // The four sub-label cells fill the free slots of the second row from left to right. Those
        // are the columns under Days, Attendence, Leave Days and Doctor. Reordering the first row
        // changes which label lands under which heading.
        PdfPCell DocAct = new PdfPCell(new Phrase("Actual", FONT_CELL));
        DocAct.setHorizontalAlignment(Element.ALIGN_CENTER);
        DocAct.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(DocAct);

        PdfPCell ChemAct = new PdfPCell(new Phrase("Actual", FONT_CELL));
        ChemAct.setHorizontalAlignment(Element.ALIGN_CENTER);
        ChemAct.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(ChemAct);

        PdfPCell PlnAct = new PdfPCell(new Phrase("Plan/Actual", FONT_CELL));
        PlnAct.setHorizontalAlignment(Element.ALIGN_CENTER);
        PlnAct.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(PlnAct);

        PdfPCell StkAct = new PdfPCell(new Phrase("Actual", FONT_CELL));
        StkAct.setHorizontalAlignment(Element.ALIGN_CENTER);
        StkAct.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(StkAct);

        // The value row starts with totalDay, followed by planned/actual pairs from the first list
        // element. For example, Field_Summary_Planned 22 and Field_Summary_Actual 20 print as
        // "22/20". Weekoff, holiday, chemist and stockist values print as single numbers.
        PdfPCell mTotalDays = new PdfPCell(new Phrase(String.valueOf(totalDay), FONT_SUBTITLE));
        mTotalDays.setHorizontalAlignment(Element.ALIGN_CENTER);
        mTotalDays.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mTotalDays);


        // The + operator builds the pair text, and String.valueOf receives an already finished
        // String. Only get(0) is read, so later list elements have no effect on the summary.
        PdfPCell mdays = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getField_Summary_Planned() + "/"
                + plannedActualSummarydata.get(0).getField_Summary_Actual()), FONT_SUBTITLE));
        mdays.setHorizontalAlignment(Element.ALIGN_CENTER);
        mdays.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mdays);

        PdfPCell mAttdCnt = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getAttendance_Summary_Planned() + "/"
                + plannedActualSummarydata.get(0).getAttendance_Summary_Actual()), FONT_SUBTITLE));
        mAttdCnt.setHorizontalAlignment(Element.ALIGN_CENTER);
        mAttdCnt.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mAttdCnt);

        PdfPCell mLeavecnt = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getLeave_Summary_Planned() + "/"
                + plannedActualSummarydata.get(0).getLeave_Summary_Actual()), FONT_SUBTITLE));
        mLeavecnt.setHorizontalAlignment(Element.ALIGN_CENTER);
        mLeavecnt.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mLeavecnt);

        PdfPCell mWeekOff = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getTotalWeekend()), FONT_SUBTITLE));
        mWeekOff.setHorizontalAlignment(Element.ALIGN_CENTER);
        mWeekOff.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mWeekOff);

        PdfPCell mHoliday = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getTotalHoliday()), FONT_SUBTITLE));
        mHoliday.setHorizontalAlignment(Element.ALIGN_CENTER);
        mHoliday.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mHoliday);

        PdfPCell mDoct = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getDoctorCountPlanned() + "/"
                + plannedActualSummarydata.get(0).getDoctorCountActual()), FONT_SUBTITLE));
        mDoct.setHorizontalAlignment(Element.ALIGN_CENTER);
        mDoct.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mDoct);

        PdfPCell mChMist = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getChemistCount()), FONT_SUBTITLE));
        mChMist.setHorizontalAlignment(Element.ALIGN_CENTER);
        mChMist.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mChMist);

        PdfPCell mStockist = new PdfPCell(new Phrase(String.valueOf(plannedActualSummarydata.get(0).getStockistCount()), FONT_SUBTITLE));
        mStockist.setHorizontalAlignment(Element.ALIGN_CENTER);
        mStockist.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(mStockist);

        document.add(table);
    }

    private static void PlannedHeadercells(Context mContext, List<PrintablePlannedActualReports> plannedActualReports, Document document) throws Exception {
        // Day-by-day table of 14 equal columns, about 7 percent of the width each, at full width.
        // Two heading rows repeat on every page the table spans.
        PdfPTable table = new PdfPTable(14);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.setWidthPercentage(100f);
        table.setHeaderRows(2);
        table.setWidths(new float[]{1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f});
        // The first heading row adds up to 14 columns. Date spans two rows; Activity, Work Place,
        // Work Category, Beat/Patch Name and General Remarks each span two columns; Doctor,
        // Chemist and Stockist take one column each.
        PdfPCell Date = new PdfPCell(new Phrase("Date", FONT_CELL));
        Date.setRowspan(2);
        Date.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Date.setHorizontalAlignment(Element.ALIGN_CENTER);
        Date.setPadding(4f);
        table.addCell(Date);

        PdfPCell Activity = new PdfPCell(new Phrase("Activity", FONT_CELL));
        Activity.setColspan(2);
        Activity.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Activity.setHorizontalAlignment(Element.ALIGN_LEFT);
        Activity.setPadding(4f);
        table.addCell(Activity);

        PdfPCell WorkPlace = new PdfPCell(new Phrase("Work Place", FONT_CELL));
        WorkPlace.setColspan(2);
        WorkPlace.setVerticalAlignment(Element.ALIGN_MIDDLE);
        WorkPlace.setHorizontalAlignment(Element.ALIGN_LEFT);
        WorkPlace.setPadding(4f);
        table.addCell(WorkPlace);

        PdfPCell WorkCat = new PdfPCell(new Phrase("Work Category", FONT_CELL));
        WorkCat.setColspan(2);
        WorkCat.setVerticalAlignment(Element.ALIGN_MIDDLE);
        WorkCat.setHorizontalAlignment(Element.ALIGN_LEFT);
        WorkCat.setPadding(4f);
        table.addCell(WorkCat);

        PdfPCell Beat = new PdfPCell(new Phrase("Beat/Patch Name", FONT_CELL));
        Beat.setColspan(2);
        Beat.setHorizontalAlignment(Element.ALIGN_CENTER);
        Beat.setPadding(4f);
        table.addCell(Beat);

        PdfPCell Doctor = new PdfPCell(new Phrase("Doctor", FONT_CELL));
        Doctor.setColspan(1);
        Doctor.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Doctor.setHorizontalAlignment(Element.ALIGN_CENTER);
        Doctor.setPadding(4f);
        table.addCell(Doctor);

        PdfPCell Chemist = new PdfPCell(new Phrase("Chemist", FONT_CELL));
        Chemist.setColspan(1);
        Chemist.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Chemist.setHorizontalAlignment(Element.ALIGN_CENTER);
        Chemist.setPadding(4f);
        table.addCell(Chemist);

        PdfPCell Stockist = new PdfPCell(new Phrase("Stockist", FONT_CELL));
        Stockist.setColspan(1);
        Stockist.setHorizontalAlignment(Element.ALIGN_CENTER);
        Stockist.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Stockist.setPadding(4f);
        table.addCell(Stockist);

        PdfPCell Remarks = new PdfPCell(new Phrase("General Remarks", FONT_CELL));
        Remarks.setColspan(2);
        Remarks.setHorizontalAlignment(Element.ALIGN_CENTER);
        Remarks.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Remarks.setPadding(4f);
        table.addCell(Remarks);

        // The 13 second-row cells fill every column except the one under Date. They are a Plan and
        // Actual pair under each two-column heading, a Plan/Act cell under each of Doctor, Chemist
        // and Stockist, and a final Plan and Actual pair under General Remarks.
        PdfPCell Plan1 = new PdfPCell(new Phrase("Plan", FONT_CELL));
        Plan1.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plan1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Plan1.setPadding(4f);
        table.addCell(Plan1);

        PdfPCell Plcat = new PdfPCell(new Phrase("Actual", FONT_CELL));
        Plcat.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plcat.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Plcat.setPadding(4f);
        table.addCell(Plcat);


        PdfPCell Plan2 = new PdfPCell(new Phrase("Plan", FONT_CELL));
        Plan2.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plan2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Plan2.setPadding(4f);
        table.addCell(Plan2);


        PdfPCell Act2 = new PdfPCell(new Phrase("Actual", FONT_CELL));
        Act2.setHorizontalAlignment(Element.ALIGN_CENTER);
        Act2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Act2.setPadding(4f);
        table.addCell(Act2);

        PdfPCell Plan3 = new PdfPCell(new Phrase("Plan", FONT_CELL));
        Plan3.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plan3.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Plan3.setPadding(4f);
        table.addCell(Plan3);


        PdfPCell Act3 = new PdfPCell(new Phrase("Actual", FONT_CELL));
        Act3.setHorizontalAlignment(Element.ALIGN_CENTER);
        Act3.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Act3.setPadding(4f);
        table.addCell(Act3);

        PdfPCell Plan4 = new PdfPCell(new Phrase("Plan", FONT_CELL));
        Plan4.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plan4.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Plan4.setPadding(4f);
        table.addCell(Plan4);


        PdfPCell Act4 = new PdfPCell(new Phrase("Actual", FONT_CELL));
        Act4.setHorizontalAlignment(Element.ALIGN_CENTER);
        Act4.setPadding(4f);

        table.addCell(Act4);

        PdfPCell Plancat5 = new PdfPCell(new Phrase("Plan/Act", FONT_CELL));
        Plancat5.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plancat5.setPadding(4f);
        table.addCell(Plancat5);

        PdfPCell Plancat6 = new PdfPCell(new Phrase("Plan/Act", FONT_CELL));
        Plancat6.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plancat6.setPadding(4f);
        table.addCell(Plancat6);

        PdfPCell Plcat7 = new PdfPCell(new Phrase("Plan/Act", FONT_CELL));
        Plcat7.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plcat7.setPadding(4f);
        table.addCell(Plcat7);

        PdfPCell Plan5 = new PdfPCell(new Phrase("Plan", FONT_CELL));
        Plan5.setHorizontalAlignment(Element.ALIGN_CENTER);
        Plan5.setPadding(4f);
        table.addCell(Plan5);


        PdfPCell Act5 = new PdfPCell(new Phrase("Actual", FONT_CELL));
        Act5.setHorizontalAlignment(Element.ALIGN_CENTER);
        Act5.setPadding(4f);
        table.addCell(Act5);
        // Adds one 14-cell row per list entry. The first cell is the 1-based position i + 1, so
        // the printed day number is the entry's position in the list, not a value read from the
        // entry; the eleventh entry prints 11.
        for (int i = 0; i < plannedActualReports.size(); i++) {
            PdfPCell mdate = new PdfPCell(new Phrase(String.valueOf(i + 1), FONT_SUBTITLE));
            mdate.setHorizontalAlignment(Element.ALIGN_CENTER);
            mdate.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mdate);

            // The weekend check comes before the holiday check, so an entry marked as both shows
            // WeekOff. On either kind of day, every text pair is replaced by a dash except the
            // work place pair, which shows WeekOff or Holiday.
            boolean isWeekEnd = plannedActualReports.get(i).isWeekend();
            String mActPlanned = "";
            String mActActual = "";
            String mWorkAreaPlanned = "";
            String mWorkAreaActual = "";
            String mWorkCtgryNmPlanned = "";
            String mWorkCtgryNmActual = "";
            String mBeatNmPlanned = "";
            String mBeatNmActual = "";
            String mRemarksPlanned = "";
            String mRemarksActual = "";

            if (isWeekEnd) {
                mActPlanned = "-";
                mActActual = "-";
                mWorkAreaPlanned = "WeekOff";
                mWorkAreaActual = "WeekOff";
                mWorkCtgryNmPlanned = "-";
                mWorkCtgryNmActual = "-";
                mBeatNmPlanned = "-";
                mBeatNmActual = "-";
                mRemarksPlanned = "-";
                mRemarksActual = "-";
            } else if (plannedActualReports.get(i).isHoliday()) {
                mActPlanned = "-";
                mActActual = "-";
                mWorkAreaPlanned = "Holiday";
                mWorkAreaActual = "Holiday";
                mWorkCtgryNmPlanned = "-";
                mWorkCtgryNmActual = "-";
                mBeatNmPlanned = "-";
                mBeatNmActual = "-";
                mRemarksPlanned = "-";
                mRemarksActual = "-";
            } else {
                // On working days the planned and actual text for activity, work area, work
                // category, beat and remarks is copied straight from the entry.
                mActPlanned = plannedActualReports.get(i).getActivity_Planned();
                mActActual = plannedActualReports.get(i).getActivity_Actual();
                mWorkAreaPlanned = plannedActualReports.get(i).getWorkArea_Planned();
                mWorkAreaActual = plannedActualReports.get(i).getWorkArea_Actual();
                mWorkCtgryNmPlanned = plannedActualReports.get(i).getWork_Category_Name_Planned();
                mWorkCtgryNmActual = plannedActualReports.get(i).getWork_Category_Name_Actual();
                mBeatNmPlanned = plannedActualReports.get(i).getBeat_Name_Planned();
                mBeatNmActual = plannedActualReports.get(i).getBeat_Name_Actual();
                mRemarksPlanned = plannedActualReports.get(i).getRemarks_Planned();
                mRemarksActual = plannedActualReports.get(i).getRemarks_Actual();
            }


            PdfPCell mPlnActivity = new PdfPCell(new Phrase(mActPlanned, FONT_SUBTITLE));
            mPlnActivity.setHorizontalAlignment(Element.ALIGN_CENTER);
            mPlnActivity.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mPlnActivity);

            PdfPCell mActActivity = new PdfPCell(new Phrase(mActActual, FONT_SUBTITLE));
            mActActivity.setHorizontalAlignment(Element.ALIGN_CENTER);
            mActActivity.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mActActivity);

            PdfPCell mPlnWorkPlace = new PdfPCell(new Phrase(mWorkAreaPlanned, FONT_SUBTITLE));
            mPlnWorkPlace.setHorizontalAlignment(Element.ALIGN_CENTER);
            mPlnWorkPlace.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mPlnWorkPlace);

            PdfPCell mActWorkPlace = new PdfPCell(new Phrase(mWorkAreaActual, FONT_SUBTITLE));
            mActWorkPlace.setHorizontalAlignment(Element.ALIGN_CENTER);
            mActWorkPlace.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mActWorkPlace);

            PdfPCell mWorkCtgry1 = new PdfPCell(new Phrase(mWorkCtgryNmPlanned, FONT_SUBTITLE));
            mWorkCtgry1.setHorizontalAlignment(Element.ALIGN_CENTER);
            mWorkCtgry1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mWorkCtgry1);

            PdfPCell mWorkCtgry2 = new PdfPCell(new Phrase(mWorkCtgryNmActual, FONT_SUBTITLE));
            mWorkCtgry2.setHorizontalAlignment(Element.ALIGN_CENTER);
            mWorkCtgry2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mWorkCtgry2);

            PdfPCell mBeatNmPlan = new PdfPCell(new Phrase(mBeatNmPlanned, FONT_SUBTITLE));
            mBeatNmPlan.setHorizontalAlignment(Element.ALIGN_CENTER);
            mBeatNmPlan.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mBeatNmPlan);

            PdfPCell mBeatNmAct = new PdfPCell(new Phrase(mBeatNmActual, FONT_SUBTITLE));
            mBeatNmAct.setHorizontalAlignment(Element.ALIGN_CENTER);
            mBeatNmAct.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mBeatNmAct);

            // The doctor cell joins the planned and actual counts, so 8 planned and 6 actual give
            // "8/6". The chemist and stockist cells show only the actual count. These counts are
            // printed on weekend and holiday rows as well.
            PdfPCell mDoctCnt = new PdfPCell(new Phrase(String.valueOf(plannedActualReports.get(i).getDoctorCount_Planned() + "/"
                    + plannedActualReports.get(i).getDoctorCount_Actual()), FONT_SUBTITLE));
            mDoctCnt.setHorizontalAlignment(Element.ALIGN_CENTER);
            mDoctCnt.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mDoctCnt);

            PdfPCell mChemCnt = new PdfPCell(new Phrase(String.valueOf(plannedActualReports.get(i).getChemistCount_Actual()), FONT_SUBTITLE));
            mChemCnt.setHorizontalAlignment(Element.ALIGN_CENTER);
            mChemCnt.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mChemCnt);

            PdfPCell mStkCnt = new PdfPCell(new Phrase(String.valueOf(plannedActualReports.get(i).getStockistCount_Actual()), FONT_SUBTITLE));
            mStkCnt.setHorizontalAlignment(Element.ALIGN_CENTER);
            mStkCnt.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(mStkCnt);

            PdfPCell PlanRemarks = new PdfPCell(new Phrase(mRemarksPlanned, FONT_SUBTITLE));
            PlanRemarks.setHorizontalAlignment(Element.ALIGN_CENTER);
            PlanRemarks.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(PlanRemarks);

            PdfPCell ActRemarks = new PdfPCell(new Phrase(mRemarksActual, FONT_SUBTITLE));
            ActRemarks.setHorizontalAlignment(Element.ALIGN_CENTER);
            ActRemarks.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(ActRemarks);


        }

        // The table is added here, so the document must already be open when this method runs.
        document.add(table);
    }

    private static void SalesReportcells(Context mContext, List<PrintableSalesReports> sfcsalesdata, Document document) throws Exception {
        // Sales table: 14 equal columns at full width, with two heading rows repeated on each
        // page.
        PdfPTable table = new PdfPTable(14);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.setWidthPercentage(100f);
        table.setHeaderRows(2);
        table.setWidths(new float[]{1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f});
        // First heading row: Brand, Product Code, Product Name and Speciality Name each span two
        // rows; then Target spans 2 columns, Primary Sales 3 and Secondary Sales 5, making 4 + 2 +
        // 3 + 5 = 14.
        PdfPCell brand = new PdfPCell(new Phrase("Brand", FONT_CELL));
        brand.setRowspan(2);
        brand.setVerticalAlignment(Element.ALIGN_MIDDLE);
        brand.setHorizontalAlignment(Element.ALIGN_CENTER);
        brand.setPadding(4f);
        table.addCell(brand);

        PdfPCell productcode = new PdfPCell(new Phrase("Product Code", FONT_CELL));
        productcode.setRowspan(2);
        productcode.setVerticalAlignment(Element.ALIGN_MIDDLE);
        productcode.setHorizontalAlignment(Element.ALIGN_LEFT);
        productcode.setPadding(4f);
        table.addCell(productcode);

        PdfPCell Productname = new PdfPCell(new Phrase("Product Name", FONT_CELL));
        Productname.setRowspan(2);
        Productname.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Productname.setHorizontalAlignment(Element.ALIGN_LEFT);
        Productname.setPadding(4f);
        table.addCell(Productname);

        PdfPCell Specialityname = new PdfPCell(new Phrase("Speciality Name", FONT_CELL));
        Specialityname.setRowspan(2);
        Specialityname.setVerticalAlignment(Element.ALIGN_MIDDLE);
        Specialityname.setHorizontalAlignment(Element.ALIGN_LEFT);
        Specialityname.setPadding(4f);
        table.addCell(Specialityname);

        PdfPCell Target = new PdfPCell(new Phrase("Target", FONT_CELL));
        Target.setColspan(2);
        Target.setHorizontalAlignment(Element.ALIGN_CENTER);
        Target.setPadding(4f);
        table.addCell(Target);

        PdfPCell PrimaryS = new PdfPCell(new Phrase("Primary Sales", FONT_CELL));
        PrimaryS.setColspan(3);
        PrimaryS.setVerticalAlignment(Element.ALIGN_MIDDLE);
        PrimaryS.setHorizontalAlignment(Element.ALIGN_CENTER);
        PrimaryS.setPadding(4f);
        table.addCell(PrimaryS);

        PdfPCell SecondaryS = new PdfPCell(new Phrase("Secondary Sales", FONT_CELL));
        SecondaryS.setColspan(5);
        SecondaryS.setVerticalAlignment(Element.ALIGN_MIDDLE);
        SecondaryS.setHorizontalAlignment(Element.ALIGN_CENTER);
        SecondaryS.setPadding(4f);
        table.addCell(SecondaryS);

        // The second heading row has ten cells for the ten columns not taken by the row-spanning
        // headings. Target gets Units and Values; Primary Sales gets Units, Values and %Ach;
        // Secondary Sales gets Units, Values, %Ach, Closing Units and Closing Values.
        PdfPCell TargetQty = new PdfPCell(new Phrase("Units", FONT_CELL));
        TargetQty.setHorizontalAlignment(Element.ALIGN_CENTER);
        TargetQty.setVerticalAlignment(Element.ALIGN_MIDDLE);
        TargetQty.setPadding(4f);
        table.addCell(TargetQty);

        PdfPCell TargetValue = new PdfPCell(new Phrase("Values", FONT_CELL));
        TargetValue.setHorizontalAlignment(Element.ALIGN_CENTER);
        TargetValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
        TargetValue.setPadding(4f);
        table.addCell(TargetValue);


        PdfPCell PrimaryQty = new PdfPCell(new Phrase("Units", FONT_CELL));
        PrimaryQty.setHorizontalAlignment(Element.ALIGN_CENTER);
        PrimaryQty.setVerticalAlignment(Element.ALIGN_MIDDLE);
        PrimaryQty.setPadding(4f);
        table.addCell(PrimaryQty);


        PdfPCell PrimaryValue = new PdfPCell(new Phrase("Values", FONT_CELL));
        PrimaryValue.setHorizontalAlignment(Element.ALIGN_CENTER);
        PrimaryValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
        PrimaryValue.setPadding(4f);
        table.addCell(PrimaryValue);

        PdfPCell PrimaryAcv = new PdfPCell(new Phrase("%Ach", FONT_CELL));
        PrimaryAcv.setHorizontalAlignment(Element.ALIGN_CENTER);
        PrimaryAcv.setVerticalAlignment(Element.ALIGN_MIDDLE);
        PrimaryAcv.setPadding(4f);
        table.addCell(PrimaryAcv);


        PdfPCell SecondaryQty = new PdfPCell(new Phrase("Units", FONT_CELL));
        SecondaryQty.setHorizontalAlignment(Element.ALIGN_CENTER);
        SecondaryQty.setVerticalAlignment(Element.ALIGN_MIDDLE);
        SecondaryQty.setPadding(4f);
        table.addCell(SecondaryQty);

        PdfPCell SecondaryValue = new PdfPCell(new Phrase("Values", FONT_CELL));
        SecondaryValue.setHorizontalAlignment(Element.ALIGN_CENTER);
        SecondaryValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
        SecondaryValue.setPadding(4f);
        table.addCell(SecondaryValue);

        PdfPCell SecondaryAcv = new PdfPCell(new Phrase("%Ach", FONT_CELL));
        SecondaryAcv.setHorizontalAlignment(Element.ALIGN_CENTER);
        SecondaryAcv.setVerticalAlignment(Element.ALIGN_MIDDLE);
        SecondaryAcv.setPadding(4f);
        table.addCell(SecondaryAcv);


        PdfPCell ClosingQty = new PdfPCell(new Phrase("Closing Units", FONT_CELL));
        ClosingQty.setHorizontalAlignment(Element.ALIGN_CENTER);
        ClosingQty.setPadding(4f);
        table.addCell(ClosingQty);

        PdfPCell ClosingValue = new PdfPCell(new Phrase("Closing Values", FONT_CELL));
        ClosingValue.setHorizontalAlignment(Element.ALIGN_CENTER);
        ClosingValue.setPadding(4f);
        table.addCell(ClosingValue);
        // Each entry yields 14 cells in heading order. The four text fields are passed as given,
        // while the quantities and values go through String.valueOf.
        for (int i = 0; i < sfcsalesdata.size(); i++) {
            PdfPCell mbrand = new PdfPCell(new Phrase(sfcsalesdata.get(i).getBrand_Name(), FONT_SUBTITLE));
            mbrand.setHorizontalAlignment(Element.ALIGN_CENTER);
            mbrand.setVerticalAlignment(Element.ALIGN_MIDDLE);

            mbrand.setPaddingLeft(4f);
            mbrand.setPaddingRight(4f);
            mbrand.setPaddingTop(8f);
            mbrand.setPaddingBottom(8f);
            table.addCell(mbrand);

            PdfPCell mproductcode = new PdfPCell(new Phrase(sfcsalesdata.get(i).getProduct_code(), FONT_SUBTITLE));
            mproductcode.setHorizontalAlignment(Element.ALIGN_CENTER);
            mproductcode.setVerticalAlignment(Element.ALIGN_MIDDLE);

            mproductcode.setPaddingLeft(4f);
            mproductcode.setPaddingRight(4f);
            mproductcode.setPaddingTop(8f);
            mproductcode.setPaddingBottom(8f);
            table.addCell(mproductcode);

            PdfPCell mproductname = new PdfPCell(new Phrase(sfcsalesdata.get(i).getProduct_Name(), FONT_SUBTITLE));
            mproductname.setHorizontalAlignment(Element.ALIGN_CENTER);
            mproductname.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mproductname.setPaddingLeft(4f);
            mproductname.setPaddingRight(4f);
            mproductname.setPaddingTop(8f);
            mproductname.setPaddingBottom(8f);
            table.addCell(mproductname);


            PdfPCell mSpecialityName = new PdfPCell(new Phrase(sfcsalesdata.get(i).getSpeciality_Name(), FONT_SUBTITLE));
            mSpecialityName.setHorizontalAlignment(Element.ALIGN_CENTER);
            mSpecialityName.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mSpecialityName.setPaddingLeft(4f);
            mSpecialityName.setPaddingRight(4f);
            mSpecialityName.setPaddingTop(8f);
            mSpecialityName.setPaddingBottom(8f);
            table.addCell(mSpecialityName);

            PdfPCell mtargetQty = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getTarget_Qty()), FONT_SUBTITLE));
            mtargetQty.setHorizontalAlignment(Element.ALIGN_CENTER);
            mtargetQty.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mtargetQty.setPaddingLeft(4f);
            mtargetQty.setPaddingRight(4f);
            mtargetQty.setPaddingTop(8f);
            mtargetQty.setPaddingBottom(8f);
            table.addCell(mtargetQty);


            PdfPCell mtargetValue = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getTarget_value()), FONT_SUBTITLE));
            mtargetValue.setHorizontalAlignment(Element.ALIGN_CENTER);
            mtargetValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mtargetValue.setPaddingLeft(4f);
            mtargetValue.setPaddingRight(4f);
            mtargetValue.setPaddingTop(8f);
            mtargetValue.setPaddingBottom(8f);
            table.addCell(mtargetValue);

            PdfPCell mPrimaryQty = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getPrimary_Sales_Quantity()), FONT_SUBTITLE));
            mPrimaryQty.setHorizontalAlignment(Element.ALIGN_CENTER);
            mPrimaryQty.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mPrimaryQty.setPaddingLeft(4f);
            mPrimaryQty.setPaddingRight(4f);
            mPrimaryQty.setPaddingTop(8f);
            mPrimaryQty.setPaddingBottom(8f);
            table.addCell(mPrimaryQty);

            PdfPCell mPrimaryValue = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getPrimary_Sales_Value()), FONT_SUBTITLE));
            mPrimaryValue.setHorizontalAlignment(Element.ALIGN_CENTER);
            mPrimaryValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mPrimaryValue.setPaddingLeft(4f);
            mPrimaryValue.setPaddingRight(4f);
            mPrimaryValue.setPaddingTop(8f);
            mPrimaryValue.setPaddingBottom(8f);
            table.addCell(mPrimaryValue);

            // The primary and secondary %Ach cells print a dash on every row; no achievement ratio
            // is computed here from the target and sales figures.
            PdfPCell mPrimaryAcv = new PdfPCell(new Phrase("-", FONT_SUBTITLE));
            mPrimaryAcv.setHorizontalAlignment(Element.ALIGN_CENTER);
            mPrimaryAcv.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mPrimaryAcv.setPaddingLeft(4f);
            mPrimaryAcv.setPaddingRight(4f);
            mPrimaryAcv.setPaddingTop(8f);
            mPrimaryAcv.setPaddingBottom(8f);
            table.addCell(mPrimaryAcv);

            PdfPCell mSecondaryQty = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getSales_Qty()), FONT_SUBTITLE));
            mSecondaryQty.setHorizontalAlignment(Element.ALIGN_CENTER);
            mSecondaryQty.setVerticalAlignment(Element.ALIGN_MIDDLE);

            mSecondaryQty.setPaddingLeft(4f);
            mSecondaryQty.setPaddingRight(4f);
            mSecondaryQty.setPaddingTop(8f);
            mSecondaryQty.setPaddingBottom(8f);
            table.addCell(mSecondaryQty);


            PdfPCell mSecondaryValue = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getSales_Value()), FONT_SUBTITLE));
            mSecondaryValue.setHorizontalAlignment(Element.ALIGN_CENTER);
            mSecondaryValue.setVerticalAlignment(Element.ALIGN_MIDDLE);

            mSecondaryValue.setPaddingLeft(4f);
            mSecondaryValue.setPaddingRight(4f);
            mSecondaryValue.setPaddingTop(8f);
            mSecondaryValue.setPaddingBottom(8f);
            table.addCell(mSecondaryValue);

            PdfPCell mSecondAcv = new PdfPCell(new Phrase("-", FONT_SUBTITLE));
            mSecondAcv.setHorizontalAlignment(Element.ALIGN_CENTER);
            mSecondAcv.setVerticalAlignment(Element.ALIGN_MIDDLE);

            mSecondAcv.setPaddingLeft(4f);
            mSecondAcv.setPaddingRight(4f);
            mSecondAcv.setPaddingTop(8f);
            mSecondAcv.setPaddingBottom(8f);
            table.addCell(mSecondAcv);
            // Closing units and closing value end the row, under the last two Secondary Sales
            // sub-columns.
            PdfPCell mClosingQty = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getClosing_Qty()), FONT_SUBTITLE));
            mClosingQty.setHorizontalAlignment(Element.ALIGN_CENTER);
            mClosingQty.setVerticalAlignment(Element.ALIGN_MIDDLE);

            mClosingQty.setPaddingLeft(4f);
            mClosingQty.setPaddingRight(4f);
            mClosingQty.setPaddingTop(8f);
            mClosingQty.setPaddingBottom(8f);
            table.addCell(mClosingQty);

            PdfPCell mClosingValue = new PdfPCell(new Phrase(String.valueOf(sfcsalesdata.get(i).getClosing_Value()), FONT_SUBTITLE));
            mClosingValue.setHorizontalAlignment(Element.ALIGN_CENTER);
            mClosingValue.setVerticalAlignment(Element.ALIGN_MIDDLE);

            mClosingValue.setPaddingLeft(4f);
            mClosingValue.setPaddingRight(4f);
            mClosingValue.setPaddingTop(8f);
            mClosingValue.setPaddingBottom(8f);
            table.addCell(mClosingValue);


        }


        // The finished table is added to the document that createSalesPdf opened.
        document.add(table);
    }



    //Dcr consolidate cells

    private static void addCustomizedCell(Context mContext, Document document, List<Header> headers, int selectedcolumns, List<Header> subheaders, List<PrintableDcrconsolidateReports> datalist) throws Exception {
        // The column count comes from the caller, not from the selection. It must equal one per
        // selected single field plus two per selected accompanist; for example, DCR Date, Status
        // and Accompanist1 need 1 + 1 + 2 = 4 columns.
        PdfPTable table = new PdfPTable(selectedcolumns);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.setWidthPercentage(100f);
        table.setHeaderRows(2);
        // Each column is switched on by a substring test against the text of
        // Constant.SelectedHeader, so any selection text that contains a label, even inside a
        // longer label, turns that column on. Heading cells are added only when the selection text
        // is non-empty.
        if (Constant.SelectedHeader.length() > 0) {
            if (Constant.SelectedHeader.toString().contains("DCR Date")) {
                // Single-value columns span both heading rows, so they leave no slot to fill in
                // the second row.
                PdfPCell dcrdate = new PdfPCell(new Phrase("DCR Date", FONT_CELL));
                dcrdate.setRowspan(2);
                dcrdate.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dcrdate.setHorizontalAlignment(Element.ALIGN_CENTER);
                dcrdate.setPadding(4f);
                table.addCell(dcrdate);
            }

            if (Constant.SelectedHeader.toString().contains("Entered Date")) {
                PdfPCell entereddate = new PdfPCell(new Phrase("Entered Date", FONT_CELL));
                entereddate.setRowspan(2);
                entereddate.setVerticalAlignment(Element.ALIGN_MIDDLE);
                entereddate.setHorizontalAlignment(Element.ALIGN_CENTER);
                entereddate.setPadding(4f);
                table.addCell(entereddate);
            }

            if (Constant.SelectedHeader.toString().contains("DCR Type")) {
                PdfPCell dcrtype = new PdfPCell(new Phrase("DCR Type", FONT_CELL));
                dcrtype.setRowspan(2);
                dcrtype.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dcrtype.setHorizontalAlignment(Element.ALIGN_CENTER);
                dcrtype.setPadding(4f);
                table.addCell(dcrtype);
            }

            if (Constant.SelectedHeader.toString().contains("Status")) {
                PdfPCell status = new PdfPCell(new Phrase("Status", FONT_CELL));
                status.setRowspan(2);
                status.setVerticalAlignment(Element.ALIGN_MIDDLE);
                status.setHorizontalAlignment(Element.ALIGN_CENTER);
                status.setPadding(4f);
                table.addCell(status);

            }
            if (Constant.SelectedHeader.toString().contains("CP")) {
                PdfPCell cp = new PdfPCell(new Phrase("CP", FONT_CELL));
                cp.setRowspan(2);
                cp.setHorizontalAlignment(Element.ALIGN_CENTER);
                cp.setPadding(4f);
                table.addCell(cp);
            }
            if (Constant.SelectedHeader.toString().contains("Category")) {
                PdfPCell category = new PdfPCell(new Phrase("Category", FONT_CELL));
                category.setRowspan(2);
                category.setVerticalAlignment(Element.ALIGN_MIDDLE);
                category.setHorizontalAlignment(Element.ALIGN_CENTER);
                category.setPadding(4f);
                table.addCell(category);
            }
            if (Constant.SelectedHeader.toString().contains("Work Place")) {
                PdfPCell WorkPlace = new PdfPCell(new Phrase("Work Place", FONT_CELL));
                WorkPlace.setRowspan(2);
                WorkPlace.setVerticalAlignment(Element.ALIGN_MIDDLE);
                WorkPlace.setHorizontalAlignment(Element.ALIGN_CENTER);
                WorkPlace.setPadding(4f);
                table.addCell(WorkPlace);
            }
            if (Constant.SelectedHeader.toString().contains("From-To(Distance,Mode)")) {
                PdfPCell FromTo = new PdfPCell(new Phrase("From-To(Distance.Mode)", FONT_CELL));
                FromTo.setRowspan(2);
                FromTo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                FromTo.setHorizontalAlignment(Element.ALIGN_CENTER);
                FromTo.setPadding(4f);
                table.addCell(FromTo);
            }
            if (Constant.SelectedHeader.toString().contains("Start-End Time")) {
                PdfPCell StartEndTime = new PdfPCell(new Phrase("Start-End time", FONT_CELL));
                StartEndTime.setRowspan(2);
                StartEndTime.setVerticalAlignment(Element.ALIGN_MIDDLE);
                StartEndTime.setHorizontalAlignment(Element.ALIGN_CENTER);
                StartEndTime.setPadding(4f);
                table.addCell(StartEndTime);
            }
            // Each selected accompanist gets a heading that spans two columns, filled beneath by a
            // Name and Time pair.
            if (Constant.SelectedHeader.toString().contains("Accompanist1")) {
                PdfPCell Accompanist1 = new PdfPCell(new Phrase("Accompanist 1", FONT_CELL));
                Accompanist1.setColspan(2);
                Accompanist1.setHorizontalAlignment(Element.ALIGN_CENTER);
                Accompanist1.setPadding(4f);
                table.addCell(Accompanist1);
            }
            if (Constant.SelectedHeader.toString().contains("Accompanist2")) {
                PdfPCell Accompanist2 = new PdfPCell(new Phrase("Accompanist 2", FONT_CELL));
                Accompanist2.setColspan(2);
                Accompanist2.setHorizontalAlignment(Element.ALIGN_CENTER);
                Accompanist2.setPadding(4f);
                table.addCell(Accompanist2);
            }
            if (Constant.SelectedHeader.toString().contains("Accompanist3")) {
                PdfPCell Accompanist3 = new PdfPCell(new Phrase("Accompanist 3", FONT_CELL));
                Accompanist3.setColspan(2);
                Accompanist3.setHorizontalAlignment(Element.ALIGN_CENTER);
                Accompanist3.setPadding(4f);
                table.addCell(Accompanist3);
            }
            if (Constant.SelectedHeader.toString().contains("Accompanist4")) {
                PdfPCell Accompanist4 = new PdfPCell(new Phrase("Accompanist 4", FONT_CELL));
                Accompanist4.setColspan(2);
                Accompanist4.setHorizontalAlignment(Element.ALIGN_CENTER);
                Accompanist4.setPadding(4f);
                table.addCell(Accompanist4);
            }
            if (Constant.SelectedHeader.toString().contains("DCR Comman Remarks")) {
                PdfPCell DCRComRmks = new PdfPCell(new Phrase("DCR Comman Remarks", FONT_CELL));
                DCRComRmks.setRowspan(2);
                DCRComRmks.setVerticalAlignment(Element.ALIGN_MIDDLE);
                DCRComRmks.setHorizontalAlignment(Element.ALIGN_CENTER);
                DCRComRmks.setPadding(4f);
                table.addCell(DCRComRmks);
            }
            if (Constant.SelectedHeader.toString().contains("Approved Date")) {
                PdfPCell ApprovedDate = new PdfPCell(new Phrase("Approved Date", FONT_CELL));
                ApprovedDate.setRowspan(2);
                ApprovedDate.setVerticalAlignment(Element.ALIGN_MIDDLE);
                ApprovedDate.setHorizontalAlignment(Element.ALIGN_CENTER);
                ApprovedDate.setPadding(4f);
                table.addCell(ApprovedDate);
            }
            // The second heading row holds only Name and Time pairs. These blocks must keep the
            // same accompanist order as the spanning headings above, or the pairs would sit under
            // the wrong accompanist.
            if (Constant.SelectedHeader.toString().contains("Accompanist1")) {
                PdfPCell AccPerson1 = new PdfPCell(new Phrase("Name", FONT_CELL));
                AccPerson1.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson1.setPadding(4f);
                table.addCell(AccPerson1);
                PdfPCell AccPerson1Time = new PdfPCell(new Phrase("Time", FONT_CELL));
                AccPerson1Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson1Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson1Time.setPadding(4f);
                table.addCell(AccPerson1Time);
            }

            if (Constant.SelectedHeader.toString().contains("Accompanist2")) {
                PdfPCell AccPerson2 = new PdfPCell(new Phrase("Name", FONT_CELL));
                AccPerson2.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson2.setPadding(4f);
                table.addCell(AccPerson2);
                PdfPCell AccPerson2Time = new PdfPCell(new Phrase("Time", FONT_CELL));
                AccPerson2Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson2Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson2Time.setPadding(4f);
                table.addCell(AccPerson2Time);
            }
            if (Constant.SelectedHeader.toString().contains("Accompanist3")) {
                PdfPCell AccPerson3 = new PdfPCell(new Phrase("Name", FONT_CELL));
                AccPerson3.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson3.setPadding(4f);
                table.addCell(AccPerson3);
                PdfPCell AccPerson3Time = new PdfPCell(new Phrase("Time", FONT_CELL));
                AccPerson3Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson3Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson3Time.setPadding(4f);
                table.addCell(AccPerson3Time);
            }

            if (Constant.SelectedHeader.toString().contains("Accompanist4")) {
                PdfPCell AccPerson4 = new PdfPCell(new Phrase("Name", FONT_CELL));
                AccPerson4.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson4.setPadding(4f);
                table.addCell(AccPerson4);
                PdfPCell AccPerson4Time = new PdfPCell(new Phrase("Time", FONT_CELL));
                AccPerson4Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                AccPerson4Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                AccPerson4Time.setPadding(4f);
                table.addCell(AccPerson4Time);
            }
        }


        // Body cells are added in exactly the heading order and under the same tests: one cell per
        // selected single field and two per selected accompanist. Each row therefore fills the
        // same columns as the headings.
        for (int i = 0; i < datalist.size(); i++) {

            if (Constant.SelectedHeader.toString().contains("DCR Date")) {
                // The date, entered date, type, status and remarks text go into their phrases
                // without a null check, while CP, category and work place go through
                // String.valueOf.
                PdfPCell dcrDate = new PdfPCell(new Phrase(datalist.get(i).getDCR_Actual_Date(), FONT_SUBTITLE));
                dcrDate.setHorizontalAlignment(Element.ALIGN_CENTER);
                dcrDate.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dcrDate.setPaddingLeft(4f);
                dcrDate.setPaddingRight(4f);
                dcrDate.setPaddingTop(8f);
                dcrDate.setPaddingBottom(8f);
                table.addCell(dcrDate);
            }

            if (Constant.SelectedHeader.toString().contains("Entered Date")) {
                PdfPCell enterddate = new PdfPCell(new Phrase(datalist.get(i).getEntered_Date(), FONT_SUBTITLE));
                enterddate.setHorizontalAlignment(Element.ALIGN_CENTER);
                enterddate.setVerticalAlignment(Element.ALIGN_MIDDLE);
                enterddate.setPaddingLeft(4f);
                enterddate.setPaddingRight(4f);
                enterddate.setPaddingTop(8f);
                enterddate.setPaddingBottom(8f);
                table.addCell(enterddate);
            }

            if (Constant.SelectedHeader.toString().contains("DCR Type")) {
                PdfPCell dcrtype = new PdfPCell(new Phrase(datalist.get(i).getDCR_Type(), FONT_SUBTITLE));
                dcrtype.setHorizontalAlignment(Element.ALIGN_CENTER);
                dcrtype.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dcrtype.setPaddingLeft(4f);
                dcrtype.setPaddingRight(4f);
                dcrtype.setPaddingTop(8f);
                dcrtype.setPaddingBottom(8f);
                table.addCell(dcrtype);
            }


            if (Constant.SelectedHeader.toString().contains("Status")) {
                PdfPCell status = new PdfPCell(new Phrase(datalist.get(i).getDCR_Status(), FONT_SUBTITLE));
                status.setHorizontalAlignment(Element.ALIGN_CENTER);
                status.setVerticalAlignment(Element.ALIGN_MIDDLE);
                status.setPaddingLeft(4f);
                status.setPaddingRight(4f);
                status.setPaddingTop(8f);
                status.setPaddingBottom(8f);
                table.addCell(status);

            }

            if (Constant.SelectedHeader.toString().contains("CP")) {
                PdfPCell cp = new PdfPCell(new Phrase(String.valueOf(datalist.get(i).getCP_Name()), FONT_SUBTITLE));
                cp.setHorizontalAlignment(Element.ALIGN_CENTER);
                cp.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cp.setPaddingLeft(4f);
                cp.setPaddingRight(4f);
                cp.setPaddingTop(8f);
                cp.setPaddingBottom(8f);
                table.addCell(cp);
            }

            if (Constant.SelectedHeader.toString().contains("Category")) {
                PdfPCell ctgry = new PdfPCell(new Phrase(String.valueOf(datalist.get(i).getCategory()), FONT_SUBTITLE));
                ctgry.setHorizontalAlignment(Element.ALIGN_CENTER);
                ctgry.setVerticalAlignment(Element.ALIGN_MIDDLE);
                ctgry.setPaddingLeft(4f);
                ctgry.setPaddingRight(4f);
                ctgry.setPaddingTop(8f);
                ctgry.setPaddingBottom(8f);
                table.addCell(ctgry);
            }

            if (Constant.SelectedHeader.toString().contains("Work Place")) {
                PdfPCell workplace = new PdfPCell(new Phrase(String.valueOf(datalist.get(i).getPlace_Worked()), FONT_SUBTITLE));
                workplace.setHorizontalAlignment(Element.ALIGN_CENTER);
                workplace.setVerticalAlignment(Element.ALIGN_MIDDLE);
                workplace.setPaddingLeft(4f);
                workplace.setPaddingRight(4f);
                workplace.setPaddingTop(8f);
                workplace.setPaddingBottom(8f);
                table.addCell(workplace);
            }

            if (Constant.SelectedHeader.toString().contains("From-To(Distance,Mode)")) {
                // Travel details are joined into one cell as from-to(kms,mode). For example, from
                // A to B, 12 kms, mode Bus gives "A-B(12,Bus)".
                PdfPCell FromandTo = new PdfPCell(new Phrase(datalist.get(i).getFrom_Place() + "-" + datalist.get(i).getTo_Place() + "(" + String.valueOf(datalist.get(i).getTravelled_Kms()) + "," + datalist.get(i).getTravel_Mode() + ")", FONT_SUBTITLE));
                FromandTo.setHorizontalAlignment(Element.ALIGN_CENTER);
                FromandTo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                FromandTo.setPaddingLeft(4f);
                FromandTo.setPaddingRight(4f);
                FromandTo.setPaddingTop(8f);
                FromandTo.setPaddingBottom(8f);
                table.addCell(FromandTo);
            }

            if (Constant.SelectedHeader.toString().contains("Start-End Time")) {
                PdfPCell StartEndtime;
                String time;
                // The time range is shown only when both ends are non-null; start 09:00 and end
                // 17:30 give "09:00-17:30". If either end is null, a single dash is shown.
                if (datalist.get(i).getUser_Start_Time() != null && datalist.get(i).getUser_End_Time() != null) {
                    time = datalist.get(i).getUser_Start_Time() + "-" + datalist.get(i).getUser_End_Time();
                } else
                    time = "-";
                StartEndtime = new PdfPCell(new Phrase(time, FONT_SUBTITLE));
                StartEndtime.setHorizontalAlignment(Element.ALIGN_CENTER);
                StartEndtime.setVerticalAlignment(Element.ALIGN_MIDDLE);
                StartEndtime.setPaddingLeft(4f);
                StartEndtime.setPaddingRight(4f);
                StartEndtime.setPaddingTop(8f);
                StartEndtime.setPaddingBottom(8f);
                table.addCell(StartEndtime);
            }

            if (Constant.SelectedHeader.toString().contains("Accompanist1")) {

                PdfPCell acc1Name;
                // Accompanist 1's name falls back to a dash when null. Its time uses the
                // Accomp_Start_Time and Accomp_End_Time pair under the same both-non-null rule as
                // the user's own times.
                if (datalist.get(i).getAcc1_Name() != null) {
                    acc1Name = new PdfPCell(new Phrase(datalist.get(i).getAcc1_Name(), FONT_SUBTITLE));
                } else
                    acc1Name = new PdfPCell(new Phrase("-", FONT_SUBTITLE));
                acc1Name.setHorizontalAlignment(Element.ALIGN_CENTER);
                acc1Name.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acc1Name.setPaddingLeft(4f);
                acc1Name.setPaddingRight(4f);
                acc1Name.setPaddingTop(8f);
                acc1Name.setPaddingBottom(8f);
                table.addCell(acc1Name);
                PdfPCell acc1Time;
                String trvl_Time;
                if (datalist.get(i).getAccomp_Start_Time() != null && datalist.get(i).getAccomp_End_Time() != null) {
                    trvl_Time = datalist.get(i).getAccomp_Start_Time() + "-" + datalist.get(i).getAccomp_End_Time();
                } else
                    trvl_Time = "-";
                acc1Time = new PdfPCell(new Phrase(trvl_Time, FONT_SUBTITLE));
                acc1Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                acc1Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acc1Time.setPaddingLeft(4f);
                acc1Time.setPaddingRight(4f);
                acc1Time.setPaddingTop(8f);
                acc1Time.setPaddingBottom(8f);
                table.addCell(acc1Time);
            }

            if (Constant.SelectedHeader.toString().contains("Accompanist2")) {
                PdfPCell acc2Name;
                if (datalist.get(i).getAcc2_Name() != null) {
                    acc2Name = new PdfPCell(new Phrase(datalist.get(i).getAcc2_Name(), FONT_SUBTITLE));
                } else
                    acc2Name = new PdfPCell(new Phrase("-", FONT_SUBTITLE));
                acc2Name.setHorizontalAlignment(Element.ALIGN_CENTER);
                acc2Name.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acc2Name.setPaddingLeft(4f);
                acc2Name.setPaddingRight(4f);
                acc2Name.setPaddingTop(8f);
                acc2Name.setPaddingBottom(8f);
                table.addCell(acc2Name);
                PdfPCell acc2Time;
                String trvl_Time;
                // Accompanist 2 takes its range from Acc2_Start_Time and Acc2_End_Time. Both
                // branches add exactly one cell, so the row keeps its column count whichever way
                // the null test goes.
                if (datalist.get(i).getAcc2_Start_Time() != null && datalist.get(i).getAcc2_End_Time() != null) {
                    trvl_Time = datalist.get(i).getAcc2_Start_Time() + "-" + datalist.get(i).getAcc2_End_Time();
                    acc2Time = new PdfPCell(new Phrase(trvl_Time, FONT_SUBTITLE));
                    acc2Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                    acc2Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    acc2Time.setPaddingLeft(4f);
                    acc2Time.setPaddingRight(4f);
                    acc2Time.setPaddingTop(8f);
                    acc2Time.setPaddingBottom(8f);
                    table.addCell(acc2Time);
                } else {
                    trvl_Time = "-";
                    acc2Time = new PdfPCell(new Phrase(trvl_Time, FONT_SUBTITLE));
                    acc2Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                    acc2Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    acc2Time.setPaddingLeft(4f);
                    acc2Time.setPaddingRight(4f);
                    acc2Time.setPaddingTop(8f);
                    acc2Time.setPaddingBottom(8f);
                    table.addCell(acc2Time);
                }

            }

            if (Constant.SelectedHeader.toString().contains("Accompanist3")) {
                PdfPCell acc3Name;
                if (datalist.get(i).getAcc3_Person() != null) {
                    acc3Name = new PdfPCell(new Phrase(datalist.get(i).getAcc3_Person(), FONT_SUBTITLE));
                } else acc3Name = new PdfPCell(new Phrase("-", FONT_SUBTITLE));
                acc3Name.setHorizontalAlignment(Element.ALIGN_CENTER);
                acc3Name.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acc3Name.setPaddingLeft(4f);
                acc3Name.setPaddingRight(4f);
                acc3Name.setPaddingTop(8f);
                acc3Name.setPaddingBottom(8f);
                table.addCell(acc3Name);
                PdfPCell acc3Time;
                String trvl_Time;
                // Accompanists 3 and 4 each have a single time field, shown as stored or replaced
                // by a dash when null.
                if (datalist.get(i).getAcc3_Time() != null) {
                    trvl_Time = datalist.get(i).getAcc3_Time();
                    acc3Time = new PdfPCell(new Phrase(trvl_Time, FONT_SUBTITLE));
                    acc3Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                    acc3Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    acc3Time.setPaddingLeft(4f);
                    acc3Time.setPaddingRight(4f);
                    acc3Time.setPaddingTop(8f);
                    acc3Time.setPaddingBottom(8f);
                    table.addCell(acc3Time);
                } else {
                    trvl_Time = "-";
                    acc3Time = new PdfPCell(new Phrase(trvl_Time, FONT_SUBTITLE));
                    acc3Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                    acc3Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    acc3Time.setPaddingLeft(4f);
                    acc3Time.setPaddingRight(4f);
                    acc3Time.setPaddingTop(8f);
                    acc3Time.setPaddingBottom(8f);
                    table.addCell(acc3Time);
                }
            }

            if (Constant.SelectedHeader.toString().contains("Accompanist4")) {
                PdfPCell acc4Name;
                // Accompanist 4 follows the same pattern, with getAcc4_Person for the name and
                // getAcc4_Time for the time.
                if (datalist.get(i).getAcc4_Person() != null) {
                    acc4Name = new PdfPCell(new Phrase(datalist.get(i).getAcc4_Person(), FONT_SUBTITLE));
                } else
                    acc4Name = new PdfPCell(new Phrase("-", FONT_SUBTITLE));
                acc4Name.setHorizontalAlignment(Element.ALIGN_CENTER);
                acc4Name.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acc4Name.setPaddingLeft(4f);
                acc4Name.setPaddingRight(4f);
                acc4Name.setPaddingTop(8f);
                acc4Name.setPaddingBottom(8f);
                table.addCell(acc4Name);
                PdfPCell acc4Time;
                String trvl_Time;
                if (datalist.get(i).getAcc4_Time() != null) {
                    trvl_Time = datalist.get(i).getAcc4_Time();
                    acc4Time = new PdfPCell(new Phrase(trvl_Time, FONT_SUBTITLE));
                    acc4Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                    acc4Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    acc4Time.setPaddingLeft(4f);
                    acc4Time.setPaddingRight(4f);
                    acc4Time.setPaddingTop(8f);
                    acc4Time.setPaddingBottom(8f);
                    table.addCell(acc4Time);
                } else {
                    trvl_Time = "-";
                    acc4Time = new PdfPCell(new Phrase(trvl_Time, FONT_SUBTITLE));
                    acc4Time.setHorizontalAlignment(Element.ALIGN_CENTER);
                    acc4Time.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    acc4Time.setPaddingLeft(4f);
                    acc4Time.setPaddingRight(4f);
                    acc4Time.setPaddingTop(8f);
                    acc4Time.setPaddingBottom(8f);
                    table.addCell(acc4Time);
                }
            }

            if (Constant.SelectedHeader.toString().contains("DCR Comman Remarks")) {
                PdfPCell dcrcommanRms = new PdfPCell(new Phrase(datalist.get(i).getDCR_General_Remarks(), FONT_SUBTITLE));
                dcrcommanRms.setHorizontalAlignment(Element.ALIGN_CENTER);
                dcrcommanRms.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dcrcommanRms.setPaddingLeft(4f);
                dcrcommanRms.setPaddingRight(4f);
                dcrcommanRms.setPaddingTop(8f);
                dcrcommanRms.setPaddingBottom(8f);
                table.addCell(dcrcommanRms);
            }

            if (Constant.SelectedHeader.toString().contains("Approved Date")) {
                PdfPCell approvedDate;
                String mApproved_Date;
                // A null approved date prints as a dash. Any other value is shown as stored,
                // without the date-pattern formatting that the DCR summary applies.
                if (datalist.get(i).getApproved_Date() != null) {
                    mApproved_Date = datalist.get(i).getApproved_Date();
                } else
                    mApproved_Date = "-";

                approvedDate = new PdfPCell(new Phrase(mApproved_Date, FONT_SUBTITLE));
                approvedDate.setHorizontalAlignment(Element.ALIGN_CENTER);
                approvedDate.setVerticalAlignment(Element.ALIGN_MIDDLE);
                approvedDate.setPaddingLeft(4f);
                approvedDate.setPaddingRight(4f);
                approvedDate.setPaddingTop(8f);
                approvedDate.setPaddingBottom(8f);
                table.addCell(approvedDate);
            }


        }


        // The finished table is added here, so the document must still be open at this point.
        document.add(table);
    }

    /**
     * Single-method callback that receives a generated PDF as a File.
     */
    public interface OnDocumentPrint {
        void onPDFDocumentPrint(File file);
    }

    /**
     * Callback that each create method calls once, after the PDF is complete and the writer is
     * closed; it is not called when creation throws. The path and tag are the values the caller
     * passed in.
     */
    public interface OnDocumentClose {
        void onPDFDocumentClose(File file, String filePath, String fileTag);
    }

}
