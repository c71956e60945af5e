// Stand-in for the PDF viewer library's PDFView (a renderer, not rebuilt): a plain view that reads the whole
// document it is given, keeps it and says so, without drawing its pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends TextView {
    private byte[] document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** The loaded document's bytes, or null before a load. */
    public byte[] getDocument() {
        return document;
    }

    public final class Configurator {
        private final InputStream stream;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            try (InputStream in = stream) {
                document = in.readAllBytes();
                setText("PDF document loaded (" + document.length + " bytes)");
            } catch (IOException e) {
                setText("PDF document could not be read");
            }
        }
    }
}
