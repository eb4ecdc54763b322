package bridetix.technology.rru.base.api;

import bridetix.technology.rru.base.App;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on an io thread and delivers on the main thread. It opens the server's envelope
 * {"status":1,"data":...} into T, and turns {"status":0,"message":...}, an HTTP error or a lost
 * connection into a Throwable whose message can be shown as it is.
 */
public class NetTransformer<T> implements Observable.Transformer<JsonObject, T> {
    private final Class<T> type;

    public NetTransformer(Class<T> type) {
        this.type = type;
    }

    @Override
    public Observable<T> call(Observable<JsonObject> reply) {
        return reply.subscribeOn(Schedulers.io())
                .map(this::open)
                .onErrorResumeNext(e -> Observable.error(readable(e)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private T open(JsonObject reply) {
        JsonElement status = reply.get("status");
        if (status == null || status.getAsInt() != 1) {
            JsonElement message = reply.get("message");
            throw new IllegalStateException(message == null || message.isJsonNull() ? "Request failed" : message.getAsString());
        }
        JsonElement data = reply.get("data");
        return App.gson.fromJson(data == null ? new JsonObject() : data, type);
    }

    private static Throwable readable(Throwable e) {
        if (e instanceof HttpException) {
            return new Exception("Server error (HTTP " + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof IOException) {
            return new Exception("Network error, please check the connection", e);
        }
        if (e instanceof JsonParseException) {
            return new Exception("Unreadable reply from the server", e);
        }
        return e;
    }
}
