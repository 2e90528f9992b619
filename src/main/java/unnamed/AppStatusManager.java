/*
 * Keeps an install and download status code for each app id, computed by the injected AppStatus,
 * and rechecks those codes in bulk. cacheStatus and cacheStatuses record an app with its status.
 * The three scan methods walk every recorded app and act only on codes with certain bits set,
 * returning whether any such app was found, so a caller can decide whether to keep polling. The
 * caching and scan methods hold lock; the single-app getters and action methods read and write
 * statusesById directly.
 */
package unnamed;

import android.content.Context;

import com.google.inject.Inject;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.activity.app.AppStatus;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.androidannotations.annotations.EBean;

@EBean
public class AppStatusManager {
   @Inject
   private AppStatus appStatus;

   /**
    * Every id put here is given a status in the same step, so the scans can unbox
    * statusesById.get(appId) for each entry.
    */
   private HashMap<String, ApplicationInfo> appInfosById = new HashMap<String, ApplicationInfo>();

   private HashMap<String, Integer> statusesById = new HashMap<String, Integer>();

   /**
    * The zero-length array serves only as a monitor shared by the caching and scan methods.
    */
   private int[] lock = new int[0];

   public AppStatusManager() {
      GuiceLoader.inject(this);
   }

   public int cacheStatus(ApplicationInfo app) {
      int status = appStatus.covertStatus(app);
      synchronized (lock) {
         appInfosById.put(app.appId, app);
         statusesById.put(app.appId, status);
      }

      return status;
   }

   public void cacheStatuses(List<ApplicationInfo> datas) {
      synchronized (lock) {
         for (ApplicationInfo data : datas) {
            int status = appStatus.covertStatus(data);
            appInfosById.put(data.appId, data);
            statusesById.put(data.appId, status);
         }
      }
   }

   public boolean refreshStatuses() {
      synchronized (lock) {
         boolean hasDownload = false;
         Iterator<Entry<String, ApplicationInfo>> iterator = appInfosById.entrySet().iterator();
         while (iterator.hasNext()) {
            Entry<String, ApplicationInfo> entry = iterator.next();
            String appId = entry.getKey();
            ApplicationInfo info = entry.getValue();
            Integer status = statusesById.get(appId);

            // Mask 0x30 tests bits 4 and 5. For example, 0x10 or 0x21 is recomputed with
            // covertStatus, while 0x0E is skipped.
            if ((status & 0x30) != 0) {
               int newStatus = appStatus.covertStatus(info);
               if (status != newStatus) {
                  statusesById.put(appId, newStatus);
               }
               // The flag is set for every matching app, even when its recomputed status is
               // unchanged.
               hasDownload = true;
            }
         }
         return hasDownload;
      }
   }

   public boolean refreshDownloadStatuses() {
      synchronized (lock) {
         boolean hasDownload = false;
         Iterator<Entry<String, ApplicationInfo>> iterator = appInfosById.entrySet().iterator();
         while (iterator.hasNext()) {
            Entry<String, ApplicationInfo> entry = iterator.next();
            String appId = entry.getKey();
            ApplicationInfo info = entry.getValue();
            Integer status = statusesById.get(appId);

            // Mask 0xe tests bits 1 to 3. For status 0x5, 0x5 & 0xe is 0x4, so the status is
            // rederived from installUrl with bit 0 (here 0x1) as the default.
            if ((status & 0xe) != 0) { // check if has download status
               int newStatus = appStatus.converDownloadStatus(info.installUrl, status & 0x1);
               if (status != newStatus) {
                  statusesById.put(appId, newStatus);
               }
               hasDownload = true;
            }
         }
         return hasDownload;
      }
   }

   public boolean hasActiveDownloads() {
      synchronized (lock) {
         boolean hasActiveDownloads = false;
         Iterator<Entry<String, ApplicationInfo>> iterator = appInfosById.entrySet().iterator();
         while (iterator.hasNext()) {
            Entry<String, ApplicationInfo> entry = iterator.next();
            String appId = entry.getKey();
            Integer status = statusesById.get(appId);

            // Mask 0x21 tests bits 0 and 5: 0x01 or 0x20 counts as active, 0x10 does not. The loop
            // still visits every entry after the first hit.
            if ((status & 0x21) != 0) {
               hasActiveDownloads = true;
            }
         }
         return hasActiveDownloads;
      }
   }

   public Integer getStatus(ApplicationInfo app) {
      return statusesById.get(app.appId);
   }

   public int getStatusRes(ApplicationInfo app) {
      return appStatus.convertRes(statusesById.get(app.appId));
   }

   /**
    * The status returned by AppStatus.action replaces the cached one, and its resource id is
    * returned. For an app that was never cached, null is passed as the current status.
    */
   public int performAction(Context context, ApplicationInfo app) {
      Integer status = appStatus.action(context, app, statusesById.get(app.appId));
      statusesById.put(app.appId, status);
      return appStatus.convertRes(status);
   }

   public int delete(String appId) {
      Integer status = appStatus.delete(appId);
      statusesById.put(appId, status);
      return appStatus.convertRes(status);
   }

   public int convertStatusRes(int status) {
      return appStatus.convertRes(status);
   }

   public int getDownloadBytes(ApplicationInfo application) {
      return appStatus.getDownloadBytes(application);
   }

   /**
    * Only statusesById is updated, so an app not already in appInfosById stays out of the refresh
    * scans.
    */
   public final int setDownloadStatus(ApplicationInfo application, String downUrl, int defStatus) {
      int status = appStatus.converDownloadStatus(downUrl, defStatus);
      statusesById.put(application.appId, status);
      return status;
   }
}
