/*
 * Checks DataUtils and DataCarUtils under Robolectric. The lists of recent car types pick up what
 * is already stored, stay within five and ten entries, drop their oldest entry and track the
 * current car. The plain stores round-trip saved cars, clear a removed key and forget the user.
 */
package com.daltabex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltabex.common.Constants;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.User;
import com.daltabex.instructions.model.UserCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

	/**
	 * The series pk is the type's pk plus 1000, so type(1) belongs to series 1001.
	 */
	private static CarType type(int pk) {
		return (CarType) JsonUtils.json2bean("{\"pk\":" + pk + ",\"series\":{\"pk\":" + (1000 + pk) + "}}", CarType.class);
	}

	/**
	 * Writes a one-car list straight into the app_values preferences, as an earlier run would
	 * leave it.
	 */
	private static void storeCarOne(String key) {
		RuntimeEnvironment.getApplication().getSharedPreferences("app_values", 0).edit()
				.putString(key, JsonUtils.fromObject(Arrays.asList(type(1)))).commit();
	}

	@Test
	public void carListsKeepTheirBoundsAndCurrentCar() throws Exception {
		// A list stored by an earlier run is kept when this run's first call adds a car.
		storeCarOne("mem_cars");
		DataUtils.setCarType(type(2));
		assertEquals(2, DataUtils.getCarType().size());
		storeCarOne("mem_carss");
		DataCarUtils.setCarType(type(2));
		assertEquals(2, DataCarUtils.getCarType().size());
		// A model folder named after series 1001; it must vanish once type(1) drops out of the
		// list.
		File evicted = new File(Constants.ZIP_FILE_PATH + File.separator + 1001, "model");
		evicted.mkdirs();
		// Starting from [1, 2], adding 1 through 6 ends with five entries beginning at 2: type(1),
		// the oldest, is evicted along with its series folder.
		for (int pk = 1; pk <= 6; pk++) {
			DataUtils.setCarType(type(pk));
		}
		assertEquals(5, DataUtils.getCarType().size());
		assertEquals(Integer.valueOf(2), DataUtils.getCarType().get(0).getPk());
		assertFalse(evicted.getParentFile().exists());
		assertEquals(Integer.valueOf(6), DataUtils.getCurrCar().getPk());
		// A type already in the list does not grow it; it only becomes the current car.
		DataUtils.setCarType(type(3));
		assertEquals(5, DataUtils.getCarType().size());
		assertEquals(Integer.valueOf(3), DataUtils.getCurrCar().getPk());

		// The same kind of adds, eleven of them, leave DataCarUtils with ten entries, again losing
		// type(1).
		for (int pk = 1; pk <= 11; pk++) {
			DataCarUtils.setCarType(type(pk));
		}
		assertEquals(10, DataCarUtils.getCarType().size());
		assertEquals(Integer.valueOf(2), DataCarUtils.getCarType().get(0).getPk());
		DataCarUtils.setCarType(type(4));
		assertEquals(Integer.valueOf(4), DataCarUtils.getCurrCar().getPk());
		DataCarUtils.removeCarType(9);
		assertEquals(9, DataCarUtils.getCarType().size());
		assertEquals(Integer.valueOf(10), DataCarUtils.getCurrCar().getPk());
	}

	@Test
	public void savedCarsRoundTripAndClearUserForgetsTheUser() {
		UserCar car = new UserCar();
		car.setPrefix("粤");
		car.setLicence("A12345");
		DataUtils.putArray("cars", Arrays.asList(car, new UserCar()), "cars_size");
		List<UserCar> read = DataUtils.getArray("cars", "cars_size");
		assertEquals(2, read.size());
		assertEquals("粤", read.get(0).getPrefix());
		assertEquals("A12345", read.get(0).getLicence());
		DataUtils.setDiver(DataUtils.CITY_ALL, "{}");
		DataUtils.removeDiver(DataUtils.CITY_ALL);
		assertEquals("", DataUtils.getDiver(DataUtils.CITY_ALL));

		DataUtils.setUser((User) JsonUtils.json2bean("{\"pk\":7}", User.class));
		assertEquals(Integer.valueOf(7), DataUtils.getUser().getPk());
		DataUtils.clearUser();
		assertNull(DataUtils.getUser());
		// After clearUser the app_values preferences must hold no entries at all.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_values", 0).getAll().isEmpty());
	}
}
