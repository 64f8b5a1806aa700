package com.ralvolor.cn.net;

import io.reactivex.ab;
import io.reactivex.ah;
import io.reactivex.l_2;
import io.reactivex.r;

/**
 * Description: 线程切换
 */

public final class RxSchedulers {
    public RxSchedulers() {
    }

    /**
     * Each transformer applies the same two scheduler calls, in the same order, to the stream it
     * wraps. observableSchedulers builds its chain through SchedulerTransformer, and
     * singleSchedulers builds the same chain inline.
     */
    public static <T> ah<T, T> observableSchedulers() {
        return (new RxSchedulers.SchedulerTransformer()).createTransformer();
    }

    /**
     * Uses the same two schedulers, in the same order, for the other stream type.
     */
    public static <T> r<T, T> flowableSchedulers() {
        return (upstream) -> {
            l_2<T> observable = upstream.f(io.reactivex.l.b_2.KK());
            observable = observable.d(io.reactivex.a.b.a_2.GG());
            return observable;
        };
    }

    public static <T> ah<T, T> singleSchedulers() {
        return (upstream) -> {
            ab<T> observable = upstream.o(io.reactivex.l.b_2.KK());
            observable = observable.m(io.reactivex.a.b.a_2.GG());
            return observable;
        };
    }

    public static class SchedulerTransformer {
        public SchedulerTransformer() {
        }

        private <T> ah<T, T> createTransformer() {
            return (upstream) -> {
                return applySchedulers(upstream);
            };
        }

        private <T> ab<T> applySchedulers(ab<T> upstream) {
            ab<T> observable = upstream.o(io.reactivex.l.b_2.KK());
            observable = observable.m(io.reactivex.a.b.a_2.GG());
            return observable;
        }
    }
}
