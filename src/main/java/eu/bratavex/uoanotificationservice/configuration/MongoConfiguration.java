/*
 * Supplies the MongoTemplate that the repositories in the dao package use. It is built on the
 * database factory that Spring Boot configures from its Mongo connection properties.
 */
package eu.bratavex.uoanotificationservice.configuration;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.MongoDatabaseFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@Configuration
@EnableMongoRepositories(basePackages = "eu.bratavex.uoanotificationservice.dao", mongoTemplateRef = "notificationTemplate")
public class MongoConfiguration {
    /**
     * The bean name must stay notificationTemplate, because mongoTemplateRef above looks the
     * template up by that name.
     */
    @Bean
    public MongoTemplate notificationTemplate(MongoDatabaseFactory factory) {
        return new MongoTemplate(factory);
    }
}
