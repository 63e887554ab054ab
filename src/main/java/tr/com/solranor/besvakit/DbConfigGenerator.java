/*
 * Standalone entry point that writes an ORMLite table configuration file named ormlite_config for
 * three entity classes, so table definitions can be read from a file instead of annotations at
 * runtime.
 */
package tr.com.solranor.besvakit;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.NotificationEntity;
import tr.com.solranor.besvakit.model.TimeEntity;

public class DbConfigGenerator {

    /**
     * Only classes listed here get a table entry in the written file.
     */
    private static final Class<?>[] classes = new Class<?>[]{
            CityEntity.class,
            NotificationEntity.class,
            TimeEntity.class,
    };

    public static void main( String[] args ) throws IOException, SQLException {

        OrmLiteConfigUtil.writeConfigFile( "ormlite_config", classes );
    }
}
