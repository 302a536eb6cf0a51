/*
 * Probes one host with a GET and reports the time it took through the overridable
 * onLatencyMeasured hook. runInBackground stamps startTime and calls HttpRequest.request.
 * onPostExecute forwards to handleResult, which stamps endTime and reports either the elapsed time
 * or, for a failed probe, IPRouterHelper's timeout.
 */
package com.garlevel.base.iprouter.task;

import android.content.Context;

import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HostProbeTask extends RouterTask {

    private Context context;
    private String tag;
    private String host;
    private long startTime;
    private long endTime;

    public HostProbeTask(Context context, String tag, String host) {
        super();
        this.context = context;
        this.tag = tag;
        this.host = host;
    }

    @Override
    protected JSONObject runInBackground(JSONObject... params) {
        JSONObject jsObject = null;
        String url = host;
        if(url != null && url.indexOf("http") == -1 ){
             url = "https://"+host;
        }
        startTime = System.currentTimeMillis();
        // An empty body is passed because request returns early only on null.
        jsObject = HttpRequest.request("", url,true);

        return  jsObject;
    }

    // 根据探测结果回调耗时, 失败时按超时时间计
    protected synchronized void handleResult(JSONObject jsonObj) {
        super.onPostExecute(jsonObj);
        // endTime is taken in onPostExecute on the main thread, so the measured time includes the
        // wait for that thread as well as the network exchange.
        endTime = System.currentTimeMillis();
                    try {
                        // A reply without ret_code makes getString throw, and the catch treats
                        // that like a failure.
                        if (jsonObj != null  && !"fail".equals(jsonObj.getString("ret_code"))) {
                            onLatencyMeasured(host, endTime - startTime);
                        }else{
                            //超时
                            onLatencyMeasured(host, IPRouterHelper.getInstance().getTimeOut());
                        }
                    } catch (JSONException e) {
                        onLatencyMeasured(host, IPRouterHelper.getInstance().getTimeOut());
                        e.printStackTrace();
                    }

    }

    /**
     * Empty hook that subclasses override to collect each measurement.
     */
    public void onLatencyMeasured(String host, long latencyMillis) {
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
