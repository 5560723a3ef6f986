/*
 * Reads the bundled address JSON on a background thread and turns it into a province list, then on
 * the main thread shows an address picker preselected on the requested province and city. A modal
 * progress dialog covers the load, from onPreExecute until onPostExecute. The caller sets the
 * listener and county option before execute. A load that fails or yields nothing reaches the
 * listener as onFailed, and a completed pick reaches it as onAddressPicked. The selection fields
 * are written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards.
 */
package com.solretro.bluetooth.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the AndroidPicker address data (assets "city.json") in the background, then shows an
 * AddressPicker preselected on the given province and city. The pick or the failure goes to the
 * listener. Execute with (province, city).
 */
public class AddressPickerTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * Opened through the activity's AssetManager, so the file must ship in the app's assets.
     */
    private static final String ADDRESS_FILE = "city.json";

    private final Activity activity;
    private ProgressDialog dialog;
    private AddressPickerListener listener;
    private boolean countyEnabled = true;
    /**
     * Empty until doInBackground copies the execute arguments into them.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    public AddressPickerTask(Activity activity) {
        this.activity = activity;
    }

    public void setCountyEnabled(boolean countyEnabled) {
        this.countyEnabled = countyEnabled;
    }

    public void setListener(AddressPickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // The final false makes the dialog non-cancelable, so it stays up until onPostExecute
        // dismisses it.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, false);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing arguments keep the defaults: execute(p) sets only the province, and execute()
        // sets neither.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        ArrayList<Province> data = new ArrayList<>();
        InputStream in = null;
        try {
            in = activity.getAssets().open(ADDRESS_FILE);
            // The whole asset is buffered before decoding, so a multi-byte UTF-8 character split
            // across two 4 KB reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            ArrayList<Province> parsed = new Gson().fromJson(out.toString("UTF-8"),
                    new TypeToken<ArrayList<Province>>() {
                    }.getType());
            // Gson gives null for empty input, which leaves the list empty rather than null.
            if (parsed != null) {
                data.addAll(parsed);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // result is never null, and an empty list covers an I/O error, malformed JSON and an empty
        // file alike.
        if (result.isEmpty()) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideCounty(!countyEnabled);
        picker.setSelectedItem(selectedProvince, selectedCity, "");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (listener != null) {
                    listener.onAddressPicked(province, city, county);
                }
            }
        });
        picker.t();
    }

    public interface AddressPickerListener {
        void onFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
