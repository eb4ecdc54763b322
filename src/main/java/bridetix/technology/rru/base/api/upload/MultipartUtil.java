package bridetix.technology.rru.base.api.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of a multipart upload.
 */
public class MultipartUtil {
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");

    /** One file part per path, each under the given form name with its file name. */
    public static List<MultipartBody.Part> getUploadFiles(String name, List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(IMAGE, file)));
        }
        return parts;
    }

    /** Each value as a plain-text part under its key. */
    public static Map<String, RequestBody> convertMap(Map<String, String> map) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            parts.put(e.getKey(), RequestBody.create(TEXT, e.getValue() == null ? "" : e.getValue()));
        }
        return parts;
    }
}
