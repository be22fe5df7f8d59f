/*
 * Runs a two-step list. provinceName stays null while provinces are shown. The first tap stores it
 * and swaps in that province's cities, and the second tap looks up both codes through
 * CityPickerPopup and returns the PlaceData.
 */
package com.bralatix.club.selectplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralatix.login.CityPickerPopup;
import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * Picks a place in China from city.json: a province, then one of its cities. The result carries
 * the PlaceData as "placedata".
 */
public class SelectPlaceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private String[] names;
	/**
	 * Null until a province is tapped; it decides whether a tap picks a province or a city.
	 */
	private String provinceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_country);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		show(CityPickerPopup.getProvinceNames(this));
	}

	private void show(String[] items) {
		// names keeps the array behind the adapter so a tapped position maps back to its label.
		names = items;
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (provinceName == null) {
			provinceName = names[position];
			show(CityPickerPopup.getCityMap(this).get(provinceName));
			return;
		}
		// The province code is looked up first because the city lookup takes it as an argument.
		String provinceCode = CityPickerPopup.getProvinceCode(this, provinceName);
		String cityCode = CityPickerPopup.getCityCode(this, provinceName, provinceCode, names[position]);
		Intent data = new Intent();
		data.putExtra("placedata", new PlaceData(provinceName, provinceCode, names[position], cityCode));
		setResult(RESULT_OK, data);
		finish();
	}
}
