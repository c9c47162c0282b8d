package com.alraZo.HarmandirSahibRadio.Utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alraZo.HarmandirSahibRadio.R;

public class FragmentUtils {

    /**
     * Replaces the fragment in DashboardActivity's container; with addToBackStack, Back returns to
     * the one it replaced.
     */
    public static void OpenFragment(Context context, Fragment fragment, FragmentManager fragmentManager, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
