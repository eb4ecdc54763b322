/*
 * Keeps cellular state current by polling a CellularConnectivityManager. Starting the service
 * registers a network state listener and three repeating alarms, then runs one poll of everything.
 * Each alarm builds a Builder that picks which items to collect and hands it to the same manager.
 * The config read at creation supplies the alarm intervals, the allowed MCC set and the
 * neighbour-cell switch. The binder lets callers poll with their own selection, and its pause and
 * resume rerun the stop and start steps.
 */
package com.bridetix.a1000.things.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bridetix.a1000.things.cellular.CellularConnectivityController;
import com.bridetix.a1000.things.cellular.CellularConnectivityManager;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationUpdateListener;
import com.obmevia.bridetix.a1000.services.cm.basic.DeviceCellularConfig;
import com.obmevia.bridetix.common.alarm.AbstractRepeatingAlarm;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.services.AbstractService;
import com.obmevia.bridetix.common.services.ServiceController;

import java.util.Set;

public class DeviceCellularService extends AbstractService {
   private Logger logger = LoggerManager.getLogger();

   /**
    * Fetched once in onServiceCreate and never replaced, so the alarms and the controller read
    * their values from this same object on every call.
    */
   private DeviceCellularConfig cellularConfig;
   private CellularConnectivityManager cellularConnectivityManager;

   private PollingOperatorInfoHandler pollingOperatorInfoHandler;
   private PollingCellInfoHandler pollingCellInfoHandler;
   private PollingSignalStrengthHandler pollingSignalStrengthHandler;

   private DeviceCellularBinder binder;

   @Override
   protected void onServiceCreate() {
      logger.info(getLoggerTag(), "Device cellular service is created.");
      cellularConfig = ConfigurationService.getInstance().getDeviceCellularConfig();
      // The manager gets the telephony and connectivity managers plus a controller whose only data
      // is the allowed MCC set from cellularConfig.
      cellularConnectivityManager = new CellularConnectivityManager(
         givenTelephonyManager(), givenConnectivityManager(),
         new InternalCellularConnectivityController());
      // The three handlers are built here but not registered until onServiceStart, so no polling
      // runs between create and start.
      pollingOperatorInfoHandler = new PollingOperatorInfoHandler();
      pollingCellInfoHandler = new PollingCellInfoHandler();
      pollingSignalStrengthHandler = new PollingSignalStrengthHandler();
      binder = new DeviceCellularBinder();
   }

   @Override
   protected void onServiceStart() {
      logger.debug(getLoggerTag(), "Device cellular service start up.");
      cellularConnectivityManager.registerNetworkStateListener(getApplicationContext());
      registerRepeatingAlarm(pollingOperatorInfoHandler);
      registerRepeatingAlarm(pollingCellInfoHandler);
      registerRepeatingAlarm(pollingSignalStrengthHandler);

      // This one-off poll, tagged as a service start, collects every item at once instead of
      // waiting for each alarm's first interval.
      CellularConnectivityManager.Builder builder = CellularConnectivityManager.Builder.serviceStart().pollAll();
      cellularConnectivityManager.poll(builder);
   }

   @Override
   protected void onServiceStop() {
      // Undoes exactly what onServiceStart registered; no final poll is made.
      cellularConnectivityManager.unregisterNetworkStateListener(getApplicationContext());
      unregisterRepeatingAlarm(pollingOperatorInfoHandler);
      unregisterRepeatingAlarm(pollingCellInfoHandler);
      unregisterRepeatingAlarm(pollingSignalStrengthHandler);
   }

   @Override
   protected IBinder getServiceBinder() {
      return binder;
   }

   @Override
   protected String getLoggerTag() {
      return "Thing_Phone_Cellular";
   }

   /**
    * Exposed through getServiceBinder; callers can poll with any Builder selection, and onResume
    * reruns onServiceStart, so each resume registers the listener and alarms again and makes
    * another full poll.
    */
   public class DeviceCellularBinder extends Binder implements ConfigurationUpdateListener, ServiceController {
      public void pollConnectivityStatus(CellularConnectivityManager.Builder builder) {
         cellularConnectivityManager.poll(builder);
      }

      @Override
      public void onParameterChanged(String name) {

      }

      @Override
      public void onPause() {
         onServiceStop();
      }

      @Override
      public void onResume() {
         onServiceStart();
      }
   }

   @SuppressLint("MissingPermission")
   private class InternalCellularConnectivityController implements CellularConnectivityController {
      @Override
      public Set<Integer> getAllowedMcc() {
         return cellularConfig.getAllowedMcc();
      }

      @Override
      public void triggerMccNotAllowed() {

      }

      @Override
      public void triggerMccAlertCancel() {

      }

      @Override
      public void triggerCellularNetworkFound() {

      }

      @Override
      public void triggerCellularNetworkNotFound() {

      }
   }

   private class PollingOperatorInfoHandler extends AbstractRepeatingAlarm {
      @Override
      public void handle(Context context, Intent intent) {
         // Every operator tick polls network status, the operator and MCC detection together,
         // while cellularConfig supplies the allowed MCC set through the controller.
         CellularConnectivityManager.Builder builder = CellularConnectivityManager.Builder.monitor()
            .networkStatus().operator().detectMcc();
         cellularConnectivityManager.poll(builder);
      }

      @Override
      public String getLogger() {
         return getLoggerTag();
      }

      @Override
      public Integer getInterval() {
         // Read from cellularConfig each time the alarm asks, so the operator alarm is paced
         // separately from the cell and signal alarms.
         return cellularConfig.getOperatorInfoPollingInterval();
      }

      @Override
      public String getIntent() {
         // Each handler returns a different action string, which keeps the three alarms apart.
         return "com.bridetix.alarm.cellular.operator.polling";
      }
   }

   private class PollingCellInfoHandler extends AbstractRepeatingAlarm {
      @Override
      public void handle(Context context, Intent intent) {
         CellularConnectivityManager.Builder builder = CellularConnectivityManager.Builder.monitor()
            .cellLocation();
         // Neighbour cells are added only when the config flag is true; otherwise only the serving
         // cell location is polled.
         if (cellularConfig.getPollingNeighborNetworks()) {
            builder.neighborCell();
         }
         cellularConnectivityManager.poll(builder);
      }

      @Override
      public String getLogger() {
         return getLoggerTag();
      }

      @Override
      public Integer getInterval() {
         return cellularConfig.getCellInfoPollingInterval();
      }

      @Override
      public String getIntent() {
         return "com.bridetix.alarm.cellular.cell.polling";
      }
   }

   private class PollingSignalStrengthHandler extends AbstractRepeatingAlarm {
      @Override
      public void handle(Context context, Intent intent) {
         // Signal strength gets its own alarm so it can run on the cell-signal interval, separate
         // from cell and operator data.
         CellularConnectivityManager.Builder builder = CellularConnectivityManager.Builder.monitor()
            .signalStrength();
         cellularConnectivityManager.poll(builder);
      }

      @Override
      public String getLogger() {
         return getLoggerTag();
      }

      @Override
      public Integer getInterval() {
         return cellularConfig.getCellSignalPollingInterval();
      }

      @Override
      public String getIntent() {
         return "com.bridetix.alarm.cellular.signal.polling";
      }
   }
}
