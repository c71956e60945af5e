/*
 * Robolectric tests of three parts of the app. The PDF viewer is started with the terms-of-use
 * asset as its "path" extra; it must title itself, report that asset's full byte count through its
 * PDFView, and finish on the up button. ProcessName must give null after a failed read, then read
 * and cache the real name. ThrowableSuppressor must attach a suppressed throwable and hand out the
 * thread's random. The process-name test writes ProcessName's static fields directly, so it sets
 * each one before relying on it.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.us.babyeducation.grdp.PdfViewer;
import com.visunia.romanisch.R;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.process.ProcessName;
import app.random.ThreadLocalRandomProvider;
import app.suppression.ThrowableSuppressor;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @Test
    public void thePdfViewerLoadsAShippedDocumentUnderItsNameAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewer.class).putExtra("path", PdfViewer.TERMS_OF_USE);
        PdfViewer viewer = Robolectric.buildActivity(PdfViewer.class, intent).setup().get();
        assertEquals("Terms of Use", viewer.getSupportActionBar().getTitle().toString());
        // The expected size is read from the same asset, so the text check needs no fixed size.
        int shipped = viewer.getAssets().open(PdfViewer.TERMS_OF_USE).readAllBytes().length;
        assertEquals("PDF document loaded (" + shipped + " bytes)", ((PDFView) viewer.findViewById(R.id.pdfView)).getText().toString());

        // android.R.id.home is the action bar's up button.
        viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theProcessNameIsReadCachedAndReadAgainAfterAFailure() {
        // With the cache cleared and a pid no process has, the read fails and gives null; null is
        // not kept, so the next call reads again.
        ProcessName.processName = null;
        ProcessName.pid = Integer.MAX_VALUE;
        assertNull(ProcessName.getProcessName());

        ProcessName.pid = (int) ProcessHandle.current().pid();
        String name = ProcessName.getProcessName();
        // the command line of this test JVM, which Surefire starts with its booter jar
        assertTrue(name, name.contains("surefire"));
        // The pid points nowhere again, so getting the same instance back shows the name came from
        // the cache and not from a fresh read.
        ProcessName.pid = Integer.MAX_VALUE;
        assertSame(name, ProcessName.getProcessName());
    }

    @Test
    public void theSuppressorAttachesTheThrowableAndGivesTheThreadsRandom() {
        Exception cause = new Exception("cause");
        Exception closing = new IllegalStateException("closing");
        new ThrowableSuppressor().suppress(cause, closing);
        // The array check also shows that nothing else was attached to cause.
        assertArrayEquals(new Throwable[] {closing}, cause.getSuppressed());

        // The cast throws if createStrategy returns any other provider type.
        ThreadLocalRandomProvider random = (ThreadLocalRandomProvider) new ThrowableSuppressor().createStrategy();
        assertSame(ThreadLocalRandom.current(), random.getImpl());
        int value = random.nextInt(5, 8);
        // The range is half-open, so only 5, 6 or 7 pass.
        assertTrue(value >= 5 && value < 8);
    }
}
