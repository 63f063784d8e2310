package com.dalriza.common.http;

import com.dalriza.common.bean.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the response body with Gson into the callback's type. For a ResponseBean, any status
 * other than "1" is thrown as MyException, so onSuccess only ever sees successful answers.
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;

    public JsonConvert(Class<T> clazz) {
        this.type = clazz;
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        String json = body.string();
        Gson gson = new Gson();
        if (ResponseBean.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
            // The status is read first with data left untyped: an error answer may carry data of
            // another shape ("" or []) than a successful one, which must not end as a parse error.
            ResponseBean head = gson.fromJson(json, ResponseBean.class);
            if (head != null && !"1".equals(head.status)) {
                throw new MyException(head);
            }
        }
        return gson.fromJson(json, type);
    }
}
