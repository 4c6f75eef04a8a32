/*
 * Keeps a shared in-memory coin balance per name in one static map; add, remove and check read the
 * stored balance, so update must seed a name first.
 */
package caltevik.main.hashmaps;

import java.util.HashMap;

public class MobCoins {
	public static HashMap<String, Integer> map = new HashMap<String, Integer>();

	public static Integer get(final String name) {
		return MobCoins.map.get(name);
	}

	/**
	 * Unboxes the stored Integer, so an unknown name throws NullPointerException; call update
	 * first.
	 */
	public static void add(final String name, final Integer value) {
		MobCoins.map.put(name, MobCoins.get(name) + value);
	}

	public static void set(final String name, final Integer value) {
		MobCoins.map.put(name, value);
	}

	public static boolean check(final String name, final Integer value) {
		if (MobCoins.get(name) >= value) {
			return true;
		} else {
			if (MobCoins.get(name) < value) {
				return false;
			}
		}
		return false;
	}

	public static void update(final String name) {
		if (MobCoins.map.containsKey(name)) {
			return;
		} else {
			if (!MobCoins.map.containsKey(name)) {
				MobCoins.set(name, 0);
			}
		}
	}

	public static void remove(final String name, final int value) {
		MobCoins.set(name, MobCoins.get(name) - value);
	}

	/**
	 * Returns the first name whose balance equals value in HashMap iteration order, which is
	 * unspecified, or null if none.
	 */
	public static String getPlayerWithValue(final int value) {
		for (String name : MobCoins.map.keySet()) {
			if (MobCoins.map.get(name) == value) {
				return name;
			}
		}
		return null;
	}
}
