/*
 * One test checks that the sorted view orders balances by coins, highest first, breaks ties by
 * name, and does so the same way in every new instance.
 */
package caltevik.main.hashmaps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SortedMobCoinsTest {

    @Test
    void ordersByCoinsThenByNameTheSameWayInEveryInstance() {
        MobCoins.map.clear();
        List<String> names = Arrays.asList("Zed", "Amy", "Kim", "Bob", "Lou", "Ann", "Max", "Eve", "Ian", "Gus", "Dan", "Cal");
        for (int i = 0; i < names.size(); i++) {
            // i % 3 gives the twelve names 0, 1 and 2 in turn: Zed 0, Amy 1, Kim 2, Bob 0 and so
            // on.
            MobCoins.set(names.get(i), i % 3);
        }
        assertEquals(Arrays.asList("Ann", "Cal", "Ian", "Kim", "Amy", "Dan", "Eve", "Lou", "Bob", "Gus", "Max", "Zed"),
                new ArrayList<String>(new SortedMobCoins().map().keySet()));
        // A second instance must give the same order.
        assertEquals(Arrays.asList(2, 2, 2, 2, 1, 1, 1, 1, 0, 0, 0, 0), new ArrayList<Integer>(new SortedMobCoins().map().values()));
    }
}
