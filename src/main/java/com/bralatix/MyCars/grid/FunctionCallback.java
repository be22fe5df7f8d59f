/*
 * Handles the feature list response for a FunctionAdapter. a(JSONObject) reads the entries in
 * "data" and caches each feature's availability in both the adapter's flags and its preferences.
 * It then commits and passes the listed codes to setFunctions, so the grid shows exactly those
 * features. The other two overrides are empty, so they change neither the list nor the flags.
 */
package com.bralatix.MyCars.grid;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.LoginRedirect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FunctionCallback extends g {
    private FunctionAdapter	adapter;
    
    FunctionCallback(FunctionAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void a(Throwable e) {
    
    }
    
    @Override
    public final void a() {
    
    }
    
    @Override
    public final void a(JSONObject data) {
        try {
            // getString throws when "code" or "message" is missing; the outer catch then prints
            // the error, and nothing is cleared or replaced.
            String status = data.getString("code");
            String message = data.getString("message");
            if (status.contains("")) {
                JSONArray array;
                // Without a "data" array, the current tiles and the stored flags stay as they are.
                if (data.has("data")) {
                    array = data.getJSONArray("data");
                    
                    // Because the editor is cleared first, a feature absent from this response
                    // loses its stored flag, while its in-memory flag keeps its old value.
                    adapter.preferencesEditor.clear();
                    ArrayList<Integer> datas = new ArrayList<Integer>();
                    for (int i = 0; i < array.length(); i++) {
                        // Entries without carFeatureCode are skipped entirely and add no tile.
                        if (array.getJSONObject(i).has("carFeatureCode")) {
                            JSONObject js = array.getJSONObject(i);
                            int code = js.getInt("carFeatureCode");
                            // Every listed code becomes a tile, in response order, whether it is
                            // available or not; a locked tile leads to the buy dialog when tapped.
                            // A code with no case below still gets a tile but no flag.
                            datas.add(code);
                            // A missing "available" throws here and ends the loop before commit
                            // and setFunctions, so nothing is saved and the old list stays.
                            int id = js.getInt("available");
                            switch (code) {
                                case 1:
                                    // Only available == 1 unlocks; 0 or any other value locks.
                                    if (id == 1) {
                                        adapter.controlFlag = true;
                                    } else {
                                        adapter.controlFlag = false;
                                    }
                                    adapter.preferencesEditor.putBoolean("mControlFlag", adapter.controlFlag);
                                    break;
                                case 2:
                                    if (id == 1) {
                                        adapter.myRouteFlag = true;
                                        adapter.preferencesEditor.putBoolean("mMyRouteFlag", true);
                                    } else {
                                        adapter.myRouteFlag = false;
                                        adapter.preferencesEditor.putBoolean("mMyRouteFlag", false);
                                    }
                                    break;
                                case 3:
                                    if (id == 1) {
                                        adapter.findCarFlag = true;
                                        adapter.preferencesEditor.putBoolean("mFindCarFlag", true);
                                    } else {
                                        adapter.findCarFlag = false;
                                        adapter.preferencesEditor.putBoolean("mFindCarFlag", false);
                                    }
                                    break;
                                case 4:
                                    if (id == 1) {
                                        adapter.electronicFenceFlag = true;
                                        adapter.preferencesEditor.putBoolean("mElectronoceFenceFlag",
                                                true);
                                    } else {
                                        adapter.electronicFenceFlag = false;
                                        adapter.preferencesEditor.putBoolean("mElectronoceFenceFlag",
                                                false);
                                    }
                                    break;
                                case 5:
                                    if (id == 1) {
                                        adapter.actionRecorderFlag = true;
                                        adapter.preferencesEditor.putBoolean("mActionRecorderFlag", true);
                                    } else {
                                        adapter.actionRecorderFlag = false;
                                        adapter.preferencesEditor.putBoolean("mActionRecorderFlag",
                                                false);
                                    }
                                case 6:
                                    if (id == 1) {
                                        adapter.paintFlag = true;
                                        adapter.preferencesEditor.putBoolean("mPaintFlag", true);
                                    } else {
                                        adapter.paintFlag = false;
                                        adapter.preferencesEditor.putBoolean("mPaintFlag", false);
                                    }
                                    break;
                                case 7:
                                    // Code 7 is stored only under mCheckFlag; the adapter has no
                                    // field for it, and its tap checks no flag.
                                    if (id == 1) {
                                        adapter.preferencesEditor.putBoolean("mCheckFlag", true);
                                    } else {
                                        adapter.preferencesEditor.putBoolean("mCheckFlag", false);
                                    }
                                    break;
                                case 8:
                                    if (id == 1) {
                                        adapter.musicCustomizationFlag = true;
                                        adapter.preferencesEditor.putBoolean("mMusicCustomizationFlag",
                                                true);
                                    } else {
                                        adapter.musicCustomizationFlag = false;
                                        adapter.preferencesEditor.putBoolean("mMusicCustomizationFlag",
                                                false);
                                    }
                                    break;
                            }
                        }
                    }
                    // The flags are persisted before the grid is rebuilt with the new list.
                    adapter.preferencesEditor.commit();
                    // For example, entries {2, available 1} and {4, available 0} leave myRouteFlag
                    // true and electronicFenceFlag false, and give a grid of 2 and 4 with no
                    // padding.
                    adapter.setFunctions(datas);
                }
                
            } else if (status.equals("")) {        
                LoginRedirect.redirect(adapter.activity);
            } else if (status.contains("")) {             
                Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
