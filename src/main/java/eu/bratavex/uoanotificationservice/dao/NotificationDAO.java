/*
 * Spring Data MongoDB repository for notifications; each query is derived from its method name.
 */
package eu.bratavex.uoanotificationservice.dao;

import eu.bratavex.uoanotificationservice.entities.Notification;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface NotificationDAO extends MongoRepository<Notification, String> {
    /**
     * Empty unless the user differs from the given one and a group is among the given groups.
     */
    Optional<Notification> findByIdAndUserNotAndGroupsIn(String id, String user, Collection<String> groups);

    List<Notification> findByOrderByDateDesc();

    List<Notification> findByUserNotAndServicesInAndGroupsInOrderByDateDesc(String user, Collection<String> services, Collection<String> groups);

    /**
     * Strictly earlier dates only.
     */
    List<Notification> findByDateBefore(Date date);
}
