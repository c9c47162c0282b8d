/*
 * Home screen with a set of buttons. Their clicks, wired by the generated binder, arrive in
 * openScreens, which picks the next fragment from the button's tag and opens it through
 * FragmentUtils. The fragment is registered with the event bus only between onResume and onPause,
 * and it releases its view bindings in onDestroy.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.Utils.FragmentUtils;
import com.alraZo.HarmandirSahibRadio.otto.BusProvider;

import timber.log.Timber;

public class DashboardFragment extends BaseFragment {
    // Bound by DashboardFragment$$ViewBinder
    RelativeLayout btnRadio1;
    RelativeLayout btnRadio2;
    RelativeLayout btnRecordings;
    TextView txtLabel1;
    TextView txtLabel2;
    public Unbinder unbinder;

    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        return fragment;
    }

    public DashboardFragment() {
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        // Labels are set in code: the first button opens the radio screen with 1 and the second
        // with 2.
        txtLabel1.setText("Live Radio \n(High Quality)");
        txtLabel2.setText("Live Radio \n(Low Quality)");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    public void openScreens(View view) {
        Timber.d("openScreens >> " + view.getTag());

        // Tags are compared as strings, so each button's tag must match one of these literals
        // exactly, and a tag that matches none opens nothing. For example, a tap on the button
        // tagged btnRadio2 builds RadiosFragment.newInstance(2).
        if (view.getTag().equals("btnKirtanDuties")) {
            FragmentUtils.OpenFragment(null, new EventsFragment(), getFragmentManager(), true);
        } else if (view.getTag().equals("btnRadio1")) {
            FragmentUtils.OpenFragment(null, RadiosFragment.newInstance(1), getFragmentManager(), true);
        } else if (view.getTag().equals("btnRadio2")) {
            FragmentUtils.OpenFragment(null, RadiosFragment.newInstance(2), getFragmentManager(), true);
        } else if (view.getTag().equals("btnApps")) {
            FragmentUtils.OpenFragment(null, AppsFragment.newInstance(1), getFragmentManager(), true);
        } else if (view.getTag().equals("btnRecordings")) {
            FragmentUtils.OpenFragment(null, RecordingFragment.newInstance(), getFragmentManager(), true);
        }  else if (view.getTag().equals("btnGurbaniVideos")) {
            FragmentUtils.OpenFragment(null, VideosEventsFragment.newInstance(), getFragmentManager(), true);
        }   else if (view.getTag().equals("btnReadHukamnama")) {
            FragmentUtils.OpenFragment(null, ReadHukamnamaFragment.newInstance(), getFragmentManager(), true);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Registering in onResume and unregistering in onPause limits registration to the visible
        // period, and each unregister follows an earlier register.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        BusProvider.getInstance().unregister(this);
    }

    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ran, when no binding
        // exists; here the bindings are released in onDestroy rather than onDestroyView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
