/*
 * Exposes a compress method to the uni-app JavaScript side. It builds a Processor from the
 * caller's options and the instance context, starts it, and sends each ResultData the processor
 * reports back to JavaScript as a JSON object. Progress updates and the final result all go
 * through the same callback.
 */
package com.ba.videocompressor;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;

public class Manager extends UniModule{


    UniJSCallback callback;

    @UniJSMethod(uiThread = true )
    public void compress(JSONObject options, final UniJSCallback callback){
        this.callback = callback;
        Context context = mUniSDKInstance.getContext();
        Processor processor=new Processor(context, options, new Processor.ProcessListener() {
            @Override
            public void onResult(ResultData data) {
                JSONObject result= (JSONObject) JSONObject.toJSON(data);
                // invokeAndKeepAlive is used rather than invoke so the callback stays usable after
                // its first call. That lets the repeated progress reports and the closing success
                // or error result all reach JavaScript.
                callback.invokeAndKeepAlive(result);
            }
        });
        processor.onCompress();
    }

    private void onResult(boolean ok,String msg){
        onResult(ok,msg,null);
    }

    private void onResult(boolean ok,String msg,List data){
        if (callback==null){
            return;
        }
        JSONObject object = new JSONObject();
        object.put("ok",ok);
        object.put("msg",msg);
        if (data!=null){
            object.put("data",data);
        }
        callback.invoke(object);
    }

}
