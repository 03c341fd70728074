/*
 * Base for network operations. request posts form parameters through HttpClient, and
 * JsonResponseCallback decrypts and parses the reply with this proxy's Gson. A successful payload
 * goes to the subclass's handleResult; failures become a ProxyEntity that sendEntity posts to the
 * handler given at construction, which an ActivityHandler or FragmentHandler forwards to its
 * screen.
 */
package com.bj58.common.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bj58.common.utils.http.HttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 所有网络操作的基类
 */

public abstract class BaseProxy {

    protected Handler handler;
    protected final String tag;

    protected Context context;

    /**
     * Replaced in the constructor by a Gson that skips fields declared on RealmObject and reads
     * RealmList<PicUrl> from an array of strings.
     */
    Gson gson = new Gson();

    public BaseProxy(Handler handler, Context context) {
        this.handler = handler;
        // Simple name of the concrete subclass, not of BaseProxy.
        this.tag = getClass().getSimpleName();
        this.context = context;
        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(new RealmExclusionStrategy(this))
                .registerTypeAdapter(new ResultListTypeToken(this).getType(), new ResultListAdapter(this));
        gson = builder.create();
    }

    protected void sendEntity(ProxyEntity entity) {
        // With a null handler the entity is dropped without notice.
        if (handler != null) {
            // Message.obtain(handler) sets the target, so sendToTarget queues the message on that
            // handler.
            Message msg = Message.obtain(handler);
            msg.obj = entity;
            msg.sendToTarget();
        }
    }

    /**
     * JsonResponseCallback passes the request key as action, so receivers tell requests apart by
     * it.
     */
    protected void sendResult(String action, int code, Object data, String msg) {
        ProxyEntity entity = new ProxyEntity();
        entity.setAction(action);
        entity.setData(data);
        entity.setErrorCode(code);
        entity.setMessage(msg);
        this.sendEntity(entity);
    }

    public void request(Context context, String action, String url, Map<String, String> postParams, String key, Object tag, TypeToken typeToken) {
        HttpClient.post(context, action, url, postParams, new JsonResponseCallback(this, context, action, postParams, key, typeToken));
    }

    /**
     * Called with the decoded entity only when the response code is 0.
     */
    protected abstract void handleResult(String key, Object result);
}
