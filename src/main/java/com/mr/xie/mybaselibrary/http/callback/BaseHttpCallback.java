package com.mr.xie.mybaselibrary.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback for VolleyController. Subclass it directly with a concrete type argument: getType reads
 * that argument and Gson parses the reply into it.
 */
public abstract class BaseHttpCallback<T> {

    public abstract void onResponse(T response);

    public abstract void onError(String msg);

    public abstract void onNetworkError();

    /**
     * Raw reply text, given before parsing.
     */
    public void onResponseData(String data) {
    }

    /**
     * The unused type parameter keeps Kotlin from seeing a property "type" here, which would hide
     * an outer "type" inside object : BaseHttpCallback (PayActivity.pay).
     */
    public <X> Type getType() {
        // Reads the first type argument of the direct superclass: for new BaseHttpCallback<Foo>()
        // {} that is Foo. A raw subclass's superclass is a plain Class, and the cast throws
        // ClassCastException.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
