/*
 * The province list, from a cache or the server, builds both the list rows (a letter header, then
 * a row per province holding its city tiles) and a map from pk to City that tile taps look up. A
 * city without districts joins names and returns at once; one with districts opens a CarListWindow
 * and waits for a checked name. The result carries every chosen name joined by SEPARATOR and the
 * f, e and jc of the city picked.
 */
package com.daltabex.instructions.s1563;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltabex.common.ConsRemove;
import com.daltabex.common.util.DataUtils;
import com.daltabex.common.util.HttpUtils;
import com.daltabex.common.util.JsonUtils;
import com.daltabex.common.util.StringUtils;
import com.daltabex.instructions.base.BaseActivity;
import com.daltabex.instructions.component.CarListWindow;
import com.daltabex.instructions.component.CityAdapter;
import com.daltabex.instructions.component.SpellingSideBar;
import com.daltabex.instructions.model.CarSeries;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.IllRegion;
import com.daltabex.instructions.model.Result;
import com.daltabex.instructions.model.SpellListItem;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Picks the cities to look violations up in: the provinces by spelling, their cities as tiles, and
 * the districts of a city that has them in a CarListWindow.
 */
public class CityforWeizhang extends BaseActivity implements CityAdapter.OnLeafItemClickListener,
		CarListWindow.OnItemSelectedListener, SpellingSideBar.OnTouchingLetterChangedListener,
		AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
	/**
	 * Both flags are public and static, so any code may read them; this class sets them when the
	 * district window opens and clears them in onDismiss.
	 */
	public static boolean isRegionMode = false;
	public static boolean isAddingCity = false;
	// The add screen shows the names joined by six spaces.
	private static final String SEPARATOR = "      ";

	static class Province {
		String name;
		String jc;
		String spell;
		List<City> cities;
	}

	/**
	 * pk keys the cities map, e and f go back unchanged in the result, and jc is set from the
	 * province in showCities, overwriting any parsed value.
	 */
	static class City {
		Integer pk;
		String name;
		int e;
		int f;
		List<IllRegion> regions;
		String jc;
	}

	ListView listView;
	SpellingSideBar sideBar;
	CityAdapter adapter;
	CarListWindow window;
	/**
	 * Names chosen so far, seeded from the city extra; a tile tap refuses a new name once it holds
	 * 10.
	 */
	List<String> names = new ArrayList<String>();
	/**
	 * Keyed by pk as a string, the same string each tile map carries under pk.
	 */
	Map<String, City> cities = new HashMap<String, City>();
	// The city whose districts the window shows.
	City regionCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ins_page_city);
		((TextView) findViewById(R.id.page_title_text)).setText(R.string.ins_city_title);
		listView = (ListView) findViewById(R.id.city_list);
		listView.setOnItemClickListener(this);
		sideBar = (SpellingSideBar) findViewById(R.id.spelling_bar);
		sideBar.setTextView((TextView) findViewById(R.id.spelling_letter));
		sideBar.setOnTouchingLetterChangedListener(this);
		String city = getIntent().getStringExtra("city");
		if (!StringUtils.isEmpty(city)) {
			// String.split reads SEPARATOR as a regex; a missing or empty extra leaves names
			// empty.
			names.addAll(Arrays.asList(city.split(SEPARATOR)));
		}
		loadCities();
	}

	// The provinces are cached and fetched again after 7 whole days, as the licence types are.
	private void loadCities() {
		String cache = DataUtils.getDiver(DataUtils.CITY_ALL);
		String lastTime = DataUtils.getDiver(DataUtils.WZCITY_FIRST_TIME);
		// Whole days by integer division: an age of 7 days 23 hours gives 7 and uses the cache,
		// while 8 days gives 8 and fetches again; lastTime must parse as a long.
		if (!StringUtils.isEmpty(cache) && !StringUtils.isEmpty(lastTime)
				&& (System.currentTimeMillis() - Long.parseLong(lastTime)) / (1000 * 60 * 60 * 24) <= 7) {
			showCities(cache);
		} else if (HttpUtils.isConnectInternet(this)) {
			new AsyncHttpClient().post(ConsRemove.get("wzcity"),
					HttpUtils.generate(new HashMap<String, String>()), new TextHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					// Only an answer that showCities accepts is cached, so a refused one keeps the
					// older cache.
					if (showCities(responseString)) {
						DataUtils.setDiver(DataUtils.CITY_ALL, responseString);
						DataUtils.setDiver(DataUtils.WZCITY_FIRST_TIME, "" + System.currentTimeMillis());
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					showTips(R.string.failed_network);
				}
			});
		}
	}

	@SuppressWarnings("unchecked")
	private boolean showCities(String json) {
		Result result = JsonUtils.getResult(json, new TypeToken<List<Province>>() {}.getType());
		if (result.getState() != 1) {
			return false;
		}
		List<Province> provinces = (List<Province>) result.getValue();
		// Sorting by spell, ignoring case, puts each letter's header before all of its provinces
		// and keeps the side bar's letters in order.
		Collections.sort(provinces, new Comparator<Province>() {
			@Override
			public int compare(Province a, Province b) {
				return a.spell.compareToIgnoreCase(b.spell);
			}
		});
		List<SpellListItem> items = new ArrayList<SpellListItem>();
		List<String> letters = new ArrayList<String>();
		for (Province province : provinces) {
			// spell must be non-empty; e.g. a spell starting with b gives the header "B".
			String letter = province.spell.substring(0, 1).toUpperCase();
			if (!letters.contains(letter)) {
				letters.add(letter);
				SpellListItem head = new SpellListItem(null, 0);
				head.setName(letter);
				head.setSpell(province.spell);
				items.add(head);
			}
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			for (City city : province.cities) {
				city.jc = province.jc;
				cities.put("" + city.pk, city);
				Map<String, String> child = new HashMap<String, String>();
				child.put("name", city.name);
				child.put("pk", "" + city.pk);
				children.add(child);
			}
			SpellListItem row = new SpellListItem(children, 1);
			row.setName(province.name);
			row.setSpell(province.spell);
			items.add(row);
		}
		sideBar.setFirstCases(letters.toArray(new String[letters.size()]));
		adapter = new CityAdapter(this, items, false, this);
		listView.setAdapter(adapter);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only province rows (flag 1) fold open or shut; header taps do nothing, and city tiles
		// take their own clicks.
		if (adapter.getItemAt(position).getFlag() == 1) {
			adapter.toggleExpand(position);
		}
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Until the list loads adapter is null; -1, from that check or from the adapter, leaves
		// the list where it is.
		int position = adapter == null ? -1 : adapter.getPositionForSection(letter.charAt(0));
		if (position != -1) {
			listView.setSelection(position);
		}
	}

	@Override
	public void onLeafItemClick(Map<String, String> item) {
		City city = cities.get(item.get("pk"));
		// A city with no districts is picked at once; one with districts opens the window instead.
		if (city.regions == null || city.regions.isEmpty()) {
			// A name already in the list returns without counting against the limit; e.g. with 10
			// names only one of those 10 can still be picked.
			if (!names.contains(city.name)) {
				if (names.size() >= 10) {
					showTips(R.string.ins_noadd_city);
					return;
				}
				names.add(city.name);
			}
			returnCity(city);
		} else {
			regionCity = city;
			isRegionMode = true;
			isAddingCity = true;
			window = new CarListWindow(this, this, listView.getHeight(), city.regions, names, this);
			window.setOnDismissListener(this);
			window.loadSeries(null);
			window.showAtLocation(listView, Gravity.RIGHT, 0, 0);
		}
	}

	/**
	 * Each check or uncheck ends the pick: remove drops one matching name, the window closes, and
	 * the result returns with regionCity's values.
	 */
	@Override
	public void onNameChecked(String name, boolean checked) {
		if (checked) {
			names.add(name);
		} else {
			names.remove(name);
		}
		window.dismiss();
		returnCity(regionCity);
	}

	// Reported when no more districts may be added: the window only closes.
	@Override
	public void onTypeSelected(CarType type) {
		window.dismiss();
	}

	@Override
	public void onSeriesSelected(CarSeries series) {
	}

	@Override
	public void onDismiss() {
		isRegionMode = false;
		isAddingCity = false;
	}

	/**
	 * e.g. names [A, B] send "A" and "B" joined by SEPARATOR, with f, e and jc from the given
	 * city, then the screen finishes with RESULT_OK.
	 */
	private void returnCity(City city) {
		Intent data = new Intent();
		data.putExtra("city", StringUtils.join(names.toArray(), SEPARATOR));
		data.putExtra("f", city.f);
		data.putExtra("e", city.e);
		data.putExtra("jc", city.jc);
		setResult(RESULT_OK, data);
		finish();
	}
}
