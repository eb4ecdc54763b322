package bridetix.technology.rru.base;

import android.app.Application;

import bridetix.technology.rru.base.utils.ProfileUtils;

import com.bridetix.a1000.services.AppLauncher;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class App extends Application {
    public static Gson gson = new Gson();

    /**
     * The refresh executor of the job lists, stopped at logout.
     */
    private static ScheduledExecutorService thread;

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
        AppLauncher.getInstance().scheduleAppInitialize(this);
    }

    /**
     * A new mutable map on each call, holding the signed-in account that every request carries.
     * Callers add their own parameters to it.
     */
    public static Map getMetaRequestData() {
        Map<String, Object> data = new HashMap<>();
        data.put("officer_id", ProfileUtils.getOfficerId());
        data.put("officer_password", ProfileUtils.getOfficerPassword());
        return data;
    }

    public static void setThread(ScheduledExecutorService executor) {
        thread = executor;
    }

    public static void stopThread() {
        if (thread != null) {
            thread.shutdownNow();
            thread = null;
        }
    }
}
