package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the support library's Fragment under the short names the app calls. It is a
 * platform android.app.Fragment, run by the activity's platform FragmentManager: each platform
 * callback hands on once to its short-named method, so a subclass may override either name.
 */
public class Fragment extends android.app.Fragment {

    /** The arguments, kept in step with setArguments. */
    public Bundle r;

    /** The fragment's view, from onViewCreated until onDestroyView. */
    public View S;

    /** The fragment manager this fragment is added to, from onAttach. */
    public ah B;

    private ah childManager;

    private bh loaderManager;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        r = args;
    }

    /** setArguments. */
    public void e(Bundle args) {
        setArguments(args);
    }

    /** The host activity. */
    public FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }

    /** The host activity as a context. */
    public Context f() {
        return getActivity();
    }

    public Resources h() {
        return getResources();
    }

    /** getText. */
    public CharSequence a(int resId) {
        return getText(resId);
    }

    /** getString. */
    public String b(int resId) {
        return getString(resId);
    }

    /** The fragment manager of this fragment's children. */
    public ah i() {
        if (childManager == null) {
            childManager = new ah(getChildFragmentManager());
        }
        return childManager;
    }

    /** isAdded. */
    public boolean j() {
        return isAdded();
    }

    /** The fragment has an options menu. */
    public void l() {
        setHasOptionsMenu(true);
    }

    /** The fragment's loader manager, over the platform's. */
    public bh m() {
        if (loaderManager == null) {
            loaderManager = new bh(super.getLoaderManager());
        }
        return loaderManager;
    }

    @Override
    public LoaderManager getLoaderManager() {
        return m();
    }

    /** startActivity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        B = new ah(getFragmentManager());
        a(activity);
    }

    public void a(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        S = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c(savedInstanceState);
    }

    public void c(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        s();
    }

    public void s() {
    }

    @Override
    public void onPause() {
        super.onPause();
        t();
    }

    public void t() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d(outState);
    }

    public void d(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        S = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        u();
    }

    public void u() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        a();
    }

    public void a() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        a(menu);
    }

    public void a(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return b(item);
    }

    public boolean b(MenuItem item) {
        return false;
    }
}
