/*
 * A three-level province, city and area picker backed by a SQLite database opened through
 * SqliteUtil. loadProvinces fills the province wheel, picks "北京市" if present or else the first
 * province, and calls loadCities with that province's code. loadCities selects its first city and
 * calls loadAreas. When a wheel stops scrolling, its name becomes the selection and the levels
 * below it are reloaded. Complete returns the three names joined together in the "city" extra with
 * AddressActivity.RESULT_CITY_SELECTED. The database stays open until onDestroy.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.CityBean;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.SqliteUtil;
import com.jalledor.jalledor.views.NumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {
	@InjectView(R.id.complete)TextView complete;
	@InjectView(R.id.cancel)TextView cancel;
	@InjectView(R.id.yeah)NumberPicker provincePicker;
	@InjectView(R.id.month)NumberPicker cityPicker;
	@InjectView(R.id.day)NumberPicker areaPicker;
	private SqliteUtil sqliteUtil;
	private SQLiteDatabase database;

	/**
	 * Each map is keyed by display name and maps to the CityBean whose code is used to query the
	 * next level down; a repeated name keeps only the last row read.
	 */
	private  Map<String, CityBean> provinceMap = new HashMap<>();
	private  Map<String, CityBean> cityMap = new HashMap<>();
	private  Map<String, CityBean> areaMap = new HashMap<>();
	/**
	 * Keeps province names in cursor order. City and area names come from HashMap key sets
	 * instead, so their wheel order does not follow the table order.
	 */
	private  List<String> provinceNames = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		ButterKnife.inject(this);
		initView();
	}

	@Override public Activity getActivity() {
		return this;
	}

	private Intent intent;
	private String[] provinces;
	private void initView(){
		intent = this.getIntent();
		sqliteUtil = new SqliteUtil();
		cancel.setOnClickListener(this);
		complete.setOnClickListener(this);
		// Every query in this screen runs against this one database handle.
		database = sqliteUtil.openDatabase(this);
		provincePicker.setFocusable(true);
		provincePicker.setFocusableInTouchMode(true);
		provincePicker.setOnValueChangedListener(this);
		provincePicker.setOnScrollListener(this);
		cityPicker.setOnValueChangedListener(this);
		cityPicker.setOnScrollListener(this);
		areaPicker.setOnScrollListener(this);
		areaPicker.setFocusableInTouchMode(true);
		areaPicker.setOnValueChangedListener(this);
		cityPicker.setFocusable(true);
		cityPicker.setFocusableInTouchMode(true);
		areaPicker.setFocusable(true);
		loadProvinces();
	}


	private void loadProvinces(){
		Cursor cursor = queryTable("province");
		while (cursor.moveToNext()){
			CityBean province=new CityBean();
			String provinceCode = cursor.getString(cursor.getColumnIndex("code"));
			String provinceName = cursor.getString(cursor.getColumnIndex("name"));
			province.code=provinceCode;
			province.name=provinceName;
			provinceMap.put(provinceName, province);
			provinceNames.add(provinceName);
		}
		cursor.close();
		// With no province rows, no wheel is configured and nothing further is loaded.
		if(provinceMap.size()==0)
			return;
		provinces = provinceNames.toArray(new String[provinceNames.size()]);

		if(provinces==null || provinces.length==0)
			return;
		selectedProvince=provinces[0];
		// Picker values are indexes into provinces, from 0 to length-1.
		provincePicker.setMinValue(0);
		provincePicker.setMaxValue(provinces.length-1);
		provincePicker.setDisplayedValues(provinces);
		int selectIndex = provinceNames.indexOf("北京市");
		if(selectIndex<0) {
			selectIndex=0;
		}
		provincePicker.setValue(selectIndex);
		selectedProvince=provinces[selectIndex];
		// Loading the default province's cities in turn loads the areas of its first city, so all
		// three wheels are filled.
		loadCities(provinceMap.get(provinces[selectIndex]).code);
	}

	private String selectedProvince;
	private String selectedCity;
	private String selectedArea;
	private String[] cities;
	private String[] areas;
	private void loadCities(String code){
		cityMap.clear();
		Cursor cursor = queryByColumn("city","provincecode",code);
		while (cursor.moveToNext()){
			CityBean city=new CityBean();
			String cityCode = cursor.getString(cursor.getColumnIndex("code"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String provincecode = cursor.getString(cursor.getColumnIndex("provincecode"));
			city.code=cityCode;
			city.provincecode=provincecode;
			city.name=name;
			cityMap.put(name, city);
		}
		cursor.close();
		// With no rows, the method returns before touching the city wheel or selectedCity, while
		// cityMap is now empty.
		if(cityMap.size()==0)
			return;
		// The wheel order follows the HashMap's iteration order.
		cities = cityMap.keySet().toArray(new String[cityMap.size()]);
		if(cities==null || cities.length==0)
			return;
		// Changing province always moves the city selection to the first entry, and loadAreas does
		// the same for the area.
		selectedCity=cities[0];
		cityPicker.setDisplayedValues(cities);
		cityPicker.setMaxValue(cities.length-1);
		cityPicker.setMinValue(0);
		cityPicker.setValue(0);
		loadAreas(cityMap.get(cities[0]).code);
	}

	private void loadAreas(String code){
		areaMap.clear();
		Cursor cursor = queryByColumn("area","citycode",code);
		while (cursor.moveToNext()){
			CityBean area=new CityBean();
			String areaCode = cursor.getString(cursor.getColumnIndex("code"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String citycode = cursor.getString(cursor.getColumnIndex("citycode"));
			area.code=areaCode;
			area.citycode=citycode;
			area.name=name;
			areaMap.put(name, area);
		}
		cursor.close();
		// With no rows, the method returns before touching the area wheel or selectedArea.
		if(areaMap.size()==0)
			return;
		areas = areaMap.keySet().toArray(new String[areaMap.size()]);
		if(areas==null || areas.length==0)
			return;
		areaPicker.setDisplayedValues(areas);
		areaPicker.setMaxValue(areas.length-1);
		areaPicker.setMinValue(0);
		areaPicker.setValue(0);
		selectedArea=areas[0];
	}

	private Cursor queryTable(String tableName){
		// Reads every row of the named table.
		return database.rawQuery("select * from "+tableName,null);
	}
	
	private Cursor queryByColumn(String tableName,String column,String columnValue){
		// The value is placed into the SQL text as written. For example, table city, column
		// provincecode and value C yields "select * from city where provincecode = C".
		return database.rawQuery("select * from " + tableName + " where " + column + " = "+columnValue,null);
	}
	
	/**
	 * Value changes are ignored; selections are tracked through onPickerScroll instead.
	 */
	@Override public void onPickerValueChange(NumberPicker picker, int oldVal, int newVal, EditText et) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.complete:
				// The three names are joined with no separator between them.
				intent.putExtra("city", selectedProvince + "" + selectedCity + "" + selectedArea);
				this.setResult(AddressActivity.RESULT_CITY_SELECTED, intent);
			// Complete has no break, so it continues into this case and finishes after setting the
			// result; cancel finishes without setting one.
			case R.id.cancel:
				AppManager.getInstance().finishActivity(this);
				break;
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if(database!=null){
			database.close();
		}
	}

	// only reacts once the picker has stopped scrolling (state 0)
	@Override public void onPickerScroll(NumberPicker picker, int scrollState, String selectedString) {
		switch (picker.getId()) {
			case R.id.yeah:
				if(scrollState==0 ){
					selectedProvince =selectedString;
					if(TextUtils.isEmpty(selectedProvince))
						return;
					// A name missing from provinceMap leaves the city and area wheels unchanged.
					CityBean province = provinceMap.get(selectedProvince);
					if(province!=null){
						String code = province.code;

						LogUtils.debug("Select 173 p = "+selectedProvince+" // code = "+code);
						// Reloading the cities also resets the city and area selections to their
						// first entries.
						loadCities(code);
					}
				}
				break;
			case R.id.month:
				if(scrollState==0 ){
					selectedCity=selectedString;
					if(TextUtils.isEmpty(selectedCity))
						return;
					CityBean city = cityMap.get(selectedCity);
					if(city!=null){
						// Loads the areas of the chosen city; the area selection becomes the first
						// one found.
						loadAreas(city.code);
					}

				}
				break;
			case R.id.day:
				if(scrollState==0 )
					selectedArea=selectedString;
				break;
		}
	}
}
