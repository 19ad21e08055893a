/*
 * Stand-in for the install-data callback of the OpenInstall attribution SDK: the SDK hands the
 * install data it holds to onAppData.
 */
package install;

import com.fm.openinstall.model.AppData;

public abstract class AppDataCallback {
    public abstract void onAppData(AppData appData);
}
