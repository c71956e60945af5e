/*
 * Subclasses must implement clearViewCache; hostActivity is a public slot that nothing here fills.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** The base of the app's menu pages. */
public abstract class BaseFragment extends Fragment {
    public AppCompatActivity hostActivity;

    public abstract void clearViewCache();
}
