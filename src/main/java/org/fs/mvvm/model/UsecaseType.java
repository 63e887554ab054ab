/*
 * Contract for a unit of work exposed as an RxJava Observable.
 */
package org.fs.mvvm.model;

import io.reactivex.Observable;

public interface UsecaseType<T> {

    Observable<T> async();
}
