package com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Page event of the printable reports: writes "Page n" centred in the bottom margin of every page
 * as the page is closed.
 */
public class PageNumeration extends PdfPageEventHelper {

    private static final Font FONT_PAGE = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL);

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        float x = (document.right() + document.left()) / 2;
        float y = document.bottom() - 20;
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                new Phrase("Page " + writer.getPageNumber(), FONT_PAGE), x, y, 0);
    }
}
