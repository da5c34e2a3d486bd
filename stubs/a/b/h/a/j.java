// Stand-in for the support library's Fragment (a.b.h.a.j), built on android.app.Fragment.
// The framework's callbacks call the support library's hook names.
package a.b.h.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j extends Fragment {

    // "super was called", set by the hooks below
    public boolean I_2;

    public l i() {
        return (l) getActivity();
    }

    public Context n() {
        return getContext();
    }

    public Resources v() {
        return getResources();
    }

    public String b(int resId) {
        return getString(resId);
    }

    public boolean b(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    // Hooks under the support library's names

    public void b(Bundle savedInstanceState) {
        I_2 = true;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Bundle savedInstanceState) {
        I_2 = true;
    }

    public void F() {
        I_2 = true;
    }

    public void G() {
        I_2 = true;
    }

    public void H() {
        I_2 = true;
    }

    public void B() {
        I_2 = true;
    }

    public void D() {
        I_2 = true;
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    // The framework's callbacks

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        F();
    }

    @Override
    public void onResume() {
        super.onResume();
        G();
    }

    @Override
    public void onStop() {
        super.onStop();
        H();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        B();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        D();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }
}
