package com.renvora.frame.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renvora.frame.networkservice.ServiceResponse;
import com.renvora.frame.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 解析（gson）
 */
public class JsonHandler {

    private static final Gson gson = new Gson();

    /**
     * Parses the body into the model and sets it as the response's result; a body that does not
     * parse leaves the result unset.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void jsonToObject(String json, Class<?> clazz, ServiceResponse response) {
        try {
            response.setResponse(gson.fromJson(json, clazz));
        } catch (JsonParseException e) {
            LogUtil.e("JsonHandler", "parse " + clazz.getName() + ": " + e);
        }
    }

    public static <T> List<T> jsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.e("JsonHandler", "parse " + type + ": " + e);
            return null;
        }
    }
}
