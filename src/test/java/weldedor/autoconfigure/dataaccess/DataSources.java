/*
 * Gives tests that need two databases two beans, each built by EmbeddedDatabaseBuilder with a
 * generated name, so they never share an in-memory database and no context sees another's data.
 */
package weldedor.autoconfigure.dataaccess;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

/**
 * Two H2 in-memory data sources, db1DataSource (primary) and db2DataSource.
 */
@Configuration(proxyBeanMethods = false)
class DataSources {

    /**
     * Marked primary, so getBean(DataSource.class) and injection by type resolve to this bean when
     * both are present.
     */
    @Bean
    @Primary
    DataSource db1DataSource() {
        return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true).build();
    }

    @Bean
    DataSource db2DataSource() {
        return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true).build();
    }
}
