/*
 * Turns a Retrofit response body into T by checking a JSON envelope before the typed parse. The
 * raw text is logged and parsed with fastjson. A non-zero "code" or a null "data" becomes a
 * ResponseThrowable carrying the server's "msg". Otherwise Gson's adapter parses the whole text
 * into T. Any other failure is rethrown as code 999, and the body is closed on every path.
 */
package com.ralnetra.convert;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.TypeAdapter;
import com.ralnetra.utils.ResponseThrowable;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;

    ResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws ResponseThrowable {
        try {
            String json = value.string();
            Log.w("ResponseBodyConverter", json);

            JSONObject jsonObject = JSONObject.parseObject(json);
            // If "code" is missing, getInteger returns null and unboxing it throws, so the generic
            // catch reports code 999 instead of the server's message.
            int code = jsonObject.getInteger("code");
            if (0 != code) {
                String msg = jsonObject.getString("msg");
                throw new ResponseThrowable(code, msg);
            } else {
                if (null == jsonObject.get("data")) {
                    String msg = jsonObject.getString("msg");
                    throw new ResponseThrowable(code, msg);
                }
            }

            T result = adapter.fromJson(json);

            return result;
        } catch (ResponseThrowable throwable) {
            throwable.printStackTrace();
            throw new ResponseThrowable(throwable.getCode(), throwable.getMsg());
        } catch (Exception e) {
            throw new ResponseThrowable(999, e.getMessage());
        } finally {
            value.close();
        }
    }
}
