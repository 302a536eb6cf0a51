/*
 * Probes one candidate gateway host for a RouterRefreshTask and records the result in that owner's
 * shared routeTimes and reachedHosts. Every probe marks its host as reached, but only latencies of
 * 3000 ms or less are recorded. The probe that brings the reached count to hostCount picks the
 * fastest recorded host. It then either stores that host as the router IP and points the gateway
 * URL at it, or clears the router IP.
 */
package com.garlevel.base.iprouter.task;

import android.content.Context;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterInfo;
import com.garlevel.base.iprouter.IPRouterManager;
import com.garlevel.base.util.LogUtil;

import java.util.Iterator;

class IpProbeTask extends HostProbeTask {

    final RouterRefreshTask owner;
    final int hostCount;

    IpProbeTask(RouterRefreshTask owner, Context context, String runTimeEnv, String host, int hostCount) {
        super(context, runTimeEnv, host);
        this.owner = owner;
        this.hostCount = hostCount;
    }

    @Override
    public void onLatencyMeasured(String host, long latencyMillis) {
        super.onLatencyMeasured(host, latencyMillis);
        if(latencyMillis<=3000){
            owner.routeTimes.put(host, latencyMillis);
        }
        owner.reachedHosts.add(host);
        LogUtil.loge("TAG","----"+host+"--"+latencyMillis);
        // Each probe reports once, so the count reaches hostCount when the last probe finishes.
        // reachedHosts is a list, so a host listed twice is counted twice.
        if (owner.reachedHosts.size() == hostCount) {
            String fastHost = "";
            // Starting at the timeout means a host wins only with a time strictly below it.
            long minTime = IPRouterHelper.getInstance().getTimeOut();
            Iterator it = owner.routeTimes.keySet().iterator();
            while (it.hasNext()){
                String rhost = (String)it.next();
                long time = owner.routeTimes.get(rhost);
                if( time < minTime){
                    fastHost = rhost;
                    minTime = time;
                }
            }
            if (minTime <= 3000) {
                IPRouterInfo.getInstance(owner.context).refreshRouterIP(owner.routerName, fastHost);
                IPRouterManager.getInstance(owner.context).lastModifiedTimeConfirmed();
            String ipUrl = ConfigConstants.getGatewayUrl();
            if (ipUrl.indexOf("/") != -1) {
                String preUrl = ipUrl.substring(0, ipUrl.indexOf("/"));
                String suffixUrl = "";
                if (ipUrl.indexOf("/") != -1) {
                    suffixUrl = ipUrl.substring(ipUrl.indexOf("//") + 2);
                    suffixUrl = suffixUrl.indexOf("/") != -1 ? suffixUrl.substring(suffixUrl.indexOf("/") + 1) : "";
                }
                ipUrl = preUrl + "//" + fastHost + "/" + suffixUrl;
            }
            ConfigConstants.setGatewayUrl(ipUrl);
            }else{
                //全部网关超时
                IPRouterInfo.getInstance(owner.context).cleanRouterIP(owner.routerName);

            }
            LogUtil.loge("TAG","======-----"+fastHost+"--"+owner.routerName);
        }
    }
}
