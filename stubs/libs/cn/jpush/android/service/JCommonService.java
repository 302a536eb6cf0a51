// Stand-in for the JPush Android SDK (not served by any registry): a plain service with no push
// connection; the app's push service extends it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
