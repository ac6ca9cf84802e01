package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in under the shrunk name the app's fragments extend: the support library's Fragment, with
 * each shrunk member handed on to the real one.
 */
public class f extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        l();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        n();
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onDestroy. */
    public void l() {
    }

    /** onResume. */
    public void n() {
    }

    /** getActivity. */
    public final FragmentActivity e() {
        return getActivity();
    }

    /** getContext. */
    public final Context d() {
        return getContext();
    }

    /** startActivity. */
    public final void a(Intent intent) {
        startActivity(intent);
    }
}
