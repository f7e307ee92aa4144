package eu.bratavex.uoanotificationservice.configuration;

import eu.bratavex.uoanotificationservice.entities.Notification;

import jakarta.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Component;

/**
 * Startup migration: backfills {@code tenant = "openaire"} on any
 * {@link Notification} whose {@code tenant} field is missing or null.
 *
 * <p>Idempotent: once every document carries a tenant, no documents
 * match the filter and the update changes nothing.
 */
@Component("notificationTenantBackfillInitializer")
public class TenantBackfillInitializer {
    private final Logger log = LogManager.getLogger(getClass());

    private final MongoTemplate mongoTemplate;

    /**
     * The qualifier selects the notification database template, not any other MongoTemplate bean.
     */
    TenantBackfillInitializer(@Qualifier("notificationTemplate")
    MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
    }

    /**
     * Runs once after injection, before the bean is in use, so the backfill happens at startup and
     * any failure aborts context creation.
     */
    @PostConstruct
    public void backfillDefaultTenant() {
        // In MongoDB a null equality match also matches missing fields, so the exists(false)
        // branch overlaps; both are kept explicit and the or stays harmless.
        Query query = new Query(new Criteria().orOperator(
                Criteria.where("tenant").exists(false),
                Criteria.where("tenant").is(null)));
        Update update = Update.update("tenant", "openaire");
        long matched = mongoTemplate.updateMulti(query, update, Notification.class)
                .getMatchedCount();
        // Matched rather than modified count is logged; on a rerun nothing matches, so nothing is
        // logged.
        if (matched > 0) {
            log.info("Backfilled tenant=openaire on {} Notification document(s)",
                    matched);
        }
    }
}
