/*
 * Drives GPS through a GpsManager and broadcasts each accepted fix as an Android intent. Creation
 * reads the GPS config once and builds the manager with a controller that receives parsed NMEA
 * results. That controller marks GPS as available, filters and logs sentences, and turns GPS and
 * cell updates into LocationFix objects sent with one broadcast action. The service starts GPS
 * only when the config enables it, restarts itself when destroyed, and its binder lets callers
 * switch GPS on or off or rerun stop and start.
 */
package com.bridetix.a1000.things.services;

import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.bridetix.a1000.things.gps.GpsManager;
import com.bridetix.a1000.things.gps.GpsManagerStarter;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.basic.DeviceGpsConfig;
import com.obmevia.bridetix.algorithm.nmea.NMEAProcessorController;
import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.entity.gps.LocationUpdate;
import com.obmevia.bridetix.common.entity.nmea.DateAndTime;
import com.obmevia.bridetix.common.entity.nmea.GlobalPositioningSystemFixData;
import com.obmevia.bridetix.common.entity.nmea.NMEASentence;
import com.obmevia.bridetix.common.entity.nmea.RecommendedMinimumSentence;
import com.obmevia.bridetix.common.entity.nmea.SatelliteStatus;
import com.obmevia.bridetix.common.entity.nmea.SuplData;
import com.obmevia.bridetix.common.entity.nmea.TrackMadeGoodAndGroundSpeed;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.services.AbstractService;
import com.obmevia.bridetix.common.services.ServiceController;

public class DeviceGpsService extends AbstractService {
   private Logger logger = LoggerManager.getLogger();

   private GpsManager gpsManager;
   private DeviceGpsConfig deviceGpsConfig;

   private DeviceGpsBinder binder;

   @Override
   protected void onServiceCreate() {
      logger.info(getLoggerTag(), "Create gps service.");

      // Read once; the start path and every controller callback consult this same config object.
      deviceGpsConfig = ConfigurationService.getInstance().getDeviceGpsConfig();
      gpsManager = new GpsManager(
         givenLocationManager(), deviceGpsConfig, new InternalProcessorController());
      binder = new DeviceGpsBinder();
   }

   @Override
   protected void onServiceStart() {
      // When GPS is off in config, start does nothing and the manager stays idle until a binder
      // call enables it.
      if (deviceGpsConfig.getGpsEnabled()) {
         // Unlike the binder's plain enableGps, the start path also asks for the assisted-GPS
         // timestamp to be refreshed.
         gpsManager.enable(GpsManagerStarter.startGps().refreshAssistedGpsTimestamp());
      }
   }

   @Override
   protected void onServiceStop() {
      gpsManager.disable();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // Start the service again once it has been destroyed
      Intent intent = new Intent(this, DeviceGpsService.class);
      // From Android O (API 26) on, a service started from the background has to be launched with
      // startForegroundService; older versions use startService.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         startForegroundService(intent);
      } else {
         startService(intent);
      }
   }

   @Override
   protected IBinder getServiceBinder() {
      return binder;
   }

   @Override
   protected String getLoggerTag() {
      return "Thing_GPS";
   }

   /**
    * Receives callbacks from the NMEA processor; every location path ends in sendLocationFix, and
    * GPS paths first call gpsManager.gpsAvailable.
    */
   private class InternalProcessorController implements NMEAProcessorController {

      @Override
      public void noLocationReceived() {
         // The no-fix case is reported with its own action, not with a LocationFix broadcast.
         sendAction("eseal.intent.action.location.fix.no");
      }

      @Override
      public void firstLocationReceived(int fixing) {
         gpsManager.gpsAvailable();
         logger.debug("Thing_GPS", "First fix received: " + fixing + " seconds.");
         // With both flags true, GPS is turned off right after the first fix, so it stays
         // suspended until a later enable call or onResume.
         if (deviceGpsConfig.getDisableGpsWhenFirstFixGot() && deviceGpsConfig.getGpsEnabled()) {
            logger.debug("Thing_GPS", "First fix received, to suspend GPS.");
            gpsManager.disable();
         }
      }

      @Override
      public void receivedValidSentence(NMEASentence sentence) {
         // GSV, PCGDS and ZDA sentences are never logged; any other valid type, such as $GPRMC,
         // reaches the log only while GpsLogEnabled is true.
         if (sentence.getType().equals("$GPGSV")) {
            return;
         } else if (sentence.getType().equals("$PCGDS")) {
            return;
         } else if (sentence.getType().equals("$GPZDA")) {
            return;
         }

         if (deviceGpsConfig.getGpsLogEnabled()) {
            Log.d("Thing_GPS", sentence.toString());
         }
      }

      @Override
      public void receivedInvalidSentence(NMEASentence sentence) {
         if (deviceGpsConfig.getInvalidLogEnabled()) {
            Log.d("Thing_GPS", "Invalid sentence: " + sentence.getSimpleSentence());
         }
      }

      @Override
      public void gpsLocationReceived(Location gpsLocation) {
         gpsManager.gpsAvailable();
         LocationFix gpsLocationFix = LocationFix.createGpsLocation(gpsLocation);
         sendLocationFix(gpsLocationFix);
         logger.debug("Thing_GPS", gpsLocationFix.toString());
      }

      @Override
      public void gpsLocationReceived(LocationUpdate locationUpdate,
                                      LocationFix locationFix,
                                      GlobalPositioningSystemFixData gpgga,
                                      SatelliteStatus gpgsv,
                                      RecommendedMinimumSentence gprmc,
                                      TrackMadeGoodAndGroundSpeed gpvtg,
                                      DateAndTime gpzda) {
         // A missing coordinate drops the update before gpsAvailable is called, so that update
         // neither marks GPS as usable nor gets broadcast.
         if (locationUpdate.getLocationCoordinate() == null) {
            logger.debug("Thing_GPS", "Incorrect gps: " + locationUpdate.toString());
            return;
         }
         gpsManager.gpsAvailable();
         LocationFix gpsLocationFix = LocationFix.createGpsLocation(locationUpdate);
         // Take the speed from the given fix when the update reports none
         if (locationFix.isD3Fix() &&
            gpsLocationFix.getSpeedMPS() == 0 && locationFix.getSpeedMPS() > 0) {
            gpsLocationFix.setSpeedMPS(locationFix.getSpeedMPS());
            gpsLocationFix.setSpeedKPH(locationFix.getSpeedKPH());
            logger.debug("Thing_GPS", "Correct speed: " + locationFix.getSpeedInfo());
         }
         sendLocationFix(gpsLocationFix);
         logger.debug("Thing_GPS", locationUpdate.toString());
      }

      @Override
      public void cellLocationReceived(LocationUpdate locationUpdate, SuplData suplData) {
         // Cell fixes skip gpsAvailable, so only GPS sources mark the receiver as available.
         LocationFix cellLocationFix = LocationFix.createCellLocation(locationUpdate);
         sendLocationFix(cellLocationFix);
         logger.debug("Thing_GPS", locationUpdate.toString());
      }

      /**
       * All three location callbacks share this action and extra key, so receivers get GPS and
       * cell fixes through one channel.
       */
      private void sendLocationFix(LocationFix fix) {
         Intent locationIntent = new Intent("eseal.intent.action.location.fix");
         locationIntent.putExtra("location.data", fix);
         sendBroadcast(locationIntent);
      }
   }

   public class DeviceGpsBinder extends Binder implements ServiceController {
      public void enableGps() {
         // Starts GPS without refreshing the assisted timestamp and without checking
         // getGpsEnabled.
         gpsManager.enable(GpsManagerStarter.startGps());
      }

      public void enableGps(GpsManagerStarter starter) {
         gpsManager.enable(starter);
      }

      public void disableGps() {
         gpsManager.disable();
      }

      @Override
      public void onPause() {
         // Pause disables GPS; resume goes back through onServiceStart, so it enables GPS again
         // only when the config flag is set.
         onServiceStop();
      }

      @Override
      public void onResume() {
         onServiceStart();
      }
   }
}
