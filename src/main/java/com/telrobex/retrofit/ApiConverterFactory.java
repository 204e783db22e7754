/*
 * Supplies Retrofit with converters that turn request values into bodies and turn every response
 * body into an ApiResult. Request values of String, primitive or boxed types go out as plain text
 * through String.valueOf. Anything else is serialised to JSON with Gson, falling back to its
 * string form. Responses are read as text and logged. Success codes parse the full JSON, while
 * other codes keep only the code and msg. Unparseable text yields an ERROR_JSON result instead of
 * an exception.
 */
package com.telrobex.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiConverterFactory extends Converter.Factory {

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        return new RequestBodyConverter<>(type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        // Every response type goes to ApiResultConverter, and Gson parses success bodies into that
        // same type, so declared response types must deserialize to ApiResult.
        return new ApiResultConverter<>(type);
    }

    private ApiConverterFactory() {
    }

    static final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final MediaType TEXT_MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

        private final Type type;

        public RequestBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // These are identity checks against Class objects, so a generic or wildcard Type never
            // matches and takes the JSON path; for example, an Integer 5 becomes the text body
            // "5".
            if (type == String.class
                    || type == boolean.class
                    || type == Boolean.class
                    || type == byte.class
                    || type == Byte.class
                    || type == char.class
                    || type == Character.class
                    || type == double.class
                    || type == Double.class
                    || type == float.class
                    || type == Float.class
                    || type == int.class
                    || type == Integer.class
                    || type == long.class
                    || type == Long.class
                    || type == short.class
                    || type == Short.class) {
                return RequestBody.create(TEXT_MEDIA_TYPE, String.valueOf(value));
            } else {
                String json;
                try {
                    json = new Gson().toJson(value, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    json = String.valueOf(value);
                }

                return RequestBody.create(JSON_MEDIA_TYPE, json);
            }
        }
    }

    final static class ApiResultConverter<T> implements Converter<ResponseBody, ApiResult<T>> {
        private final Type type;

        public ApiResultConverter(Type type) {
            this.type = type;
        }

        @Override
        public ApiResult<T> convert(ResponseBody responseBody) throws IOException {
            // string() reads the whole body once; that raw text is logged and stored with
            // setJsonStr on every result, including error results.
            String jsonStr = responseBody.string();
            Logger.log("result:" + jsonStr);

            ApiResult<T> apiResult;
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(jsonStr).getAsJsonObject();
                // A missing code field makes get return null, and the resulting exception lands in
                // the catch below, as does a non-object body; for example, a body of [] fails at
                // getAsJsonObject and yields ERROR_JSON.
                String code = jsonObject.get("code").getAsString();
                // Only "0" or "ok" count as success; a code such as "401" builds an empty
                // ApiResult that holds just that code and the msg field.
                if ("0".equals(code) || "ok".equals(code)) {
                    apiResult = new Gson().fromJson(jsonStr, type);
                } else {
                    apiResult = new ApiResult<>();
                    apiResult.setCode(code);
                    apiResult.setMsg(jsonObject.get("msg").getAsString());
                }
                apiResult.setJsonStr(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
                apiResult = new ApiResult<>();
                apiResult.setStatus(ApiResult.Status.ERROR_JSON);
                apiResult.setMsg("json_error");
            }
            apiResult.setJsonStr(jsonStr);
            return apiResult;
        }
    }
}
