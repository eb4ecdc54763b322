/*
 * Checks that the cellular start-up poll stores what the shadowed telephony service reports. The
 * operator code and a GSM cell are set first, and then the host is launched. The first stored
 * cellular record must hold the connected flag, the operator split into country and network codes,
 * and the cell and area ids.
 */
package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.bridetix.dao.DaoAccessorFactory;
import com.bridetix.dao.entity.comm.CellularEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S4: the cellular service polls operator and cell at start and stores them. */
@RunWith(RobolectricTestRunner.class)
public class CellularTest {

    @Test
    public void startPollStoresOperatorAndCell() throws Exception {
        A1000Host.configure();
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The five-digit operator string is expected to split into its first three digits as the
        // MCC ("525") and the rest as the MNC ("01").
        shadowOf(telephony).setNetworkOperator("52501");
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4021, 17723);
        shadowOf(telephony).setCellLocation(cell);
        // Launching only after the shadows are set lets the start-up poll read them. The record is
        // then read without any wait, so the poll must have finished by the time launch() returns.
        A1000Host.launch();

        CellularEntity stored = DaoAccessorFactory.getInstance().getCellularEntityDao().loadAll().get(0);
        assertEquals(Boolean.TRUE, stored.getMobileNetworkConnected());
        assertEquals("525", stored.getMcc());
        assertEquals("01", stored.getMnc());
        assertEquals(17723, (int) stored.getCid());
        assertEquals(4021, (int) stored.getLac());
    }
}
