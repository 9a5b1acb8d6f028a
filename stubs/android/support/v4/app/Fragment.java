/*
 * Stand-in for the support library's Fragment (not served as a usable jar): it rests on the
 * framework Fragment and carries the obfuscated names the project calls. Each framework callback
 * calls its obfuscated twin once.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public Bundle h() {
        return getArguments();
    }

    /** getActivity */
    public FragmentActivity i() {
        return (FragmentActivity) getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    /** onAttach */
    public void a(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    /** onActivityCreated */
    public void b(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        b();
    }

    /** onStart */
    public void b() {
    }

    @Override
    public void onResume() {
        super.onResume();
        ap_();
    }

    /** onResume */
    public void ap_() {
    }

    @Override
    public void onPause() {
        super.onPause();
        r();
    }

    /** onPause */
    public void r() {
    }

    @Override
    public void onStop() {
        super.onStop();
        J_();
    }

    /** onStop */
    public void J_() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f();
    }

    /** onDestroyView */
    public void f() {
    }
}
