/*
 * Replacement for RxPermissions2 on rxjava 2: asks the activity (a FragmentActivity) for the
 * permissions not yet granted, through a headless support fragment, and emits one Permission per
 * name asked, in order, then completes. Answers come on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Only requestEach is offered, while the library's class also has request, isGranted and
 * isRevoked.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<String>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    emitAll(permissions, missing, new int[0], emitter);
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.rxPermissions = RxPermissions.this;
                fragment.permissions = permissions;
                fragment.asked = missing;
                fragment.emitter = emitter;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, RequestFragment.class.getName()).commitNow();
                fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
            }
        });
    }

    /** Names not in asked were granted before; the others take their answer from results. */
    private void emitAll(String[] permissions, List<String> asked, int[] results, ObservableEmitter<Permission> emitter) {
        for (String name : permissions) {
            int i = asked.indexOf(name);
            boolean granted = i < 0 || (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED);
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            emitter.onNext(new Permission(name, granted, rationale));
        }
        emitter.onComplete();
    }

    /**
     * Receives the answer to one request, emits it and removes itself.
     */
    public static class RequestFragment extends Fragment {
        RxPermissions rxPermissions;
        String[] permissions;
        List<String> asked;
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE && emitter != null) {
                rxPermissions.emitAll(permissions, asked, grantResults, emitter);
                emitter = null;
            }
            // The library keeps one headless fragment attached and reuses it for every request.
            // This stub removes the fragment after each answer and adds a new one for each
            // subscription that has permissions missing.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
