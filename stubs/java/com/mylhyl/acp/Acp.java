// Stand-in for Acp (not served): checks the permissions and asks the user for the missing ones through the Android API, then calls onGranted or onDenied with the refused ones.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = refused(mContext, options.getPermissions());
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (mContext instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.mPermissions = missing.toArray(new String[0]);
            fragment.mListener = listener;
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        } else {
            // Only an activity can ask the user.
            listener.onDenied(missing);
        }
    }

    private static List<String> refused(Context context, String[] permissions) {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        return refused;
    }

    /** Asks for the permissions from inside the activity and removes itself with the answer. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 1;

        String[] mPermissions;
        AcpListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mListener == null) {
                // Recreated by the system after its requester has gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> refused = refused(getActivity(), mPermissions);
            if (refused.isEmpty()) {
                mListener.onGranted();
            } else {
                mListener.onDenied(refused);
            }
        }
    }
}
