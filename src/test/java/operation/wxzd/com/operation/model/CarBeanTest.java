/*
 * Parses a car whose tmnlRealEntity is empty into CarBean and into CarListBean. It checks that
 * charge, latitude, longitude and odometer then read as 0 rather than failing. The delta of 0
 * makes every comparison exact.
 */
package operation.wxzd.com.operation.model;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A terminal that has not reported a reading: the car as the presenters parse it. */
public class CarBeanTest {

    @Test
    public void missingReadingsGiveZero() {
        CarBean.TmnlRealEntityBean car = new Gson().fromJson("{\"tmnlRealEntity\":{}}", CarBean.class).getTmnlRealEntity();
        assertEquals(0, car.getTmnlSoc(), 0);
        assertEquals(0, car.getTmnlLat(), 0);
        assertEquals(0, car.getTmnlLon(), 0);
        assertEquals(0, car.getTmnlOdometer(), 0);

        CarListBean.TmnlRealEntityBean listed = new Gson().fromJson("{\"tmnlRealEntity\":{}}", CarListBean.class).getTmnlRealEntity();
        assertEquals(0, listed.getTmnlLat(), 0);
        assertEquals(0, listed.getTmnlLon(), 0);
    }
}
