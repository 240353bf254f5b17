// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The cloud's photo storage, in the app's process: the slots it signs (a PUT URL on a host that is never resolved),
 * the encrypted bytes PUT to them, and the images saved per camera. The HTTP client's interceptor answers the PUTs;
 * any other request fails, so nothing leaves the process.
 */
public final class StandInPhotoStorage {
    static final String HOST = "photos.standin.invalid";
    /** The camera each signed cloudKey was handed out for. */
    private static final Map<String, String> slots = new ConcurrentHashMap<>();
    /** The encrypted bytes PUT per cloudKey. */
    private static final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    /** The saved images per camera: fileId, cloudKey, localKey, size and (save 2.0) title. */
    private static final Map<String, List<JSONObject>> saved = new ConcurrentHashMap<>();

    private StandInPhotoStorage() {
    }

    /** The images saved for the camera, oldest first. */
    public static List<JSONObject> savedImages(String devId) {
        return new ArrayList<>(saved.getOrDefault(devId, new ArrayList<>()));
    }

    /** A signed slot for one image of the camera: the StorageSign's url and headers. */
    static JSONObject sign(String devId, String contentType) {
        String cloudKey = UUID.randomUUID().toString().replace("-", "");
        slots.put(cloudKey, devId);
        JSONObject headers = new JSONObject();
        headers.put("cloudKey", cloudKey);
        headers.put("localKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        headers.put("Content-Type", contentType);
        headers.put("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        JSONObject sign = new JSONObject();
        sign.put("url", "https://" + HOST + "/" + cloudKey + "?signature=" + Integer.toHexString(cloudKey.hashCode()));
        sign.put("headers", headers);
        return sign;
    }

    /** Saves the image PUT under cloudKey for the camera; its file id, or null if nothing was PUT there for it. */
    static String save(String devId, Map<String, Object> post, String title) {
        String cloudKey = String.valueOf(post.get("cloudKey"));
        if (!devId.equals(slots.get(cloudKey)) || !stored.containsKey(cloudKey)) return null;
        JSONObject image = new JSONObject();
        image.put("fileId", "file-" + cloudKey);
        image.put("cloudKey", cloudKey);
        image.put("localKey", post.get("localKey"));
        image.put("size", post.get("size"));
        image.put("title", title);
        saved.computeIfAbsent(devId, d -> new ArrayList<>()).add(image);
        return image.getString("fileId");
    }

    /** Answers a PUT to a signed slot (200, the bytes kept) or refuses it (403); fails any other request. */
    static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            if (!HOST.equals(request.url().host())) throw new IOException("No network here: " + request.url());
            String cloudKey = request.url().pathSegments().get(0);
            boolean ok = "PUT".equals(request.method()) && slots.containsKey(cloudKey) && request.body() != null;
            if (ok) {
                Buffer bytes = new Buffer();
                request.body().writeTo(bytes);
                stored.put(cloudKey, bytes.readByteArray());
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(ok ? 200 : 403).message(ok ? "OK" : "Forbidden")
                    .body(ResponseBody.create(null, new byte[0])).build();
        };
    }
}
