/*
 * Shows a fixed catalogue of five apps in a RecyclerView, with a search box that filters the list.
 * onCreateView inflates the layout, lets ButterKnife fill the view fields and starts an empty
 * list. onViewCreated then fills that list, and BindListView hands it to an AppsAdapter. Query
 * text goes from the menu's SearchView to the adapter's filter method, and onDestroyView releases
 * the bindings.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alraZo.HarmandirSahibRadio.Adapter.AppsAdapter;
import com.alraZo.HarmandirSahibRadio.Model.Apps;
import com.alraZo.HarmandirSahibRadio.R;

import java.util.ArrayList;
import java.util.List;

public class AppsFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    // Bound by AppsFragment$$ViewBinder
    RecyclerView mRecyclerView;
    LinearLayout NoResult;
    public AppsAdapter mAdapter;
    private SearchView searchView;
    private List<Apps> listApps;
    private Unbinder unbinder;

    /**
     * Stores the page number in the arguments Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static AppsFragment newInstance(int PageId) {
        Bundle args = new Bundle();
        args.putInt("PageId", PageId);
        AppsFragment fragment = new AppsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_layout, container, false);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, rootView);
        // Each view creation gets a new list, so a recreated view starts empty and onViewCreated
        // never appends the five entries twice.
        listApps = new ArrayList<Apps>();
        return rootView;
    }

    /**
     * Runs after onCreateView, so listApps and the bound views already exist here. Each
     * DownloadURL holds an application package id, and each ImageURL holds a bare file name.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Apps app1 = new Apps();
        app1.AppName = "iNitnem";
        app1.Desc = "iNitnem - The App for Sikh Prayers (Baanis) brings Nitnem right on your Android powered devices.";
        app1.ImageURL = "initnem.png";
        app1.DownloadURL = "com.KhalsaIT.iNitnem";
        Apps app2 = new Apps();
        app2.AppName = "Harmandir Sahib Radio";
        app2.Desc = "Shri Harmandir Sahib Radio | Listen to Live Kirtan from Sachkhand Shri Harmandir Sahib, Amritsar.";
        app2.ImageURL = "harmandirsahib.png";
        app2.DownloadURL = "com.alraZo.HarmandirSahibRadio";
        Apps app3 = new Apps();
        app3.AppName = "Keertan Parcha";
        app3.ImageURL = "keertanparcha.png";
        app3.Desc = "Keertan Parcha | Keertan Samagam updates right on to your Phones & Tablets while on the move.";
        app3.DownloadURL = "com.alraZo.KeertanParcha";
        Apps app4 = new Apps();
        app4.AppName = "Akhand Keertan Radio";
        app4.ImageURL = "akj.png";
        app4.Desc = "Akhand Keertan Radio Broadcasting Online 24x7 - AKJ Rainsabai Kirtan Globally Right to your.";
        app4.DownloadURL = "com.alraZo.AkhandKirtanRadio";
        Apps app5 = new Apps();
        app5.AppName = "Keertan Radio";
        app5.ImageURL = "keertanradio.png";
        app5.Desc = "Keertan Radio | Listen to Keertan from Global Sikh Radio Stations right on to your Android Devices.";
        app5.DownloadURL = "com.alraZo.KeertanRadio";
        listApps.add(app1);
        listApps.add(app2);
        listApps.add(app3);
        listApps.add(app4);
        listApps.add(app5);
        // Called last, so the adapter receives all five entries at once.
        BindListView();
    }


    /**
     * The adapter's item count decides the empty state: zero hides the list and shows the NoResult
     * panel, and any other count shows the list and hides the panel.
     */
    public void BindListView() {
        // A fixed size tells RecyclerView that item changes don't alter its own dimensions, so it
        // can skip re-measuring.
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Initialize the adapter and attach it to the RecyclerView
        FragmentManager fm = getFragmentManager();
        mAdapter = new AppsAdapter(getActivity(), fm, listApps);
        mRecyclerView.setAdapter(mAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
        if(mAdapter.getItemCount() == 0)
        {
            mRecyclerView.setVisibility(View.GONE);
            NoResult.setVisibility(View.VISIBLE);
        }
        else
        {
            mRecyclerView.setVisibility(View.VISIBLE);
            NoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The framework calls this method only because onCreateView called
        // setHasOptionsMenu(true).
        inflater.inflate(R.menu.search_menu, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The list is filtered again on every keystroke; returning false leaves the SearchView's
        // own handling in place.
        mAdapter.filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, since filtering already happened on each change.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; a second unbind call would throw,
        // and onDestroyView runs once per created view.
        unbinder.unbind();
    }

}
