/*
 * Exposes two rx Schedulers, one named for the main thread and one for I/O.
 */
package com.pelnorix.flexidrive.domain.providers;

import rx.Scheduler;

public interface SchedulersProvider {

    Scheduler mainThread();

    Scheduler io();


}
