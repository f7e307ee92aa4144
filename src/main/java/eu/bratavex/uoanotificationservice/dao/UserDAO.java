/*
 * Spring Data MongoDB repository for users, keyed by string id.
 */
package eu.bratavex.uoanotificationservice.dao;

import eu.bratavex.uoanotificationservice.entities.User;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserDAO extends MongoRepository<User, String> {
    /**
     * Finds users whose read list holds the given id.
     */
    List<User> findByReadContains(String notification_id);
}
