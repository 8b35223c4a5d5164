/*
 * Feeds an already-written PDF file to the Android print framework. The framework calls onLayout
 * first, which reports a document named by Filename with an unknown page count. It then calls
 * onWrite, which copies the file at path byte for byte into the descriptor the framework supplies.
 * Both methods check the cancellation signal and answer through the matching callback.
 */
package com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends PrintDocumentAdapter
{
    Context context;
    String path;
    String Filename;

    public PdfDocumentAdapter(Context context, String path,String FileName) {
        this.context = context;
        this.path = path;
        this.Filename = FileName;
    }

    @Override
    public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {

        // Every path here ends in a callback method, which is how the framework learns whether the
        // layout finished or was cancelled.
        if (cancellationSignal.isCanceled())
            layoutResultCallback.onLayoutCancelled();
        else
        {
            // PAGE_COUNT_UNKNOWN is used because the pages of the PDF are never counted here.
            PrintDocumentInfo.Builder Builder = new PrintDocumentInfo.Builder(Filename);
            Builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
            layoutResultCallback.onLayoutFinished(Builder.build(), !printAttributes1.equals(printAttributes1));

        }
    }
    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream input =null;
        OutputStream output = null;
        try
        {
            File file = new File(path);
            input = new FileInputStream(file);
            output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            byte[] buffer = new byte[16384];
            int Size;
            // Copies in 16 KB chunks and checks cancellation before each further read, so a cancel
            // stops the copy within one chunk; read returns -1 at end of file, which ends the
            // loop.
            while ((Size = input.read(buffer)) >= 0 && !cancellationSignal.isCanceled())
            {
                output.write(buffer, 0, Size);
            }
            // The signal is tested again because the loop ends either at end of file or on cancel;
            // a finished write reports ALL_PAGES whatever ranges were requested.
            if (cancellationSignal.isCanceled())
                writeResultCallback.onWriteCancelled();
            else
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

        }
        catch (Exception e)
        {
            // Any failure, such as no file at path, is passed to the framework as the exception's
            // message.
            writeResultCallback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            // Both streams are closed whether the copy succeeded or not; a close error is only
            // logged.
            try
            {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            }
            catch (IOException e)
            {
                Log.e("test", "" + e.getMessage());
            }
        }
    }
}
