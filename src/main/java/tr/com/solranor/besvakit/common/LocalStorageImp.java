/*
 * Implements LocalStorage on an ORMLite SQLite helper, built from a raw table-config resource and
 * a launch flag preference. Creating the tables also seeds two default cities when the flag reads
 * true. Every operation looks up a RuntimeExceptionDao keyed by entity class with Long ids.
 * Single-entity writes wrap the DAO call in an Observable and emit the entity only when the
 * affected row count is non-zero. Batch and count operations run immediately and swallow their
 * errors.
 */
package tr.com.solranor.besvakit.common;

import android.content.Context;

import com.f2prateek.rx.preferences2.Preference;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.List;

import org.fs.mvvm.common.AbstractOrmliteHelper;

import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.NotificationEntity;
import tr.com.solranor.besvakit.model.TimeEntity;

public class LocalStorageImp extends AbstractOrmliteHelper implements LocalStorage {

    private static final String DB_NAME    = "five_adhans.db";
    private static final int    DB_VERSION = 1;

    /**
     * Read only in createTables, where a true value triggers seeding of the default cities.
     */
    private final Preference<Boolean> launchPreference;

    public LocalStorageImp( final Context context, final Preference<Boolean> launchPreference ) {

        super( context, DB_NAME, DB_VERSION, R.raw.ormlite_config );
        this.launchPreference = launchPreference;
    }

    @Override
    public void createTables( final ConnectionSource connectionSource ) throws SQLException {

        // The IfNotExists form lets this run against a database whose tables already exist without
        // throwing.
        TableUtils.createTableIfNotExists( connectionSource, CityEntity.class );
        TableUtils.createTableIfNotExists( connectionSource, NotificationEntity.class );
        TableUtils.createTableIfNotExists( connectionSource, TimeEntity.class );

        // seed default cities on first launch
        if (launchPreference.get()) {
            // blockingFirst subscribes so the insert actually runs now. If an insert reports zero
            // rows, the stream completes empty and blockingFirst throws.
            create( CityEntity.newSunnyvale() ).blockingFirst();
            create( CityEntity.newSydney() ).blockingFirst();
        }
    }

    @Override
    public void dropTables( final ConnectionSource connectionSource ) throws SQLException {

        // With ignoreErrors false, dropping a table that does not exist raises SQLException to the
        // caller.
        TableUtils.dropTable( connectionSource, CityEntity.class, false );
        TableUtils.dropTable( connectionSource, NotificationEntity.class, false );
        TableUtils.dropTable( connectionSource, TimeEntity.class, false );
    }

    @Override
    public <T> Observable<List<T>> all( final Class<T> clazz ) {

        // The DAO is looked up when all is called, but queryForAll runs on each subscription, so
        // every subscriber gets a fresh query.
        return Observable.just( provideDao( clazz ) ).map( RuntimeExceptionDao::queryForAll );
    }

    @Override
    public <T> Observable<T> firstOrDefault( final Class<T> clazz, final String columnName, final Object columnValue, final T defaultValue ) {

        final RuntimeExceptionDao<T, Long> dao = provideDao( clazz );

        try {

            // The query is built before subscription, so a SQLException while building it becomes
            // an error Observable rather than a thrown exception.
            final PreparedQuery<T> preparedQuery = dao.queryBuilder().where().eq( columnName, columnValue ).prepare();

            return Observable.just( dao )
                             .map( x -> {

                                 final T result = x.queryForFirst( preparedQuery );
                                 // With no matching row, queryForFirst gives null and the default
                                 // is emitted instead. A null default would make RxJava 2's map
                                 // fail, since map may not return null.
                                 return result == null ? defaultValue : result;
                             } );
        } catch (SQLException e) {

            return Observable.error( e );
        }
    }

    @Override
    public <T> Observable<T> create( final T t ) {

        // ORMLite's create returns the number of rows inserted. A result of 1 emits t, while 0 is
        // filtered out and the Observable completes without emitting.
        return Observable.just( provideDao( provideClass( t ) ) )
                         .map( x -> x.create( t ) )
                         .filter( integer -> integer != 0 )
                         .map( count -> t );
    }

    @Override
    public <T> Observable<T> update( final T t ) {

        // Updating an entity whose id matches no row returns 0, so the stream completes empty
        // instead of emitting t.
        return Observable.just( provideDao( provideClass( t ) ) )
                         .map( x -> x.update( t ) )
                         .filter( integer -> integer != 0 )
                         .map( count -> t );
    }

    @Override
    public <T> Observable<T> delete( final T t ) {

        // Same pattern as create: emits t only when at least one row was removed.
        return Observable.just( provideDao( provideClass( t ) ) )
                         .map( x -> x.delete( t ) )
                         .filter( integer -> integer != 0 )
                         .map( count -> t );
    }

    @Override
    public <T> void batchDelete( final Class<T> clazz, final String columnName, final Object columnValue ) {

        // Removes every row whose column equals the value; any failure is swallowed, so callers
        // cannot tell a failed delete from one that matched nothing.
        final RuntimeExceptionDao<T, Long> dao = provideDao( clazz );

        try {

            final DeleteBuilder<T, Long> deleteBuilder = dao.deleteBuilder();

            deleteBuilder.where().eq( columnName, columnValue );

            // Executes the built DELETE; nothing is removed until this call.
            deleteBuilder.delete();
        } catch (Throwable ignored) {

        }
    }

    @Override
    public <T> int countOf( final T t, final String columnName, final Object columnValue ) {

        // t is used only to pick its runtime class; its field values do not affect the count.
        final RuntimeExceptionDao<T, Long> dao = provideDao( provideClass( t ) );

        try {

            // setCountOf turns the query into a row count. For example, three matching rows return
            // 3. The long result is narrowed to int.
            return (int) dao.countOf( dao.queryBuilder().setCountOf( true ).where().eq( columnName, columnValue ).prepare() );
        } catch (SQLException ignored) {

            // A query error returns 0, the same value as when no rows match.
            return 0;
        }
    }

    @Override
    public <T> void batchUpdate( final Class<T> clazz, final List<T> ts ) {

        // A null or empty list does nothing and never touches the DAO.
        if (ts != null && !ts.isEmpty()) {

            final RuntimeExceptionDao<T, Long> dao = provideDao( clazz );

            try {
                // callBatchTasks runs the loop as one ORMLite batch rather than as separate
                // statements. Exceptions from the batch are swallowed below.
                dao.callBatchTasks( () -> {

                    final int size = ts.size();
                    for (int i = 0; i < size; i++) {

                        dao.update( ts.get( i ) );
                    }

                    return null;
                } );
            } catch (Throwable ignored) {

            }
        }
    }

    @Override
    public <T> void batchCreate( final Class<T> clazz, final List<T> ts ) {

        if (ts != null && !ts.isEmpty()) {

            final RuntimeExceptionDao<T, Long> dao = provideDao( clazz );

            try {
                // Same batching as batchUpdate, issuing one create per element in list order.
                dao.callBatchTasks( () -> {

                    final int size = ts.size();
                    for (int i = 0; i < size; i++) {

                        dao.create( ts.get( i ) );
                    }

                    return null;
                } );
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Uses the runtime class, so a subclass instance resolves to the subclass's DAO. A null t
     * throws NullPointerException here.
     */
    @SuppressWarnings("unchecked")
    private <T> Class<T> provideClass( final T t ) {

        return (Class<T>) t.getClass();
    }

    /**
     * Every entity is assumed to have a Long id, because the DAO is typed with Long regardless of
     * the class passed in.
     */
    private <T> RuntimeExceptionDao<T, Long> provideDao( final Class<T> clazz ) {

        return getRuntimeExceptionDao( clazz );
    }
}
