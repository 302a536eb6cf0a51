/*
 * Fetches the preferred gateway IP for one router name from a routing service and keeps
 * IPRouterInfo in step with the reply. runInBackground skips the request when the stored IP no
 * longer matches cachedIp; otherwise it POSTs an empty body to requestUrl. handleResult verifies
 * the reply's signature, then stores preferedIp, clears the entry, or starts one IpProbeTask per
 * ipList entry. Those probes share this task's routeTimes and reachedHosts. When the FY service
 * gives no reply, a new task is started against the SZ service.
 */
package com.garlevel.base.iprouter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterInfo;
import com.garlevel.base.iprouter.http.HttpRequest;
import com.garlevel.base.iprouter.http.SignUtil;
import com.garlevel.base.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterRefreshTask extends RouterTask {

    Context context;
    String routerName;
    private String requestUrl;
    /**
     * Maps each probed host to its latency, only for hosts that answered within 3000 ms. Filled by
     * the IpProbeTask children started from handleResult.
     */
    ConcurrentHashMap<String, Long> routeTimes = new ConcurrentHashMap<String, Long>();
    /**
     * Holds every probed host that has reported, successful or not. Its size tells the children
     * when all of them have finished.
     */
    List<String> reachedHosts = new CopyOnWriteArrayList<String>();
    /**
     * A null or empty value turns off the staleness check in runInBackground.
     */
    private String cachedIp;

    public RouterRefreshTask(Context context, String routerName, String cachedIp, String requestUrl) {
        super();
        this.context = context;
        this.routerName = routerName;
        this.cachedIp = cachedIp;
        this.requestUrl = requestUrl;
        LogUtil.loge("TAG","----"+routerName+"--"+cachedIp);
    }

    @Override
    protected synchronized JSONObject runInBackground(JSONObject... params) {
        JSONObject jsObject = null;
            // A changed stored IP returns a "noFresh" marker with no sign key, so handleResult
            // leaves everything as it is.
            if (cachedIp != null && !TextUtils.isEmpty(cachedIp)) {
                String currentPreferIp = IPRouterInfo.getInstance(context).getRouterIP(routerName);
                if (!currentPreferIp.equals(cachedIp)) {
                    // 已经被其他thread更新过
                    try {
                        jsObject = new JSONObject().put("result", "noFresh");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return jsObject;
                }
            }

            jsObject = HttpRequest.request("", requestUrl,false);

            return  jsObject;
    }

    // 校验路由结果, 更新或清除优选ip
    protected synchronized void handleResult(JSONObject jsonObj) {
        super.onPostExecute(jsonObj);
        // 未正确获取到路由ip, 处理路由ip过期
        if (jsonObj == null) {
            IPRouterInfo.getInstance(context).cleanRouterIP(routerName);
        }

        // getString throws when sign is missing, so any non-null reply without sign, such as the
        // CODE1007 error object, ends in the catch. The backup-gateway branch runs only for a null
        // reply.
        boolean verifyResult = true;
        try {
            if (jsonObj != null && jsonObj.getString("sign") != null) {
                if (jsonObj.getString("sign") != null) {
                    String signValue = jsonObj.getString("sign");
                    // The data object is copied through its string form so that removing empty
                    // fields leaves the reply's own data untouched.
                    String data = "" + jsonObj.getJSONObject("data");
                    JSONObject dataObj = new JSONObject(data);
                    Iterator keys = dataObj.keys();
                    ArrayList<String> keyList = new ArrayList<String>();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        if (TextUtils.isEmpty(dataObj.getString(key))) {
                            keyList.add(key);
                        }
                    }

                    // Keys are removed only after the keys iterator is done with the object. For
                    // example, data {a:"1", b:""} is signed as just {a:"1"}.
                    for (int i = 0; i < keyList.size(); i++) {
                        String key = keyList.get(i);
                        dataObj.remove(key);
                    }
                    String signContent = SignUtil.buildSignContent(dataObj);
                    boolean isVerySuccess = SignUtil.verify(signValue, signContent);
                    //验证签名
                    verifyResult = isVerySuccess;
                } else {
                    //sign为空，不通过
                    verifyResult = false;
                }
            } else {
                //兼容备用网关
                if(requestUrl != null && requestUrl.equals(IPRouterHelper.getInstance().getUsedIpServiceFY())){
                    // The new task keeps routerName and cachedIp but asks the SZ service instead.
                    RouterRefreshTask task = new RouterRefreshTask(context,routerName,cachedIp,IPRouterHelper.getInstance().getUsedIpServiceSZ());
                    task.execute();
                }

                verifyResult = false;
            }
        } catch (JSONException e) {
            verifyResult = false;
            e.printStackTrace();
        }

        if (verifyResult) {
                    try {
                        // A missing code, data or preferedIp key throws and is caught below,
                        // leaving the stored IP unchanged. A code other than "ok" clears it.
                        if (jsonObj.getString("code") != null && !"ok".equals(jsonObj.getString("code"))) {
                            IPRouterInfo.getInstance(context).cleanRouterIP(routerName);
                        } else if(jsonObj.getString("code") != null && "ok".equals(jsonObj.getString("code")) && jsonObj.getJSONObject("data")!= null && jsonObj.getJSONObject("data").getString("preferedIp")!= null){
                            String str = jsonObj.getJSONObject("data").getString("preferedIp");
                            if(!TextUtils.isEmpty(str)){
                                IPRouterInfo.getInstance(context).refreshRouterIP(routerName, str);
                            }else{
                                // The stored IP is cleared before probing, so it stays empty
                                // unless the probe round stores a host.
                                IPRouterInfo.getInstance(context).cleanRouterIP(routerName);
                                if(jsonObj.getJSONObject("data").getString("ipList")!= null){
                                    String ipList = jsonObj.getJSONObject("data").getString("ipList");
                                    // Each entry is probed in parallel on the thread pool and told
                                    // the total count. For example, "h1,h2,h3" starts three probes
                                    // and the last one to report picks the winner. split drops
                                    // trailing empty entries, so "h1,h2," yields two.
                                    List<String> itemList = Arrays.asList(ipList.split(","));//以逗号分割
                                    int size = itemList.size();
                                    LogUtil.loge("TAG","----"+size+"--");
                                    for (int i = 0; i < size; i++) {
                                        LogUtil.loge("TAG","----"+size+"--"+i);
                                            String runTimeEnv = "";
                                            new IpProbeTask(this, context, runTimeEnv, itemList.get(i).toString(), size).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new JSONObject[0]);
                                    }

                                }
                            }

                        }else{
                            IPRouterInfo.getInstance(context).cleanRouterIP(routerName);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

}
