/*
 * Shows an unselectable title header above a list of names kept in an insertion-ordered map from
 * id to name. The map outlives the view, so each onCreateView builds a new adapter from it. Every
 * change goes through refresh(), which copies the map's names back into the adapter.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 音乐包列表页：标题是车上当前音乐包，列表是发送过的音乐包（编号 → 名称）。
 */
public final class MusicListFragment extends Fragment {
    private final Map<String, String> items = new LinkedHashMap<String, String>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private TextView titleText;
    private String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        titleText = new TextView(inflater.getContext());
        titleText.setText(title);
        // Passing false makes the header unselectable, so taps on it are not treated as list
        // items.
        listView.addHeaderView(titleText, null, false);
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>(items.values()));
        listView.setAdapter(adapter);
        return listView;
    }

    /** 重新显示这一项（发送失败后）。 */
    public final void refreshItem(String id) {
        refresh();
    }

    public final void updateTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /** 发送成功后记下这一项的名称。 */
    public final void updateItem(String id, String name) {
        // Putting an id that is already present replaces its name but keeps its place in the
        // order.
        items.put(id, name);
        refresh();
    }

    private void refresh() {
        // Before onCreateView there is no adapter, so changes only reach the map and show up when
        // the view is built.
        if (adapter != null) {
            adapter.clear();
            for (String name : items.values()) {
                adapter.add(name);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
