package bridetix.technology.rru.base.api;

import com.blankj.utilcode.util.ToastUtils;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Hands each result to onNext and a failure to onError; without onError the failure's message is
 * shown.
 */
public class NetSubscriber<T> extends Subscriber<T> {
    private final Action1<T> onNext;
    private final Action1<Throwable> onError;

    public NetSubscriber(Action1<T> onNext) {
        this(onNext, e -> ToastUtils.showShort(e.getMessage()));
    }

    public NetSubscriber(Action1<T> onNext, Action1<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onNext(T t) {
        onNext.call(t);
    }

    @Override
    public void onError(Throwable e) {
        onError.call(e);
    }

    @Override
    public void onCompleted() {
    }
}
