/*
 * Keeps two shared Gson instances with the same field exclusions. gson is used for parsing and
 * decodes values declared as the raw Map type through GsonObjectAdapter; gsonPlain is used for
 * serializing. fromJson and toJson wrap them, log any exception and return null instead of
 * throwing. The adapter builds nested Lists, LinkedTreeMaps, Strings, Booleans and nulls, and
 * splits numbers into Long or Double.
 */
package app.toolkit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    /**
     * Final and volatile fields are skipped as well as static and transient ones, so such fields
     * are neither read nor written.
     */
    public static Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(
                    Modifier.STATIC,
                    Modifier.FINAL,
                    Modifier.TRANSIENT,
                    Modifier.VOLATILE)
            .registerTypeAdapter(new TypeToken<Map>() {
            }.getType(), new GsonObjectAdapter())
            .create();

    public static Gson gsonPlain = new GsonBuilder()
            .excludeFieldsWithModifiers(
                    Modifier.STATIC,
                    Modifier.FINAL,
                    Modifier.TRANSIENT,
                    Modifier.VOLATILE)
            .create();

    static {
        JsonParser parser = new JsonParser();
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Handles nesting by calling read again for every array element and object value.
     */
    public static class GsonObjectAdapter extends TypeAdapter<Object> {
        /**
         * Emits nothing for the value; toJson uses gsonPlain, which does not have this adapter.
         */
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            // Ignore
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;

                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps keys in document order.
                    Map<String, Object> map = new LinkedTreeMap<String, Object>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;

                case STRING:
                    return in.nextString();

                case NUMBER:
                    /**
                     * 改写数字的处理逻辑，将数字值分为整型与浮点型。
                     */
                    double dbNum = in.nextDouble();

                    // 数字超过long的最大值，返回浮点类型
                    if (dbNum > Long.MAX_VALUE) {
                        return dbNum;
                    }

                    // 判断数字是否为整数值
                    long lngNum = (long) dbNum;
                    // Equal only when the double has no fractional part: 42.0 gives 42L, -7 gives
                    // -7L, 42.5 stays 42.5.
                    if (dbNum == lngNum) {
                        return lngNum;
                    } else {
                        return dbNum;
                    }

                case BOOLEAN:
                    return in.nextBoolean();

                case NULL:
                    in.nextNull();
                    return null;

                default:
                    // Reached for END_ARRAY, END_OBJECT, NAME or END_DOCUMENT, meaning the reader
                    // is not positioned at a value.
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Malformed JSON or a type mismatch is logged and yields null, and a null input string also
     * yields null.
     */
    public static <M> M fromJson(String s, Class<M> t) {
        try {
            return (M) getGson().fromJson(s, t);
        } catch (Exception ex) {
            AppLog.error(ex.toString());
        }
        return null;
    }

    public static String toJson(Object object) {
        try {
            return gsonPlain.toJson(object);
        } catch (Exception ex) {
            AppLog.error(ex.toString());
        }
        return null;
    }
}
