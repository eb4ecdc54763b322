/*
 * Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1 line), which no registry here
 * serves. It asks Android for the permissions that are not yet granted, through a headless
 * fragment, and emits one Boolean: true only when every permission is granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asking for no permissions at all emits true here, because nothing is missing, unlike
     * RxPermissions, which throws an IllegalArgumentException when given no permission.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emit(subscriber, true);
                return;
            }
            FragmentManager fm = activity.getFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            fragment.ask(missing.toArray(new String[0]), subscriber);
        });
    }

    private static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }

    /** Receives the answers of the permission requests it makes, one subscriber per request code. */
    public static class RequestFragment extends Fragment {
        private final List<Subscriber<? super Boolean>> pending = new ArrayList<>();

        void ask(String[] permissions, Subscriber<? super Boolean> subscriber) {
            pending.add(subscriber);
            requestPermissions(permissions, pending.size() - 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode < 0 || requestCode >= pending.size() || pending.get(requestCode) == null) return;
            boolean granted = grantResults.length == permissions.length;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            Subscriber<? super Boolean> subscriber = pending.set(requestCode, null);
            emit(subscriber, granted);
        }
    }
}
