/*
 * Supplies transformers for compose() that run the upstream work on the io scheduler and deliver
 * results on the Android main thread. All three factories apply the same two steps.
 * observableSchedulers goes through a new SchedulerTransformer instance, while the other two build
 * the lambda directly.
 */
package com.ralvolor.cn.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 线程切换
 */

public final class RxSchedulers {
    public RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> observableSchedulers() {
        return (new RxSchedulers.SchedulerTransformer()).createTransformer();
    }

    public static <T> FlowableTransformer<T, T> flowableSchedulers() {
        return (upstream) -> {
            Flowable<T> observable = upstream.subscribeOn(Schedulers.io());
            observable = observable.observeOn(AndroidSchedulers.mainThread());
            return observable;
        };
    }

    public static <T> ObservableTransformer<T, T> singleSchedulers() {
        return (upstream) -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io());
            observable = observable.observeOn(AndroidSchedulers.mainThread());
            return observable;
        };
    }

    public static class SchedulerTransformer {
        public SchedulerTransformer() {
        }

        private <T> ObservableTransformer<T, T> createTransformer() {
            return (upstream) -> {
                return applySchedulers(upstream);
            };
        }

        private <T> Observable<T> applySchedulers(Observable<T> upstream) {
            // subscribeOn moves the subscription and upstream work off the main thread. observeOn
            // then delivers each emission, error and completion on the main thread, so observers
            // such as ApiSubscriber can touch views.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io());
            observable = observable.observeOn(AndroidSchedulers.mainThread());
            return observable;
        }
    }
}
