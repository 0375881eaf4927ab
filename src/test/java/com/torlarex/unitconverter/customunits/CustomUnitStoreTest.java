package com.torlarex.unitconverter.customunits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's rules: newest change first, update by id, delete by id. */
@RunWith(RobolectricTestRunner.class)
public class CustomUnitStoreTest {

    @Test
    public void listsNewestChangeFirstAndUpdatesAndDeletesById() throws Exception {
        CustomUnitStore store = new CustomUnitStore(RuntimeEnvironment.getApplication());
        assertTrue(store.isEmpty());
        int inchId = (int) store.insert(CustomUnitTestFlow.unit("inch", "centimetre", 2.54));
        Thread.sleep(5);
        store.insert(CustomUnitTestFlow.unit("mile", "kilometre", 1.609));
        assertEquals("mile", store.getAllUnits().get(0).getFromUnitName());

        Thread.sleep(5);
        CustomUnit changed = store.getUnit(inchId);
        changed.setValue(25.4);
        changed.setToUnitName("millimetre");
        assertEquals(1, store.update(changed));
        ArrayList<CustomUnit> all = store.getAllUnits();
        assertEquals(2, all.size());
        assertEquals(inchId, all.get(0).getId());
        assertEquals("millimetre", all.get(0).getToUnitName());
        assertEquals(25.4, store.getUnit(inchId).getValue(), 1e-9);

        assertEquals(1, store.delete(inchId));
        assertEquals(0, store.delete(inchId));
        all = store.getAllUnits();
        assertEquals(1, all.size());
        assertEquals("mile", all.get(0).getFromUnitName());
        store.close();
    }
}
