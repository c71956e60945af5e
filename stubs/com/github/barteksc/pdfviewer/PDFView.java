// Stand-in for the PDF viewer library's PDFView (a renderer, not rebuilt): a plain view that reads the whole
// document it is given and says how many bytes it loaded, without drawing its pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends TextView {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public final class Configurator {
        private final InputStream stream;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            try (InputStream in = stream) {
                byte[] document = in.readAllBytes();
                setText("PDF document loaded (" + document.length + " bytes)");
            } catch (IOException e) {
                setText("PDF document could not be read");
            }
        }
    }
}
