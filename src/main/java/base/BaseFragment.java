package base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The base of the app's menu pages. It hands the framework's calls to the hooks the pages override:
 * onAttach to B(activity) and C(context), onCreateView to E, onViewCreated to N, onDestroyView to F and
 * onDetach to G.
 */
public abstract class BaseFragment extends Fragment {
    /** Set by a hook that has done its part. */
    public boolean M;
    public AppCompatActivity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        B(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        C(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return E(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        N(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        F();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        G();
    }

    public void B(Activity activity) {
    }

    public void C(Context context) {
    }

    public abstract View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void F() {
    }

    public void G() {
    }

    public void N(View view) {
    }

    public abstract void clearViewCache();

    public final FragmentActivity V() {
        return requireActivity();
    }

    public final Context W() {
        return requireContext();
    }

    public final Context l() {
        return getContext();
    }

    public final Resources u() {
        return getResources();
    }
}
