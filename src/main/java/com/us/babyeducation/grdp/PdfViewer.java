/*
 * Shows a PDF bundled in the app's assets, taking its asset path from the "path" extra that launch
 * puts on the intent. onCreate reads the AssetManager from the shared AudioPlayer instance,
 * creating that instance first if no screen has done so yet. The action bar title is the file name
 * without its folder or extension, and the Up arrow finishes the screen.
 */
package com.us.babyeducation.grdp;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.visunia.romanisch.R;

import app.audio.AudioPlayer;

import java.io.IOException;
import java.io.InputStream;

public class PdfViewer extends AppCompatActivity {
    /**
     * Asset paths meant to be passed to launch.
     */
    public static final String TERMS_OF_USE = "pdf/Terms of Use.pdf";
    public static final String PRIVACY_POLICY = "pdf/Privacy Policy.pdf";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_viewer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PDFView pdfView = findViewById(R.id.pdfView);

        Intent intent = getIntent();

        String path = null;
        if (intent.hasExtra("path")) {
            path = intent.getStringExtra("path");

            if (AudioPlayer.instance == null) {
                AudioPlayer.instance = new AudioPlayer(this);
            }
            AudioPlayer audioPlayer = AudioPlayer.instance;

            // Load PDF from assets folder
            InputStream inputStream = null;
            // A failed open is only logged and leaves inputStream null, so the view stays empty
            // while the title is still set below.
            try {
                AssetManager assetManager = audioPlayer.assets;
                if (assetManager != null) {
                    inputStream = assetManager.open(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                pdfView.fromStream(inputStream).load();
            }

            // Strips the folder, then the extension: "pdf/Terms of Use.pdf" gives "Terms of
            // Use.pdf", then "Terms of Use".
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String title = fileName.substring(0, fileName.lastIndexOf("."));
            getSupportActionBar().setTitle(title);
        }
    }

    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, PdfViewer.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; every other item goes to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
