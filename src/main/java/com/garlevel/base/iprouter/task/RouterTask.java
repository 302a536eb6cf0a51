/*
 * Base AsyncTask whose doInBackground delegates to runInBackground, which subclasses override; the
 * default returns null.
 */
package com.garlevel.base.iprouter.task;

import android.os.AsyncTask;

import org.json.JSONObject;

abstract public class RouterTask extends AsyncTask<JSONObject, JSONObject, JSONObject> {

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        return runInBackground(params);
    }

    protected JSONObject runInBackground(JSONObject... params) {
        return null;
    }
}
