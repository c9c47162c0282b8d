/*
 * Wraps an Android Spinner. The constructor fills it from a list of SpinnerObject through an
 * ArrayAdapter, preselects an index, and installs a listener. That listener logs each chosen
 * item's id and forwards the item to an optional ISpinnerSelectListener. SelectedItem reads the
 * current choice back.
 */
package com.alraZo.HarmandirSahibRadio.Utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alraZo.HarmandirSahibRadio.Model.SpinnerObject;

import java.util.EventListener;
import java.util.List;

public class BindSpinner {
    public ISpinnerSelectListener SpinnerSelectListener = null;
    private Spinner spinner;

    public BindSpinner(Context context, Spinner spinner, List<SpinnerObject> list, int sel) {
        this.spinner = spinner;
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // sel must be a valid index into list. It is applied after setAdapter because the position
        // refers to the adapter's items.
        spinner.setSelection(sel);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.d("Value", (((SpinnerObject) arg0.getSelectedItem()).getId()) + "");
                // Selections made before setListener is called are only logged, not forwarded.
                if (SpinnerSelectListener != null)
                    SpinnerSelectListener.onSelect((SpinnerObject) arg0.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Returns null when the spinner has no selection, for example with an empty list.
     */
    public SpinnerObject SelectedItem() {
        return (SpinnerObject) spinner.getSelectedItem();
    }

    public void setListener(ISpinnerSelectListener listener) {
        SpinnerSelectListener = listener;
    }

    public interface ISpinnerSelectListener extends EventListener {
        void onSelect(SpinnerObject spinnerObject);

        void onError(Throwable error);
    }
}
