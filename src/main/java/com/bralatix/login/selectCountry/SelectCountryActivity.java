/*
 * Lists country names from one string array and returns the calling code at the same index of a
 * second array, so the two arrays must keep the same length and order. getCountryName runs the
 * same lookup the other way, from code to name.
 */
package com.bralatix.login.selectCountry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * Picks a country's calling code; the result carries it as "ccode", without the "+".
 */
public class SelectCountryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private String[] codes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_country);
		codes = getResources().getStringArray(R.array.country_codes);
		ListView list = (ListView) findViewById(R.id.listView);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.country_names)));
		list.setOnItemClickListener(this);
	}

	/** The country's name for a calling code (without the "+"); "" when the code is not listed. */
	public static String getCountryName(android.content.Context context, String code) {
		String[] codes = context.getResources().getStringArray(R.array.country_codes);
		String[] names = context.getResources().getStringArray(R.array.country_names);
		// Stops at the shorter array, so a code past the last name counts as not listed. If a code
		// appears twice, the first match wins.
		for (int i = 0; i < codes.length && i < names.length; i++) {
			if (codes[i].equals(code))
				return names[i];
		}
		return "";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes codes directly, which holds while the list shows country_names in the
		// same order.
		data.putExtra("ccode", codes[position]);
		setResult(RESULT_OK, data);
		finish();
	}
}
