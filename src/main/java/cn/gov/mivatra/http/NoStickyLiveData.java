package cn.gov.mivatra.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 非粘性 LiveData：观察者只收到订阅之后设置的值，不会收到订阅前的最后一个值。
 */
public class NoStickyLiveData<T> extends MutableLiveData<T> {

    private int mVersion = 0;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        final int startVersion = mVersion;
        return new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (mVersion > startVersion) {
                    observer.onChanged(t);
                }
            }
        };
    }
}
