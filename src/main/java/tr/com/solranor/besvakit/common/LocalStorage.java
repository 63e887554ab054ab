/*
 * Storage contract for entity classes. Single-entity queries and writes come back as RxJava
 * Observables. Batch create, update and delete run directly with no result, and countOf returns a
 * plain int.
 */
package tr.com.solranor.besvakit.common;

import io.reactivex.Observable;

import java.util.List;

public interface LocalStorage {

    <T> Observable<List<T>> all( final Class<T> clazz );

    <T> Observable<T> firstOrDefault( final Class<T> clazz, final String columnName, final Object columnValue, final T defaultValue );

    <T> Observable<T> create( final T t );

    <T> Observable<T> update( final T t );

    <T> Observable<T> delete( final T t );

    <T> void batchCreate( final Class<T> clazz, final List<T> ts );

    <T> void batchUpdate( final Class<T> clazz, final List<T> ts );

    <T> void batchDelete( final Class<T> clazz, final String columnName, final Object columnValue );

    <T> int countOf( final T t, final String columnName, final Object columnValue );
}
