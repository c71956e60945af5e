package compat;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's own screens. */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
