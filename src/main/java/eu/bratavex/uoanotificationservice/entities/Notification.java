/*
 * Maps a notification to a MongoDB document holding its author, target groups and services,
 * timestamp and tenant, which may be null.
 */
package eu.bratavex.uoanotificationservice.entities;

import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
public record Notification(@Id String id, String user, List<String> groups, List<String> services,
                           Date date, String tenant) {
}
