package bridetix.technology.rru.pages;

import static org.junit.Assert.assertNotNull;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;

import org.junit.Test;

/** U10: the map tab opens with its map fragment (Google Play services, a host program, is absent). */
public class NavigationFragmentTest extends DriverTest {
    @Test
    public void opensMap() {
        MainActivity main = openTab(2);
        NavigationFragment map = fragment(main, NavigationFragment.class);
        assertNotNull(map.getChildFragmentManager().findFragmentById(R.id.fragmentMap));
    }
}
