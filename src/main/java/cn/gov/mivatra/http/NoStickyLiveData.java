/*
 * Each observer is wrapped with the version current when it is first observed. setValue bumps the
 * version, and a wrapper forwards a value only after the version has moved past its start, so the
 * value set before subscribing is not replayed. The map holds one wrapper per observer, so
 * removeObserver can find the object LiveData actually registered.
 */
package cn.gov.mivatra.http;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 非粘性 LiveData：观察者只收到订阅之后设置的值，不会收到订阅前的最后一个值。
 */
public class NoStickyLiveData<T> extends MutableLiveData<T> {

    private int mVersion = 0;

    /**
     * Keys are the caller's observers and values the wrappers registered with LiveData.
     */
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.get(observer);
        // Reusing an existing wrapper keeps its original start version and gives LiveData the same
        // object on repeat observe calls.
        if (wrapper == null) {
            wrapper = wrap(observer);
            mWrappers.put(observer, wrapper);
        }
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) {
            mWrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(T value) {
        // Incremented before super.setValue, because dispatch to active observers happens inside
        // that call and must see the new version.
        mVersion++;
        super.setValue(value);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        final int startVersion = mVersion;
        return new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // For example, an observer wrapped at version 3 drops the replay of the version-3
                // value and receives the next value, set at version 4.
                if (mVersion > startVersion) {
                    observer.onChanged(t);
                }
            }
        };
    }
}
