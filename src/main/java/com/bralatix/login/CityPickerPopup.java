/*
 * Lets the user pick a province, city and area on three linked wheels filled from the asset
 * city.json. That file is parsed into static arrays and maps shared by every instance and by the
 * static lookup helpers. The a(wheel, newValue) callback refreshes the levels below the wheel that
 * changed, keeping the province, city and area fields in step. In mode 1 each city and area list
 * starts with an extra 全部 row, so wheel indices sit one above table indices. Clicking the sure
 * view posts message 333 with names and codes to the caller's Handler, and every click dismisses
 * the popup.
 */
package com.bralatix.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bralatix.util.RegionResult;
import com.rocomo.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityPickerPopup extends PopupWindow implements
		View.OnClickListener, kankan.wheel.widget.b {

	private String area ="";
	private String city;
	private String province;

	private Activity activity;
	private Handler handler;
	private ViewFlipper viewFlipper;
	private View contentView;

	private Button cancelButton;
	private Button submitButton;

	/**
	 * flag becomes mode: 1 gives city and area lists a leading 全部 row, 0 gives plain lists.
	 */
	public CityPickerPopup(Activity activity, Handler handler,int flag) {
		super(activity);
		this.mode=flag;
		this.activity = activity;
		this.handler = handler;

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.selectday, null);

		viewFlipper = new ViewFlipper(activity);
		viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Tables load on first use and load again while fewer than five provinces are known, e.g.
		// a file listing four provinces is re-read on every call; the same check opens each static
		// helper below.
		if(provinceNames==null){
			readCityJson(activity);
			parseCityJson();
		}
		else if(provinceNames.length<5)
		{
			readCityJson(activity);
			parseCityJson();
		}
		provinceWheel = (WheelView) contentView.findViewById(R.id.year);
		cityWheel = (WheelView) contentView.findViewById(R.id.month);
		areaWheel = (WheelView) contentView.findViewById(R.id.day);
		submitButton = (Button) contentView.findViewById(R.id.submit);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		textview = (TextView) contentView.findViewById(R.id.sure);
		textview.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// The province adapter is built once from the static names; city and area adapters are
		// rebuilt on each change because their rows depend on the level above.
		kankan.wheel.widget.a.b<String> re = new kankan.wheel.widget.a.b<String>(
				activity, provinceNames);
		re.c(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		re.b(activity.getResources().getColor(R.color.text_color));
		provinceWheel.a(re);
		
        // All three wheels report to this object's a(wheel, newValue), which tells them apart by
        // identity.
        provinceWheel.a(this);
        cityWheel.a(this);
        areaWheel.a(this);
		
		provinceWheel.a();
		cityWheel.a();
		areaWheel.a();
		
		// Order matters: updateCities needs the province adapter installed, and updateAreas reads
		// the city list that updateCities just installed.
		updateCities();
		updateAreas();

		viewFlipper.addView(contentView);
		viewFlipper.setFlipInterval(6000000);
		this.setContentView(viewFlipper);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.update();
	}


	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView areaWheel;
	
	private int mode=0;//0代表不带全部，1代表有
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		viewFlipper.startFlipping();
	}

	/**
	 * Rebuilds the area wheel for the city at the index from cityWheel.e(). If the province has no
	 * cityNames entry, city and area become empty and the wheel gets one blank row. In mode 1
	 * index 0 is 全部 and index i maps to table element i-1, e.g. index 3 picks element 2.
	 */
	private void updateAreas() {

		if(cityNames.get(province)==null)
		{
		city = "";
		String[] areas = {""};
		kankan.wheel.widget.a.b<String> areaAdapter = new kankan.wheel.widget.a.b<String>(
				activity, areas);
		areaAdapter.c(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		areaAdapter.b(activity.getResources().getColor(R.color.text_color));
		areaWheel.a(areaAdapter);
		areaWheel.a(0);
		area = "";
		}
		else
		{
			int pCurrent= cityWheel.e();
			if(mode==1)//有全部
			{
				if(pCurrent == 0)
					city = "全部";
				else
					city= cityNames.get(province)[pCurrent-1];
			}else
			{
				city= cityNames.get(province)[pCurrent];
			}
			// areaNames is keyed by city name, so two cities with the same name share whichever
			// area list was parsed last.
			String[] areas = areaNames.get(city);
			if(mode==1)//有全部
			{
				if(areas!=null)
				{
					String[] temp = new String[areas.length+1];
					for(int iii=0;iii<areas.length+1;iii++)
					{
						if(iii==0)
							temp[iii]="全部";
						else
							temp[iii]=areas[iii-1];
					}
					areas = temp;
				}else
				{
					String[] temp = {"全部"};
					areas = temp;
				}
			}
			
			// Only outside mode 1 can areas be null here, when the city has no area entry; one
			// blank row keeps the wheel from being empty.
			if(areas==null)
			{
				areas = new String[]{""};
			}
			
			kankan.wheel.widget.a.b<String> areaAdapter = new kankan.wheel.widget.a.b<String>(
					activity, areas);
			areaAdapter.c(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			areaAdapter.b(activity.getResources().getColor(R.color.text_color));
			areaWheel.a(areaAdapter);
			areaWheel.a(0);
			// area is read back through areaWheel.e(): index 0 gives 全部 in mode 1, otherwise the
			// first area or an empty string.
			if(areas!=null)
			{
				if(mode==1)
				{
					if(areaWheel.e()==0)
						area = "全部";
					else
						area = areas[areaWheel.e()-1];
				}else
				{
					area = areas[areaWheel.e()];
				}
			}
		}
	}

	/**
	 * Takes the province at the index from provinceWheel.e(), installs its cities and refreshes
	 * areas only when some province has cities. Example: cities {A, B} in mode 1 become {全部, A,
	 * B}; a province with no cities shows {全部} in mode 1 and one blank row otherwise.
	 */
	private void updateCities() {

		int pCurrent = provinceWheel.e();
		province = provinceNames[pCurrent];
		String[] cities = cityNames.get(province);
		
		if(mode==1)//有全部
		{
			if(cities!=null)
			{
				String[] temp = new String[cities.length+1];
				for(int iii=0;iii<cities.length+1;iii++)
				{
					if(iii==0)
						temp[iii]="全部";
					else
						temp[iii]=cities[iii-1];
				}
				cities = temp;
			}else
			{
				String[] temp = {"全部"};
				cities = temp;
			}
		}
		
		if(cities == null){
			cities = new String[]{""};
		}
		kankan.wheel.widget.a.b<String> cityAdapter = new kankan.wheel.widget.a.b<String>(
				activity, cities);
		cityAdapter.c(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		cityAdapter.b(activity.getResources().getColor(R.color.text_color));
		cityWheel.a(cityAdapter);
		cityWheel.a(0);
		if(cityNames.size()!=0)
			updateAreas();
	}


	/**
	 * A province change cascades through cities to areas and a city change refreshes areas; an
	 * area change only recomputes the area name for the current city, shifted by one in mode 1, so
	 * newValue 2 maps to element 1.
	 */
	@Override
	public void a(WheelView wheel, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateAreas();
		} else if (wheel == areaWheel) {
			if(mode==1)
			{
				if(newValue==0)
					area = "全部";
				else
					area = areaNames.get(city)[newValue-1];
			}else
			{
				area = areaNames.get(city)[newValue];
			}
		}
	}
	/**
	 * cityNames and areaNames are keyed by province and city name, cityCodes and areaCodes by
	 * province and city code, and each name array lines up index for index with its code array.
	 * Reparsing overwrites entries with the same key without clearing the rest.
	 */
	private static Map<String, String[]> cityNames = new HashMap<String, String[]>();
	private static Map<String, String[]> cityCodes = new HashMap<String, String[]>();
	private static Map<String, String[]> areaNames = new HashMap<String, String[]>();
	private static Map<String, String[]> areaCodes= new HashMap<String, String[]>();
	private static String[] provinceNames;
	private static String[] provinceCodes;
	
	/**
	 * Only the sure view publishes a result; submit, cancel and any other click fall through to
	 * dismiss. In mode 1 the indices are shifted down, so -1 stands for the 全部 row.
	 */
	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.sure) {
			int pCurrent  = provinceWheel.e();
			int iCurrent = cityWheel.e();
			int aCurrent = areaWheel.e();
			
			if(mode==1)//有全部
			{
				iCurrent--;
				aCurrent--;
			}
			
			// A code that cannot be looked up is sent as an empty string.
			Message msg = new Message();
			msg.what = 333;
			Bundle bundle = new Bundle();
			bundle.putString("province", province);
			bundle.putString("city", city);
			bundle.putString("area", area);
			if((provinceCodes.length>pCurrent&&pCurrent>=0))
			bundle.putString("provinceCode",
					provinceCodes[pCurrent]);
			else
			bundle.putString("provinceCode",
					"");
			String[] citycodeTem = cityCodes.get(provinceCodes[pCurrent]);
			if(mode==0)
			{
				// Mode 0 uses the indices directly; the city code is "" when the province has no
				// codes or the index is past the end, and area codes are found under that city's
				// code.
				if(citycodeTem==null||(citycodeTem!=null&&citycodeTem.length<=iCurrent))
					bundle.putString("cityCode","");
				else	
					bundle.putString("cityCode",
						citycodeTem[iCurrent]);
				
				String[] areacodeTem = null;
				if(citycodeTem!=null){
					 areacodeTem= areaCodes.get(cityCodes
							.get(provinceCodes[pCurrent])[iCurrent]);
				}
				
				if(citycodeTem==null||areacodeTem==null||areacodeTem.length<=aCurrent)
					bundle.putString("areaCode","");
				else	
					bundle.putString("areaCode",areacodeTem[aCurrent]);
			}else
			{
				// In mode 1 the 全部 row gives 000000 instead of a lookup, e.g. city index 0 makes
				// iCurrent -1, so cityCode is 000000, areacodeTem stays null and area index 0 also
				// yields 000000.
				if(city=="全部"||iCurrent<0)
					bundle.putString("cityCode","000000");
				else {
					if(citycodeTem==null||(citycodeTem!=null&&citycodeTem.length<=iCurrent)||iCurrent<0)
						bundle.putString("cityCode","");
					else	
						bundle.putString("cityCode",
							citycodeTem[iCurrent]);
				}
				String[] areacodeTem = null;
				if(citycodeTem!=null&&iCurrent>=0){
					 areacodeTem= areaCodes.get(cityCodes
							.get(provinceCodes[pCurrent])[iCurrent]);
				}
				if(area=="全部"||aCurrent<0)
					bundle.putString("areaCode","000000");
				else {
					if(citycodeTem==null||areacodeTem==null||areacodeTem.length<=aCurrent||aCurrent<0)
						bundle.putString("areaCode","");
					else	
						bundle.putString("areaCode",
							areacodeTem[aCurrent]);
				}
			}
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
		dismiss();
	}

	private TextView textview;

	/**
	 * Maps six-character codes back to names by comparing two-character slices: 0-1 of
	 * provinceCode against each province code, 2-3 of cityCode within that province, 4-5 of
	 * areaCode within that city. Loops do not stop early, so the last match wins. Each of the
	 * three names is "" when its code is null, not six long or unmatched, or its parent was
	 * unmatched.
	 */
	public static String[] getNamesByCodes(Context context,String provinceCode,String cityCode,String areaCode)
	{
		if(provinceNames==null){
			readCityJson(context);
			parseCityJson();
		}
		else if(provinceNames.length<5)
		{
			readCityJson(context);
			parseCityJson();
		}
		int pIndex=-1;
		int cIndex=-1;
		int aIndex=-1;
		
		String[] provinceNameFinal=new String[3];
		if(provinceCode!=null&&provinceCode.length()==6)
		{
		for(int i=0;i<provinceCodes.length;i++)
			{
				// Example: provinceCode 123456 gives the slice 12, matching any province code that
				// starts with 12.
				String value =provinceCode.substring(0, 2);
				String value2=provinceCodes[i].substring(0, 2);
				if(value.equals(value2))
				{
					pIndex=i;
				}
			}
		}
		
		if(cityCode!=null&&pIndex!=-1&&6==cityCode.length())
		{
			String[] citycodeTem = cityCodes.get(provinceCodes[pIndex]);
			for(int i=0;citycodeTem!=null&&i<citycodeTem.length;i++)
			{
				String value =cityCode.substring(2, 4);
				String value2=citycodeTem[i].substring(2, 4);
				if(value.equals(value2))
				{
					cIndex = i;
				}
			}
		}
		
		if(areaCode!=null&&cIndex!=-1&&6==areaCode.length())
		{
			String[] areacodeTem=areaCodes.get(cityCodes.get(provinceCodes[pIndex])[cIndex]);
			for(int i=0;areacodeTem!=null&&i<areacodeTem.length;i++)
			{
				String value =areaCode.substring(4, 6);
				String value2=areacodeTem[i].substring(4, 6);
				if(value.equals(value2))
				{
					aIndex=i;
				}
			}
		}
		if(pIndex!=-1&&provinceNames.length>pIndex)
			provinceNameFinal[0] = provinceNames[pIndex];
		else
			provinceNameFinal[0] = "";
		if(pIndex!=-1&&cIndex!=-1&&cityNames.get(provinceNames[pIndex]).length>cIndex)
			provinceNameFinal[1] = cityNames.get(provinceNames[pIndex])[cIndex];
		else
			provinceNameFinal[1] = "";
		
		if(pIndex!=-1&&cIndex!=-1&&aIndex!=-1&&areaNames.get(cityNames.get(provinceNames[pIndex])[cIndex]).length>aIndex)
			provinceNameFinal[2]=areaNames.get(cityNames.get(provinceNames[pIndex])[cIndex])[aIndex];
		else
			provinceNameFinal[2]= "";
		return provinceNameFinal;

	}
	
	/**
	 * Finds city by exact name in the province's list and returns the code at the same index under
	 * provinceCode, so both must describe the same province; "" when nothing matches.
	 */
	public static String getCityCode(Context context,String province,String provinceCode,String city)
	{
		if(provinceNames==null){
			readCityJson(context);
			parseCityJson();
		}
		else if(provinceNames.length<5)
		{
			readCityJson(context);
			parseCityJson();
		}
		String[] cityName = cityNames.get(province);
		if(cityName!=null)
			for(int i=0;i<cityName.length;i++)
				{
					if(cityName[i].equals(city))
					{
						return cityCodes.get(provinceCode)[i];
					}
				}
		return "";
		
	}
	public static String getProvinceCode(Context context,String province)
	{
		if(provinceNames==null){
			readCityJson(context);
			parseCityJson();
		}
		else if(provinceNames.length<5)
		{
			readCityJson(context);
			parseCityJson();
		}
		String code="";
		for(int i=0;i<provinceNames.length;i++)
		{
			if(provinceNames[i].equals(province))
			{
				code=provinceCodes[i];
				break;
			}
		}
		return code;
	}
		
	/**
	 * Holds the parsed file only between readCityJson and parseCityJson, which sets it back to
	 * null.
	 */
	private static JSONObject cityJson;

	/**
	 * Expects provinces as objects with name, code and an optional citys array, whose entries hold
	 * name, code and an optional areas array of name and code pairs. Province arrays are replaced
	 * while map entries are added or overwritten; a province with an empty city list gets no map
	 * entries. A JSONException stops the parse, leaving later province slots null.
	 */
	private static void parseCityJson() {
		try {
			JSONArray pJa = cityJson.getJSONArray("provinces");
			provinceNames = new String[pJa.length()];
			provinceCodes = new String[pJa.length()];
			for (int i = 0; i < pJa.length(); i++) {
				JSONObject jo = pJa.getJSONObject(i);
				String pName = jo.getString("name");
				provinceNames[i] = pName;
				String pCode = jo.getString("code");
				provinceCodes[i] = pCode;
				JSONArray cJa = null;
				try {
					if (jo.has("citys")) {
						cJa = jo.getJSONArray("citys");
					} else {
						// new JSONArray("") throws, so a province without citys takes the continue
						// and gets no map entries while keeping its name and code.
						cJa = new JSONArray("");
					}
				} catch (Exception e1) {
					continue;
				}
				String[] cNames = new String[cJa.length()];
				String[] cCodes = new String[cJa.length()];
				for (int j = 0; j < cJa.length(); j++) {
					JSONObject cJo = cJa.getJSONObject(j);
					String cName = cJo.getString("name");
					cNames[j] = cName;
					String cCode = cJo.getString("code");
					cCodes[j] = cCode;

					JSONArray areaJa = null;
					try {
						if (cJo.has("areas")) {
							areaJa = cJo.getJSONArray("areas");
						} else {
							// Likewise a city without areas keeps its name and code but gets no
							// areaNames or areaCodes entry.
							areaJa = new JSONArray("");
						}
					} catch (Exception e) {
						continue;
					}
					String[] areaNamess = new String[areaJa.length()];
					String[] areaCodess = new String[areaJa.length()];
					for (int k = 0; k < areaJa.length(); k++) {
						areaNamess[k] = areaJa.getJSONObject(k).getString(
								"name");
						areaCodess[k] = areaJa.getJSONObject(k).getString(
								"code");
					}
					areaNames.put(cName, areaNamess);
					areaCodes.put(cCode, areaCodess);
				}
				if(cNames.length!=0)
				{
					cityNames.put(pName, cNames);
					cityCodes.put(pCode, cCodes);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cityJson = null;
	}
	
	/**
	 * Reads assets/city.json in 1 KB chunks, decodes it as UTF-8 and parses it into cityJson; a
	 * failed open shows the cannot-get-city-info toast.
	 */
	private static void readCityJson(Context context) {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = null;
			try {
				is = context.getAssets().open("city.json");
			} catch (Exception e) {
				Toast.makeText(context, context.getString(R.string.src_cannotgetcityinfo),
						Toast.LENGTH_SHORT).show();
			}
			if (is == null) {
				Toast.makeText(context, context.getString(R.string.src_cannotgetcityinfo), Toast.LENGTH_SHORT)
						.show();
			}
			byte[] b = new byte[1024];
			int len = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while ((len = is.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			sb.append(bos.toString("UTF-8"));
			is.close();
			cityJson = new JSONObject(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Matches on the first two characters: the first province whose name starts like
	 * provinceShortName wins, e.g. AB matches ABC. Names shorter than two characters never match,
	 * and no match gives two empty strings.
	 */
	public static RegionResult getProvinceByName(Context context, String provinceShortName) 
	{
		if(provinceNames==null){
			readCityJson(context);
			parseCityJson();
		}
		else if(provinceNames.length<5)
		{
			readCityJson(context);
			parseCityJson();
		}
		
		String provinceName = "";
		String provinceCode = "";
		for(int i=0;i<provinceNames.length;i++)
		{
			if(provinceNames[i].length()>=2&&provinceShortName.length()>=2&&provinceNames[i].substring(0, 2).equals(provinceShortName.substring(0, 2)))
			{
				provinceName = provinceNames[i];
				provinceCode = provinceCodes[i];
				break;
			}
		}
		
		return new RegionResult(provinceName, provinceCode);
	}
	/**
	 * Same two-character prefix match within the province's cities, with the code taken under
	 * provinceCode at the matched index.
	 */
	public static RegionResult getCityByName(Context context,String provinceName,String provinceCode,String cityShoutName)
	{
		if(provinceNames==null){
			readCityJson(context);
			parseCityJson();
		}
		else if(provinceNames.length<5)
		{
			readCityJson(context);
			parseCityJson();
		}
		
		String cityName = "";
		String cityCode = "";
		String[] cityName2 = cityNames.get(provinceName);
		if(cityName2!=null)
			for(int i=0;i<cityName2.length;i++)
				{
					if(cityName2[i].length()>=2&&cityShoutName.length()>=2&&cityName2[i].substring(0, 2).equals(cityShoutName.substring(0, 2)))
					{
						cityName = cityName2[i];
						cityCode = cityCodes.get(provinceCode)[i];
						break;
					}
				}
		
		return new RegionResult(cityName, cityCode);
		
	}
	/**
	 * Returns the shared static array itself, so a caller's changes reach every picker.
	 */
	public static String[] getProvinceNames(Context c){
		if (provinceNames == null) {
			readCityJson(c);
			parseCityJson();
		} else if (provinceNames.length < 5) {
			readCityJson(c);
			parseCityJson();
		}
		
		return provinceNames;
	}
	
	/**
	 * Returns the live static map keyed by province name, so a caller's changes reach every picker
	 * and helper.
	 */
	public static Map<String, String[]> getCityMap(Context c){
		if (provinceNames == null) {
			readCityJson(c);
			parseCityJson();
		} else if (provinceNames.length < 5) {
			readCityJson(c);
			parseCityJson();
		}
		return cityNames;
	}
	
	
}
