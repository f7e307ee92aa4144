/*
 * Boots the full application against an in-memory MongoDB and checks the derived queries of the
 * notification and user repositories, plus the tenant backfill. All tests in this class share one
 * context and one database, so records persist between tests unless deleted, and saving an
 * existing id replaces the stored record.
 */
package eu.bratavex.uoanotificationservice;

import static org.assertj.core.api.Assertions.assertThat;

import eu.bratavex.uoanotificationservice.configuration.TenantBackfillInitializer;
import eu.bratavex.uoanotificationservice.dao.NotificationDAO;
import eu.bratavex.uoanotificationservice.dao.UserDAO;
import eu.bratavex.uoanotificationservice.entities.Notification;
import eu.bratavex.uoanotificationservice.entities.User;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest
class NotificationServiceApplicationTests {
    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        // The server object is created when the method reference is evaluated, but it binds to a
        // port and yields its URI only when Spring first reads the property.
        registry.add("spring.data.mongodb.uri", new MongoServer(new MemoryBackend())::bindAndGetConnectionString);
    }

    @Autowired
    NotificationDAO notifications;
    @Autowired
    UserDAO users;
    @Autowired
    TenantBackfillInitializer backfill;

    /**
     * Each record gets groups "g" and "g"+id and the service "s"+id, so group g matches every
     * record while g3 or s3 matches only id 3.
     */
    static Notification notification(String id, String user, long date, String tenant) {
        return new Notification(id, user, List.of("g", "g" + id), List.of("s" + id), new Date(date), tenant);
    }

    @Test
    void backfillSetsMissingTenantOnly() {
        // Id 5 has no tenant and id 6 has tenant x, so the backfill must fill only the missing
        // one, with openaire.
        notifications.saveAll(List.of(notification("5", "a", 1, null), notification("6", "a", 1, "x")));
        backfill.backfillDefaultTenant();
        assertThat(notifications.findById("5").get().tenant()).isEqualTo("openaire");
        assertThat(notifications.findById("6").get().tenant()).isEqualTo("x");
    }

    @Test
    void findsVisibleNotification() {
        notifications.save(notification("5", "a", 1, null));
        // Record 5 is by user a in group g5, so reader b in g5 sees it, while the author, a
        // foreign group or an empty group list find nothing.
        assertThat(notifications.findByIdAndUserNotAndGroupsIn("5", "b", List.of("g5"))).isPresent();
        assertThat(notifications.findByIdAndUserNotAndGroupsIn("5", "a", List.of("g5"))).isEmpty();
        assertThat(notifications.findByIdAndUserNotAndGroupsIn("5", "b", List.of("x"))).isEmpty();
        assertThat(notifications.findByIdAndUserNotAndGroupsIn("5", "b", List.of())).isEmpty();
    }

    @Test
    void listsNewestFeedAndOld() {
        // Clears records left by other tests, such as id 5, which would otherwise break the
        // exact-order assertions below.
        notifications.deleteAll();
        notifications.saveAll(List.of(notification("1", "a", 1, null), notification("2", "b", 3, null),
                notification("3", "b", 2, null), notification("4", "b", 4, null)));
        // Dates 1, 3, 2 and 4 for ids 1 to 4 sort descending to 4, 2, 3, 1.
        assertThat(notifications.findByOrderByDateDesc()).extracting("id").containsExactly("4", "2", "3", "1");
        // Id 1 drops out because its author is a, and id 4 because s4 is not requested, leaving 2
        // and 3 by date.
        assertThat(notifications.findByUserNotAndServicesInAndGroupsInOrderByDateDesc("a",
                List.of("s1", "s2", "s3"), List.of("g"))).extracting("id").containsExactly("2", "3");
        // Group g3 belongs only to id 3, which also carries s3.
        assertThat(notifications.findByUserNotAndServicesInAndGroupsInOrderByDateDesc("a",
                List.of("s2", "s3"), List.of("g3"))).extracting("id").containsExactly("3");
        // The comparison is strict: dates 1 and 2 qualify, while id 2, dated exactly 3, does not.
        assertThat(notifications.findByDateBefore(new Date(3))).extracting("id").containsExactlyInAnyOrder("1", "3");
    }

    @Test
    void findsReadersOfNotification() {
        users.saveAll(List.of(new User("r", List.of("1", "2")), new User("o", List.of("3"))));
        // Only r has "2" in its read list, since o holds just "3".
        assertThat(users.findByReadContains("2")).extracting("id").containsExactly("r");
    }
}
