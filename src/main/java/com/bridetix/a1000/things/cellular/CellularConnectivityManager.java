/*
 * Tracks the device's cellular and Wi-Fi state and reports changes to a
 * CellularConnectivityController and UnitStatus. Each poll is driven by a Builder whose flags
 * choose what to read; results are stored in a CellularDataManager, whose connectivity status then
 * decides whether the mobile-only reads run. A broadcast receiver polls everything on each
 * connectivity change, and signal strength arrives asynchronously through a PhoneStateListener.
 * The found, mobile-on and MCC-alarm flags hold the previous state across polls, so most callbacks
 * fire only when the state flips.
 */
package com.bridetix.a1000.things.cellular;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.bridetix.dao.manager.CellularDataManager;
import com.obmevia.bridetix.common.entity.device.UnitStatus;
import com.obmevia.bridetix.common.entity.network.ConnectivityStatus;
import com.obmevia.bridetix.common.entity.network.NeighboringCellStatus;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.scheduler.ThreadNamingTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>Cellular connectivity manager is responsible for detecting cellular connectivity status: network state,
 * operator, cell location, signal strength and neighboring cells.</p>
 */
public class CellularConnectivityManager {
    /**
     * Prefix for the log line that holds the stored connectivity status in discover.
     */
    private static final String TAG_DISCOVER_CELLULAR = "<discover-cellular> ";
    /**
     * Prefix for the log line that holds the SIM fields in discover.
     */
    private static final String TAG_DISCOVER_SIM_CARD = "<discover-sim> ";
    //~--- fields ----------------------------------------------------------------------------------
    private static final Integer DEFAULT_EVENT = PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;

    /**
     * Used for operator, cell location, neighbor cells, SIM details and signal-strength listening.
     */
    private TelephonyManager telephonyManager;
    /**
     * Used to list all networks and to read the active network's roaming flag.
     */
    private ConnectivityManager connectivityManager;
    private CellularConnectivityController connectivityController;
    /**
     * Created by this class and holds every polled value; getConnectivityStatus and the detect
     * methods read back from it.
     */
    private CellularDataManager cellularDataManager;
    /**
     * The same instance must be used to register and unregister, because a receiver can only be
     * unregistered with the instance that was registered.
     */
    private InternalNetworkStateListener networkStateListener;
    private InternalSignalStrengthListener signalStrengthListener;

    /**
     * True while the signal listener is registered and no reading has arrived yet. It stops poll
     * from registering a second time.
     */
    private boolean signalStrengthRegistered = false;

    /**
     * True while a not-allowed MCC has been reported and not yet cancelled, so each alert and each
     * cancel fires once per change.
     */
    private boolean mccAlarm = false;
    /**
     * Starts true, so the first poll that sees any network triggers triggerCellularNetworkFound.
     */
    private boolean noNetworkFound = true;
    /**
     * Starts false, so a first poll with mobile data already off does not call gsmNetworkLogoff.
     */
    private boolean mobileNetworkOn = false;

    private Logger logger = LoggerManager.getLogger();
    //~--- constructors ----------------------------------------------------------------------------

    public CellularConnectivityManager(TelephonyManager telephonyManager,
                                       ConnectivityManager connectivityManager,
                                       CellularConnectivityController controller) {
        // Both system services are only stored; nothing is read until a poll or discover call.
        this.telephonyManager = telephonyManager;
        this.connectivityManager = connectivityManager;
        this.cellularDataManager = new CellularDataManager();
        // Listeners are built once here so the same instances are reused for every registration.
        this.networkStateListener = new InternalNetworkStateListener();
        this.signalStrengthListener = new InternalSignalStrengthListener();
        this.connectivityController = controller;
    }

    public void registerNetworkStateListener(Context context) {
        logger.debug("Thing_Phone_Cellular", "Register network state listener, to receive CONNECTIVITY_ACTION.");
        // After this call, each connectivity broadcast runs a full poll on the receiver's
        // callback.
        context.registerReceiver(networkStateListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Call with the same Context that was used to register.
     */
    public void unregisterNetworkStateListener(Context context) {
        if (networkStateListener != null) {
            context.unregisterReceiver(networkStateListener);
        }
    }

    /**
     * Returns whatever the last poll stored. It does not query the system.
     */
    public ConnectivityStatus getConnectivityStatus() {
        return cellularDataManager.getConnectivityStatus();
    }

    //~--- methods ---------------------------------------------------------------------------------

    @SuppressLint("MissingPermission")
    public void discover() {
        // Only logs and changes no state. It records the stored status and then the SIM details in
        // one comma-separated line.
        logger.debug("Thing_Phone_Cellular", TAG_DISCOVER_CELLULAR + getConnectivityStatus());
        StringBuffer sbuff = new StringBuffer()
                .append(telephonyManager.getSimCountryIso()).append(", ")
                .append(telephonyManager.getSimOperatorName()).append(", ")
                .append(telephonyManager.getSimOperator()).append(", ")
                .append(telephonyManager.getSimSerialNumber()).append(", ")
                .append(telephonyManager.getSimState()).append(", ")
                .append(telephonyManager.getSubscriberId()).append(", ")
                .append(telephonyManager.getLine1Number());
        logger.debug("Thing_Phone_Cellular", TAG_DISCOVER_SIM_CARD + sbuff.toString());
    }

    /**
     * <p>Polls the cellular information selected by the given builder. Operator, cell location,
     * signal strength and neighboring cells are only polled while the mobile network is connected.</p>
     */
    public void poll(Builder builder) {
        // The builder's source label tags the trace, so logs show which trigger started this poll.
        logger.trace().start().tag("Thing_Phone_Cellular").func(builder.source);

        // Network status is read first, so the status read just below reflects this poll and not
        // an older one.
        if (builder.pollNetworkStatus()) {
            pollNetworkInfo(builder.pollWaitForSeconds());
            detectNetworkStatus();
        }

        // When the builder skips network status, this is the status from an earlier poll or
        // broadcast.
        ConnectivityStatus status = cellularDataManager.getConnectivityStatus();

        // Operator, cell location, signal and neighbor reads run only while mobile data is
        // connected. Over Wi-Fi alone, none of them run.
        if (status.isMobileNetworkConnected()) {
            if (builder.pollOperator()) {
                pollOperatorInfo();

                // MCC detection sits inside the operator branch because it compares the MCC that
                // pollOperatorInfo has just stored.
                if (builder.isDetectMcc()) {
                    detectMcc();
                }
            }
            if (builder.pollCellLocation()) {
                pollCellLocation();
            }

            // At most one registration is pending. The flag is set here and cleared by the
            // listener after its first reading. So a poll made before that reading arrives does
            // not register again.
            if (builder.pollSignalStrength() && !signalStrengthRegistered) {
                // Registration runs on an AsyncTask, so the reading arrives later and is not part
                // of this poll's status.
                new StartSignalStrengthListener(telephonyManager, signalStrengthListener).execute();
                signalStrengthRegistered = true;
            }

            if (builder.pollNeighborCell()) {
                pollNeighborCellularInfo();
            }
        } else {
            logger.trace().print("Skip polling cell information, because of mobile network is disconnected");
        }
        // Logs the status read at the start of the branch, so the trace shows the gating value
        // rather than any later update.
        logger.trace().status(status).end();
    }

    @SuppressLint("MissingPermission")
    private void pollNetworkInfo(boolean wait) {
        Network[] allNetworks = connectivityManager.getAllNetworks();
        // With no networks at all, status is marked disconnected and the optional wait is skipped.
        if (allNetworks == null || allNetworks.length == 0) {
            cellularDataManager.networkDisconnected();
            logger.trace().print("No network be found in this device.");
            return;
        }

        // The optional wait is a fixed 5 seconds. The network list was taken before it, but each
        // NetworkInfo is read after it.
        if (wait) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interrupted wait is only logged, and the loop still runs.
                logger.trace().ex("Wait for connection failed, " + e.getLocalizedMessage(), e);
            }
        }

        for (Network network : allNetworks) {
            NetworkInfo info = connectivityManager.getNetworkInfo(network);
            // A network can disappear between getAllNetworks and this call, so a null info is
            // skipped.
            if (info == null) {
                continue;
            }
            logger.trace().print("Network connectivity status: " + info.getTypeName() + " is " + info.isConnected());
            // Only mobile and Wi-Fi types update state, and any other network type is ignored.
            // With several networks of one type, the last one in the array decides that type's
            // state.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (info.isConnected()) {
                    cellularDataManager.mobileNetworkConnected();
                } else {
                    cellularDataManager.mobileNetworkDisconnected();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                if (info.isConnected()) {
                    cellularDataManager.wifiConnected();
                } else {
                    cellularDataManager.wifiDisconnected();
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void pollOperatorInfo() {
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        // The registered network's operator code, read from the network and not from the SIM.
        String simOperator = telephonyManager.getNetworkOperator();
        // Only a 5-character code is split. For example "12345" gives MCC "123" and MNC "45". Any
        // other length, or null, leaves the stored operator info and roaming flags unchanged.
        if (simOperator != null && simOperator.length() == 5) {
            String mcc = simOperator.substring(0, 3);
            String mnc = simOperator.substring(3);

            // Roaming comes from the active network, which may be Wi-Fi. With no active network it
            // counts as not roaming.
            boolean isRoaming = false;
            if (netinfo != null) {
                isRoaming = netinfo.isRoaming();
            }
            if (isRoaming) {
                UnitStatus.getInstance().gsmNetworkRoamingOn();
            } else {
                UnitStatus.getInstance().gsmNetworkRoamingOff();
            }
            cellularDataManager.updateMobileNetworkInfo(simOperator, mcc, mnc, isRoaming);
        }
    }

    @SuppressLint("MissingPermission")
    private void pollCellLocation() {
        CellLocation cellLocation = telephonyManager.getCellLocation();

        // Only GSM locations supply the cell id and LAC stored here. For other location types, or
        // none, the stored location is kept.
        if (cellLocation != null
                && cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            int cellId = gsmCellLocation.getCid();
            int lac = gsmCellLocation.getLac();

            cellularDataManager.updateMobileNetworkLocation(cellId, lac);
        }
    }

    @SuppressLint("MissingPermission")
    private void pollNeighborCellularInfo() {
        List allCellInfo = telephonyManager.getAllCellInfo();
        logger.trace().print("All Cell Info size:" + allCellInfo);
        // A null list means no cell info is available, and neighbor status is left as it was.
        if (allCellInfo == null) {
            return;
        }

        List<NeighboringCellStatus> status = new ArrayList<>();
        for (Object aAllCellInfo : allCellInfo) {
            CellInfo cellInfo = (CellInfo) aAllCellInfo;
            // Registered cells are the serving cells, so only unregistered ones count as
            // neighbors.
            if (!cellInfo.isRegistered()) {
                NeighboringCellStatus nstatus = new NeighboringCellStatus();
                // GSM, WCDMA and LTE cells are recorded. A cell of any other type gets a status
                // object that is never added to the list.
                if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                    CellSignalStrengthGsm signalStrengthGsm = cellInfoGsm.getCellSignalStrength();

                    nstatus.setMcc(cellIdentityGsm.getMcc());
                    nstatus.setMnc(cellIdentityGsm.getMnc());
                    nstatus.setCellId(cellIdentityGsm.getCid());
                    nstatus.setLac(cellIdentityGsm.getLac());
                    nstatus.setAsu(signalStrengthGsm.getAsuLevel());
                    nstatus.setRssi(signalStrengthGsm.getDbm());
                    status.add(nstatus);

                    logger.trace().print("Neighboring GSM Cell Info, lac: " + cellIdentityGsm.getLac()
                            + ", cid: " + cellIdentityGsm.getCid()
                            + ", asu:" + signalStrengthGsm.getAsuLevel()
                            + ", rssi:" + signalStrengthGsm.getDbm());

                } else if (cellInfo instanceof CellInfoWcdma) {
                    // WCDMA is mapped the same way as GSM: the CID becomes the cell id and the LAC
                    // stays as LAC.
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma identityWcdma = cellInfoWcdma.getCellIdentity();
                    CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();

                    nstatus.setMcc(identityWcdma.getMcc());
                    nstatus.setMnc(identityWcdma.getMnc());
                    nstatus.setCellId(identityWcdma.getCid());
                    nstatus.setLac(identityWcdma.getLac());
                    nstatus.setAsu(cellSignalStrengthWcdma.getAsuLevel());
                    nstatus.setRssi(cellSignalStrengthWcdma.getDbm());
                    status.add(nstatus);

                    logger.trace().print("Neighboring WCDMA Cell Info, lac: " + identityWcdma.getLac()
                            + ", cid: " + identityWcdma.getCid()
                            + ", asu:" + cellSignalStrengthWcdma.getAsuLevel()
                            + ", rssi:" + cellSignalStrengthWcdma.getDbm());

                } else if (cellInfo instanceof CellInfoLte) {
                    // For LTE, the CI is stored as the cell id and the tracking area code as LAC,
                    // so both fit the GSM-shaped fields.
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    CellIdentityLte identityLte = cellInfoLte.getCellIdentity();
                    CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();

                    nstatus.setMcc(identityLte.getMcc());
                    nstatus.setMnc(identityLte.getMnc());
                    nstatus.setCellId(identityLte.getCi());
                    nstatus.setLac(identityLte.getTac());
                    nstatus.setAsu(cellSignalStrengthLte.getAsuLevel());
                    nstatus.setRssi(cellSignalStrengthLte.getDbm());
                    status.add(nstatus);

                    logger.trace().print("Neighboring LTE Cell Info, lac: " + identityLte.getTac()
                            + ", cid: " + identityLte.getCi()
                            + ", asu:" + cellSignalStrengthLte.getAsuLevel()
                            + ", rssi:" + cellSignalStrengthLte.getDbm());
                }
            }

            cellularDataManager.updateNeighboringCellStatus(status);
        }
    }

    private void detectNetworkStatus() {
        // The status stored by pollNetworkInfo decides both the network-found and the mobile-on
        // transitions.
        ConnectivityStatus status = cellularDataManager.getConnectivityStatus();
        if (status.isNoneNetwork()) {
            logger.trace().print("no network be found.");
            // Not-found fires on every poll while there is no network; found fires only on the
            // change from none to some.
            connectivityController.triggerCellularNetworkNotFound();
            noNetworkFound = true;
        } else {
            if (noNetworkFound) {
                connectivityController.triggerCellularNetworkFound();
            }
            noNetworkFound = false;
        }
        if (status.isMobileNetworkConnected()) {
            // Logon and logoff fire only on a change. For example, the polls connected, connected,
            // disconnected give one logon and one logoff.
            if (!mobileNetworkOn) {
                logger.trace().print("Mobile network is on.");
                UnitStatus.getInstance().gsmNetworkLogon();
            }
            mobileNetworkOn = true;
        } else {
            if (mobileNetworkOn) {
                logger.trace().print("Mobile network is off.");
                UnitStatus.getInstance().gsmNetworkLogoff();
            }
            mobileNetworkOn = false;
        }
    }

    private void detectMcc() {
        ConnectivityStatus status = cellularDataManager.getConnectivityStatus();
        // A null or empty allowed set turns MCC checking off and leaves any current alarm as it
        // is.
        Set<Integer> allowed = connectivityController.getAllowedMcc();

        if (allowed != null && allowed.size() > 0) {
            // Example: allowed {1, 2} and MCC 3 raises the alarm once. Later polls with MCC 3 do
            // nothing, and a poll with MCC 1 cancels it. The two checks cannot both fire in one
            // call, because the first needs the MCC to be outside the set and the second needs it
            // inside.
            if (!allowed.contains(status.getMcc()) && !mccAlarm) {
                connectivityController.triggerMccNotAllowed();
                logger.debug("Thing_Phone_Cellular", "MCC alarm raised, mcc: " + status.getMcc() + ", allowed: " + allowed);
                mccAlarm = true;
            }
            if (mccAlarm && allowed.contains(status.getMcc())) {
                logger.debug("Thing_Phone_Cellular", "MCC alarm canceled, mcc: " + status.getMcc() + ", allowed: " + allowed);
                connectivityController.triggerMccAlertCancel();
                mccAlarm = false;
            }
        }
    }

    //~--- inner classes ---------------------------------------------------------------------------
    public static class Builder {
        /**
         * Source labels are used only to tag the poll's trace.
         */
        private static final String DETECTION_SOURCE_START = "ServiceStarted";
        private static final String DETECTION_SOURCE_MONITORING = "NetworkMonitoring";
        private static final String DETECTION_SOURCE_NETWORK_CHANGED = "NetworkChanged";

        /**
         * Every flag starts false, so a builder from a factory with no flags set makes poll read
         * nothing beyond the stored status.
         */
        private boolean networkStatus;
        private boolean operator;
        private boolean cellLocation;
        private boolean signalStrength;
        private boolean neighborCell;
        private boolean wait;
        private boolean detectMcc;

        /**
         * Set only by the factories, because the constructor is private.
         */
        private String source;

        private Builder() {
        }

        /**
         * Each factory gives a new builder with only the source set. Callers then chain the flags
         * they need.
         */
        public static Builder serviceStart() {
            Builder builder = new Builder();
            builder.source = DETECTION_SOURCE_START;
            return builder;
        }

        public static Builder monitor() {
            Builder builder = new Builder();
            builder.source = DETECTION_SOURCE_MONITORING;
            return builder;
        }

        public static Builder networkChanged() {
            Builder builder = new Builder();
            builder.source = DETECTION_SOURCE_NETWORK_CHANGED;
            return builder;
        }

        /**
         * Sets every read flag but not the wait or MCC detection, so those must be chained
         * separately.
         */
        public Builder pollAll() {
            this.networkStatus = true;
            this.operator = true;
            this.cellLocation = true;
            this.neighborCell = true;
            this.signalStrength = true;
            return this;
        }

        public Builder networkStatus() {
            this.networkStatus = true;
            return this;
        }

        public Builder operator() {
            this.operator = true;
            return this;
        }

        public Builder cellLocation() {
            this.cellLocation = true;
            return this;
        }

        public Builder neighborCell() {
            this.neighborCell = true;
            return this;
        }

        public Builder signalStrength() {
            this.signalStrength = true;
            return this;
        }

        /**
         * Makes pollNetworkInfo sleep 5 seconds before it reads each network. This has effect only
         * with networkStatus.
         */
        public Builder waitForSeconds() {
            this.wait = true;
            return this;
        }

        public Builder detectMcc() {
            // Also sets operator, because poll checks MCC detection only inside the operator
            // branch.
            this.operator = true;
            this.detectMcc = true;
            return this;
        }

        /**
         * These getters are private, so only the enclosing manager reads the flags.
         */
        private boolean pollNetworkStatus() {
            return networkStatus;
        }

        private boolean pollCellLocation() {
            return cellLocation;
        }

        private boolean pollNeighborCell() {
            return neighborCell;
        }

        private boolean pollOperator() {
            return operator;
        }

        private boolean pollSignalStrength() {
            return signalStrength;
        }

        private boolean pollWaitForSeconds() {
            return wait;
        }

        private boolean isDetectMcc() {
            return detectMcc;
        }
    }

    //~--- inner classes ---------------------------------------------------------------------------
    private static class StartSignalStrengthListener extends AsyncTask<Integer, Void, Void> {
        /**
         * Each task gets its own logger and runs once, as AsyncTask allows.
         */
        private Logger logger = LoggerManager.getLogger();
        private PhoneStateListener phoneStateListener;
        private TelephonyManager telephonyManager;

        private StartSignalStrengthListener(TelephonyManager telephonyManager, PhoneStateListener phoneStateListener) {
            this.telephonyManager = telephonyManager;
            this.phoneStateListener = phoneStateListener;
        }

        //~--- methods -----------------------------------------------------------------------------

        @Override
        protected Void doInBackground(Integer... voids) {
            try {
                // Names the background thread so its logs can be told apart from others.
                ThreadNamingTools.givenThreadName("Task_Rssi");
                // Registers only for signal-strength events. The listener turns itself off after
                // its first callback.
                telephonyManager.listen(phoneStateListener, DEFAULT_EVENT);
            } catch (Exception e) {
                // A failed registration is only logged.
                logger.error("Thing_Phone_Cellular", "Register signal strength listener failed, " + e.getLocalizedMessage(), e);
            }
            return null;
        }
    }

    //~--- inner classes ---------------------------------------------------------------------------
    private class InternalSignalStrengthListener extends PhoneStateListener {
        //~--- methods -----------------------------------------------------------------------------

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // The GSM signal value and the overall level are both logged and stored.
            logger.debug("Thing_Phone_Cellular", "signal strength:" + signalStrength.getGsmSignalStrength()
                    + ", level:" + signalStrength.getLevel());
            cellularDataManager.updateSignalStrength(signalStrength.getGsmSignalStrength(), signalStrength.getLevel());
            // One reading per registration: stop listening until the next poll registers again.
            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
            signalStrengthRegistered = false;
        }
    }

    //~--- inner classes ---------------------------------------------------------------------------
    private class InternalNetworkStateListener extends BroadcastReceiver {
        //~--- methods -----------------------------------------------------------------------------

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no action is ignored, since equals cannot be called on null.
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Every connectivity change runs a full poll with no wait and no MCC check. The
                // poll runs on the receiver's callback and uses the same manager state as other
                // polls.
                poll(Builder.networkChanged().pollAll());
            }
        }
    }
}
